/*
 * Bundles a user's account, a per-day cash list and a withdraw status into one response.
 */
package com.zennerix.localnews.user.dto;

import java.util.List;

import lombok.Data;

@Data
public class UserAccountDayCashDTO {
    private UserAccountDTO userAccount;
    private List<UserDayCashDTO> dayCashList;
    private UserWithdrawDTO userWithdraw;

    public UserAccountDayCashDTO(UserAccountDTO userAccount, List<UserDayCashDTO> dayCashList, UserWithdrawDTO userWithdraw) {
        this.userAccount = userAccount;
        this.dayCashList = dayCashList;
        this.userWithdraw = userWithdraw;
    }

    /**
     * Declaring the three-arg constructor removes Java's default one. This empty constructor keeps
     * no-args construction possible, for example when a framework fills the fields through
     * setters.
     */
    public UserAccountDayCashDTO() {
    }
}
