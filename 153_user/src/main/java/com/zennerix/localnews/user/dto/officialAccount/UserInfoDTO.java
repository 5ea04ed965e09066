/*
 * Profile used on the official account side: nickname, head image, location code and name, and an
 * isVip Integer.
 */
package com.zennerix.localnews.user.dto.officialAccount;

import lombok.Data;

@Data
public class UserInfoDTO {
    private String nickname;
    private String headImg;
    private String locationCode;
    private String locationName;
    private Integer isVip;
}
