package com.zennerix.localnews.user.dto;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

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
