/*
 * Links a user to a location channel by code, with a status and a sort value.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class LocationRelationUser {
    private Integer status;
    private String code;
    private Long userId;
    private Object locationChannelId;
    private Object sort;
}
