/*
 * Row of UserMapper's id and nickname searches, with the id, nickname and head image.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class UserBaseInfo {
    private Long id;

    private String nickname;

    private String headImg;
}
