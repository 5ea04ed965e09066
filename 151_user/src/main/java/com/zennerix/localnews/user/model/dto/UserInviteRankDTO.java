/*
 * Row that pairs a user and area code with that user's invite count.
 */
package com.zennerix.localnews.user.model.dto;

import lombok.Data;

@Data
public class UserInviteRankDTO {
    private String locationCode;
    private Integer inviteNum;
    private Long userId;
}
