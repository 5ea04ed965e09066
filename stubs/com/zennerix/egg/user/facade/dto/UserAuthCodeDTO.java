// Stand-in for the maker's user-center DTO UserAuthCodeDTO (egg): the combined permission bit
// words of a user.
package com.zennerix.egg.user.facade.dto;

import java.util.Arrays;

public class UserAuthCodeDTO {

    private Long userId;

    private Long[] combineAuthCode;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long[] getCombineAuthCode() {
        return combineAuthCode;
    }

    public void setCombineAuthCode(Long[] combineAuthCode) {
        this.combineAuthCode = combineAuthCode;
    }

    @Override
    public String toString() {
        return "UserAuthCodeDTO(userId=" + userId + ", combineAuthCode=" + Arrays.toString(combineAuthCode) + ")";
    }
}
