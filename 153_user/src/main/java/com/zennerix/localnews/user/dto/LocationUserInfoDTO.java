/*
 * Holds the location code that UserMapper.getLocationUserInfo returns for one user.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class LocationUserInfoDTO {
    private String locationCode;
}
