/*
 * Registration result: user id, username, head image and a hasFollow flag.
 */
package com.zennerix.localnews.user.model.vo.talent;

import lombok.Data;

@Data
public class TalentRegisterResultVO {
    private Boolean hasFollow;
    private String headImg;
    private Long userId;
    private String username;
}
