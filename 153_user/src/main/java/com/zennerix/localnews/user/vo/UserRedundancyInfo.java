/*
 * Holds a user's id, nickname, head image and sex byte, with Lombok accessors.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserRedundancyInfo {
    private Long id;
    private String nickname;
    private String headImg;
    private Byte sex;
}
