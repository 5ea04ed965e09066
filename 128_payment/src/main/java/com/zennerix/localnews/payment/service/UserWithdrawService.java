/*
 * Declares the user withdrawal operations: starting a withdrawal by user, amount and IP, or for an
 * applet user by openId and device id; running one from a UserWithdrawParam or
 * UserWithdrawV2Param; and reading a user's withdraw options and withdraw account info.
 */
package com.zennerix.localnews.payment.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.payment.dto.WithdrawDTO;
import com.zennerix.localnews.payment.param.UserWithdrawParam;
import com.zennerix.localnews.payment.param.UserWithdrawV2Param;
import com.zennerix.localnews.payment.vo.UserWithdrawAccountInfoVO;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

/**
 * 用户提现服务
 */
public interface UserWithdrawService {

    Message userWithdraw(Long userId, BigDecimal amount, String ip, BasicParam basicParam);

    Message appletUserWithdraw(Long userId, String openId, BigDecimal amount, String devcId, String ip);

    Message execWithdraw(UserWithdrawParam param);

    WithdrawDTO getWithdrawOptions(Long userId);

    Message withdrawV2(UserWithdrawV2Param param);

    UserWithdrawAccountInfoVO getWithdrawAccountInfo(Long userId);
}
