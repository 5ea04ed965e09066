/*
 * Stores and reads each user's withdraw account (account number and real name for an account
 * type). bindOrUpdateAlipayAccount checks the input and takes a per-user distributed lock. It then
 * inserts or updates the Alipay row found through getAccount. getPaymentAccount uses the same
 * lookup and copies the row into a WithdrawAccountVO.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.constant.RedisLockKey;
import com.zennerix.localnews.payment.constant.WithdrawAccountType;
import com.zennerix.localnews.payment.domain.PaymentWithdrawAccountExtendMapper;
import com.zennerix.localnews.payment.entity.PaymentWithdrawAccount;
import com.zennerix.localnews.payment.param.AlipayAccountBindingParam;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 提现账户相关服务（表 payment_withdraw_account，每个用户每种类型一条）
 */
@Service
public class PaymentWithdrawAccountServiceImpl extends BaseService implements PaymentWithdrawAccountService {

    private final PaymentWithdrawAccountExtendMapper paymentWithdrawAccountExtendMapper;

    /**
     * Used only in bindOrUpdateAlipayAccount, so that two binds for the same user never run at
     * once.
     */
    private final DistributedLock distributedLock;

    public PaymentWithdrawAccountServiceImpl(PaymentWithdrawAccountExtendMapper paymentWithdrawAccountExtendMapper,
                                             DistributedLock distributedLock) {
        this.paymentWithdrawAccountExtendMapper = paymentWithdrawAccountExtendMapper;
        this.distributedLock = distributedLock;
    }

    @Override
    public Message bindOrUpdateAlipayAccount(AlipayAccountBindingParam params) {
        // Only a missing user id or a blank account (null, empty or whitespace) is rejected; the
        // real name is not checked and may be stored as null.
        if (params.getUserId() == null || StringUtils.isBlank(params.getAccount())) {
            return Message.build(false, "请填写支付宝账号");
        }
        // The key includes the user id, so binds for different users do not block each other; the
        // same requestId is passed to both lock and unlock.
        String lockKey = RedisLockKey.BIND_WITHDRAW_ACCOUNT.copy().appendKey(params.getUserId()).gen();
        String requestId = nextSequence().toString();
        // The call does not wait: if another bind for this user holds the lock, it fails at once.
        // Without the lock, two first-time binds could both see no row and insert two.
        if (!distributedLock.lock(lockKey, requestId)) {
            return Message.build(false, "请勿频繁操作");
        }
        try {
            Date now = new Date();
            PaymentWithdrawAccount account = getAccount(WithdrawAccountType.ALIPAY, params.getUserId());
            if (account == null) {
                account = new PaymentWithdrawAccount();
                account.setUserId(params.getUserId());
                account.setType(WithdrawAccountType.ALIPAY);
                account.setAccount(params.getAccount());
                account.setRealName(params.getRealName());
                account.setCreateTime(now);
                account.setModifyTime(now);
                paymentWithdrawAccountExtendMapper.insertSelective(account);
            } else {
                // The update keeps the row's id and createTime; only the account, the real name
                // and the modify time change.
                account.setAccount(params.getAccount());
                account.setRealName(params.getRealName());
                account.setModifyTime(now);
                paymentWithdrawAccountExtendMapper.updateByPrimaryKeySelective(account);
            }
            return Message.build(true);
        } finally {
            // Released in finally, so a failing insert or update does not leave the user's lock
            // held.
            distributedLock.unlock(lockKey, requestId);
        }
    }

    @Override
    public Optional<WithdrawAccountVO> getPaymentAccount(Byte accountType, Long userId) {
        PaymentWithdrawAccount account = getAccount(accountType, userId);
        if (account == null) {
            return Optional.empty();
        }
        WithdrawAccountVO vo = new WithdrawAccountVO();
        vo.setType(account.getType());
        vo.setAccount(account.getAccount());
        vo.setRealName(account.getRealName());
        return Optional.of(vo);
    }

    private PaymentWithdrawAccount getAccount(Byte accountType, Long userId) {
        // If several rows match, only the first is used; a null or empty result counts as no
        // account.
        List<PaymentWithdrawAccount> accounts = paymentWithdrawAccountExtendMapper.selectByUserIdAndType(userId, accountType);
        return accounts == null || accounts.isEmpty() ? null : accounts.get(0);
    }
}
