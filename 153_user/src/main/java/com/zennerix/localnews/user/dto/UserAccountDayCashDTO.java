package com.zennerix.localnews.user.dto;

import java.util.List;

import lombok.Data;

@Data
public class UserAccountDayCashDTO {
    private com.zennerix.localnews.user.dto.UserAccountDTO userAccount;
    private List<com.zennerix.localnews.user.dto.UserDayCashDTO> dayCashList;
    private com.zennerix.localnews.user.dto.UserWithdrawDTO userWithdraw;

    public UserAccountDayCashDTO(com.zennerix.localnews.user.dto.UserAccountDTO userAccount, List<com.zennerix.localnews.user.dto.UserDayCashDTO> dayCashList, com.zennerix.localnews.user.dto.UserWithdrawDTO userWithdraw) {
        this.userAccount = userAccount;
        this.dayCashList = dayCashList;
        this.userWithdraw = userWithdraw;
    }

    public UserAccountDayCashDTO() {
    }
}
