/*
 * Holds the user and privilege ids that getPrivilegeShareShortLink places in the long url's query
 * string.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Privilege share link request.
 */
@Data
public class PrivilegeShareShortLinkDTO {
    private Long userId;
    private Long privilegeId;
}
