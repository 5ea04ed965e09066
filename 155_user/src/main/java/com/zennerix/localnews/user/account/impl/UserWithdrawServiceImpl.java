/*
 * Converts the payment module's withdrawal options into the user module's WithdrawDTO. The payment
 * DTO shares a simple name with the user-module type, so it is written fully qualified. Each
 * config item is copied with Spring BeanUtils, which matches properties by name and compatible
 * type, so a property missing on either side is skipped silently.
 */
package com.zennerix.localnews.user.account.impl;


import com.zennerix.localnews.payment.service.UserWithdrawService;
import com.zennerix.localnews.user.dto.UserWithdrawDTO;
import com.zennerix.localnews.user.dto.WithdrawDTO;
import com.zennerix.localnews.user.model.WithdrawConfigDTO;
import com.zennerix.localnews.user.vo.WithdrawFlow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * UserWithdrawService has no implementation in the code this build was made from. getWithDrawList hands on the
 * payment side's withdrawal options; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserWithdrawServiceImpl")
public class UserWithdrawServiceImpl implements com.zennerix.localnews.user.account.UserWithdrawService {

    /**
     * The payment-side service. The class itself implements the user-module interface of the same
     * simple name, which is why that interface is written in full on the class line.
     */
    @Resource
    private UserWithdrawService paymentWithdrawService;

    @Override
    public UserWithdrawDTO getUserRecentWithdrawInfo(Long uid) {
        throw new UnsupportedOperationException("UserWithdrawService.getUserRecentWithdrawInfo is not implemented in this build");
    }

    @Override
    public WithdrawFlow getWithdrawFlowById(Long orderId) {
        throw new UnsupportedOperationException("UserWithdrawService.getWithdrawFlowById is not implemented in this build");
    }

    @Override
    public BigDecimal getMiniAppUserWithdraw(Long uid, String applet, Byte withdrawChannel) {
        throw new UnsupportedOperationException("UserWithdrawService.getMiniAppUserWithdraw is not implemented in this build");
    }

    /**
     * The options the payment side offers the user, in the user's form.
     */
    @Override
    public WithdrawDTO getWithDrawList(Long userId) {
        // Available cash and the fail message are copied as they come from the payment side.
        com.zennerix.localnews.payment.dto.WithdrawDTO options = paymentWithdrawService.getWithdrawOptions(userId);
        WithdrawDTO result = new WithdrawDTO();
        result.setAvailableCash(options.getAvailableCash());
        result.setFailMsg(options.getFailMsg());
        List<WithdrawConfigDTO> configs = new ArrayList<>();
        // A null option list becomes an empty list, so callers never receive null configs.
        if (options.getWithdrawConfigDTOList() != null) {
            options.getWithdrawConfigDTOList().forEach(option -> {
                WithdrawConfigDTO config = new WithdrawConfigDTO();
                // Builds a new user-side config for each payment option, so the order of the
                // payment list is kept.
                BeanUtils.copyProperties(option, config);
                configs.add(config);
            });
        }
        result.setWithdrawConfigDTOList(configs);
        return result;
    }
}
