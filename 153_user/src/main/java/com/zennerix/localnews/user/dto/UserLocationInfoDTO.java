/*
 * A user's location, with its id, code, name and short name.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

@Data
public class UserLocationInfoDTO {
    private String locationCode;
    private String locationShortName;
    private Long id;
    private String locationName;
}
