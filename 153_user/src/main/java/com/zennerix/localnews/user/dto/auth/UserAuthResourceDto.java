/*
 * Pairs an auth code with a list of resource strings. The two constructors let it be built either
 * empty or filled. The list passed in is stored as given, so later changes to that list show
 * through the getter.
 */
package com.zennerix.localnews.user.dto.auth;

import java.util.List;

import lombok.Data;

@Data
public class UserAuthResourceDto {
    private Integer authCode;
    private List<String> resources;

    public UserAuthResourceDto(Integer authCode, List<String> resources) {
        this.authCode = authCode;
        this.resources = resources;
    }

    public UserAuthResourceDto() {
    }
}
