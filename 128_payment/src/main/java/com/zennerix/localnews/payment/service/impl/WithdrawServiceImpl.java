/*
 * Turns user cash-withdrawal requests into a WithdrawContext and pushes each one through the same
 * pipeline: take a distributed lock keyed by the user id, run the filter chain, pick a strategy,
 * execute it, then record the withdrawal in the business log on success. The strategy is looked up
 * in a static map that init fills once from the injected strategy list, keyed by each strategy's
 * match() enum name. Any key with no entry falls back to normalWithdrawStrategy. The mini-app
 * entry also keeps a running Redis total per key and gives back its share when a request is
 * refused or fails. Read-side methods assemble the withdrawal screen: eligible options, drawable
 * cash, last-failure message and the stored payment account.
 */
package com.zennerix.localnews.payment.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.payment.config.PayProperties;
import com.zennerix.localnews.payment.config.WithdrawProperties;
import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.dto.WithdrawConfigDTO;
import com.zennerix.localnews.payment.dto.WithdrawDTO;
import com.zennerix.localnews.payment.dto.WithdrawOptionDTO;
import com.zennerix.localnews.payment.param.UserWithdrawParam;
import com.zennerix.localnews.payment.param.UserWithdrawV2Param;
import com.zennerix.localnews.payment.service.impl.PaymentWithdrawAccountService;
import com.zennerix.localnews.payment.service.UserWithdrawService;
import com.zennerix.localnews.payment.vo.UserWithdrawAccountInfoVO;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.localnews.payment.withdraw.IWithdrawStrategy;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.localnews.payment.withdraw.WithdrawFilterChain;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("paymentWithdrawServiceImpl")
@AllArgsConstructor
public class WithdrawServiceImpl extends BaseService implements UserWithdrawService {

    private final RedisStringAdapter redisStringAdapter;
    private final BizLogService bizLogService;
    private final DistributedLock distributedLock;
    private final PayProperties payProperties;
    private final WithdrawFilterChain withdrawFilterChain;
    private final WithdrawProperties withdrawProperties;
    private final UserAccountIntegrationService userAccountIntegrationService;

    /**
     * Static, so every instance shares it; it is empty until init has run, and setOptions calls
     * get on it without a fallback.
     */
    private static final Map<String, IWithdrawStrategy> withdrawStrategyMap = Maps.newHashMap();

    /**
     * Used whenever the option's strategy key has no entry in withdrawStrategyMap.
     */
    private final IWithdrawStrategy normalWithdrawStrategy;
    private final WithdrawMapper withdrawMapper;
    private final PaymentWithdrawAccountService paymentWithdrawAccountService;
    private final List<IWithdrawStrategy> withdrawStrategyList;

    @PostConstruct
    public void init() {
        // Each strategy is registered under match().name(); if two strategies return the same
        // enum, the later one in the list replaces the earlier.
        withdrawStrategyList.forEach(strategy -> withdrawStrategyMap.put(strategy.match().name(), strategy));
    }

    @Override
    public Message userWithdraw(Long userId, BigDecimal amount, String ip, BasicParam basicParam) {
        UserWithdrawParam param = new UserWithdrawParam();
        param.merge(basicParam);
        param.setUserId(userId);
        param.setRequestIp(ip);
        WithdrawContext context = new WithdrawContext(param);
        context.setAmount(amount);
        return this.execWithdraw(context);
    }

    @Override
    public Message appletUserWithdraw(Long userId, String openId, BigDecimal amount, String devcId, String ip) {
        UserWithdrawParam param = new UserWithdrawParam();
        param.setUserId(userId);
        param.setRequestIp(ip);
        param.setPlatform(PlatformEnum.APPLET.getCode());
        param.setDevcId(devcId);
        WithdrawContext context = new WithdrawContext(param);
        context.setAmount(amount);
        context.setWithdrawAccount(openId);

        Message message = Message.build();
        // Amounts below 1 are refused before the Redis total is touched, so e.g. 0.5 leaves the
        // counter unchanged.
        if(amount.compareTo(new BigDecimal(1)) < 0) {
            return message.setSuccess(false).setMessage("提现金额需要大于或等于1元");
        }
        // Increments first and checks the returned running total afterwards, so concurrent
        // requests each see the total including their own amount.
        Double withdrawAmount = redisStringAdapter.increment(this.getWxMiniAppAmountKey(), amount.doubleValue());
        // The expiry is reset on every request from DateUtils.getCurSeconds().
        redisStringAdapter.expire(this.getWxMiniAppAmountKey(), DateUtils.getCurSeconds());
        // Refuses only when the total strictly exceeds the limit. With limit 100, total 95 and
        // amount 10, the total becomes 105 and is decremented back to 95. Reaching exactly 100 is
        // allowed.
        if (payProperties.getMiniAppLimitAmount().compareTo(BigDecimal.valueOf(withdrawAmount)) < 0) {
            redisStringAdapter.decrement(this.getWxMiniAppAmountKey(), amount.doubleValue());
            return message.setSuccess(false).setMessage("今日兑换已达限额，请明日再来");
        }
        message = this.execWithdraw(context);
        // Null or failed results give the amount back, so only successful withdrawals stay
        // counted.
        if(Objects.isNull(message) || !message.isSuccess()) {
            redisStringAdapter.decrement(this.getWxMiniAppAmountKey(), amount.doubleValue());
        }
        return message;
    }

    /**
     * 执行提现方法
     * @Param context 提现上下文
     */
    private Message execWithdraw(WithdrawContext context) {
        // A failed version check returns before any lock is taken.
        Message message = this.preCheck(context.getOriginParam());
        if (!message.isSuccess()) {
            return message;
        }
        // Overwrites any type already on the context with ALI_WITHDRAW.
        context.setWithdrawType(WithdrawTypeEnum.ALI_WITHDRAW);
        if (logger.isDebugEnabled()) {
            logger.debug("用户发起提现，提现参数为：{}", JSON.toJSONString(context));
        }
        // The same request id is passed to both lock and unlock for this user's key.
        String requestId = nextSequence().toString();
        String userIdStr = context.getUserId().toString();
        // 枷锁
        if (distributedLock.lock(userIdStr, requestId)) {
            try {
            // 校验当前阶段用户是否允许提现
            message = withdrawFilterChain.run(context);
            if (null != message && message.isSuccess()) {
                //选用提现方式
                IWithdrawStrategy withdrawStrategy = withdrawStrategyMap.getOrDefault(context.getWithdrawOption().getStargy(), normalWithdrawStrategy);
                logger.info("用户提现对应的提现策略：{},提现参数：{}", withdrawStrategy.match().name(), JSON.toJSONString(context));
                message = withdrawStrategy.execWithdraw(context);
                if (message.isSuccess()) {
                    // Logged only after the strategy reports success; the finally block releases
                    // the lock even if the strategy throws.
                    bizLogService.initiateWithdrawal(context.getUserId(), context.getAmount(), context.getOriginParam().getPlatform());
                }
            }
            } finally {
            // 释放锁
            distributedLock.unlock(userIdStr, requestId);
            }
        } else {
            // Returned when the user's lock is not obtained, for example while another withdrawal
            // of the same user holds it.
            message = Message.build(false, "请稍后再试");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("用户发起提现，提现结果：{},提现参数为：{}", message, JSON.toJSONString(context));
        }
        return message;
    }

    @Override
    public Message execWithdraw(UserWithdrawParam param) {
        // Wraps the caller's parameter without setting an amount and runs the same precheck, lock
        // and strategy path.
        return this.execWithdraw(new WithdrawContext(param));
    }


    /**
     * A null parameter or a blank version passes. A version below 3.5.0 is refused only when the
     * notice switch is Boolean.TRUE; null or false just logs and lets it through.
     */
    private Message preCheck(UserWithdrawParam param) {
        //检查低版本提现，限制见提现配置的低版本提现开关
        if (Objects.nonNull(param) && StringUtils.isNotBlank(param.getCurVer())
                && com.zennerix.newidea.component.tools.StringUtils.isLessThan(param.getCurVer(), "3.5.0")) {
            logger.info("用户: {} 发起了提现申请，但版本过低。提示开关：{},请求参数: {}", param.getUserId(),
                    withdrawProperties.getWithdrawOldVersionNoticeSwitch(), JSON.toJSONString(param));
            if (Boolean.TRUE.equals(withdrawProperties.getWithdrawOldVersionNoticeSwitch())) {
                return Message.build(false).setMessage(withdrawProperties.getWithdrawOldVersionNotice());
            }
        }
        return Message.build(true);
    }

    /**
     * 获取当前用户的可用提现选项
     */
    @Override
    public WithdrawDTO getWithdrawOptions(Long userId) {
        // Options are filled first, then cash, failure notice, account and note are layered on.
        WithdrawDTO withdrawDTO = new WithdrawDTO();
        this.setOptions(withdrawDTO, userId);
        withdrawDTO.setAvailableCash(userAccountIntegrationService.getUserDrawableCash(userId));
        WithdrawFlow userLastWithdraw = withdrawMapper.getUserLastWithdraw(userId);
        // A failure message is shown only when the most recent withdrawal ended in FAIL_PAYMENT;
        // the V2_ACCOUNT_SIMPLE_BAN remark gets the real-name text, any other remark the generic
        // busy text.
        if (userLastWithdraw != null && WithdrawEnum.FAIL_PAYMENT.getState().equals(userLastWithdraw.getState())) {
            if ("V2_ACCOUNT_SIMPLE_BAN".equals(userLastWithdraw.getRemark())) {
                withdrawDTO.setFailMsg("您的微信号未实名认证，提现失败，请实名认证后再提现");
            } else {
                withdrawDTO.setFailMsg("系统繁忙，请稍后再试");
            }
        }
        // Looks up the account with code 1, the same lookup getWithdrawAccountInfo uses; no
        // account leaves alipayAccount unset.
        Optional<WithdrawAccountVO> paymentAccount = paymentWithdrawAccountService.getPaymentAccount((byte) 1, userId);
        paymentAccount.ifPresent(withdrawAccountVO -> withdrawDTO.setAlipayAccount(withdrawAccountVO.getAccount()));
        // The protocol is copied only together with a non-blank note.
        if (StringUtils.isNotBlank(withdrawProperties.getWithdrawNote())) {
            withdrawDTO.setNote(withdrawProperties.getWithdrawNote());
            withdrawDTO.setNoteProtocol(withdrawProperties.getWithdrawNoteProtocol());
        }
        return withdrawDTO;
    }

    /**
     * 获取提现选项
     * @Param withdrawDTO          {@link WithdrawDTO} 提现选项DTO
     * @Param userId               {@link Long} 用户id
     */
    private void setOptions(WithdrawDTO withdrawDTO, Long userId) {
        List<WithdrawOptionDTO> sourceOptions = withdrawProperties.getWithdrawOptions();
        // Sorts by priority, then stably by index, so the final order is by index with lower
        // priority values first within the same index.
        sourceOptions = sourceOptions.stream().sorted(Comparator.comparing(WithdrawOptionDTO::getPriority)).sorted(Comparator.comparing(WithdrawOptionDTO::getIndex)).collect(Collectors.toList());

        List<WithdrawOptionDTO> result = Lists.newArrayList();
        // Picks at most one option per slot 0..size-1: the first option at that index whose
        // strategy still has times for the user. Example: two options at index 0 with priorities 1
        // and 2. If priority 1 has no times left, priority 2 is used. Options with an index at or
        // beyond the list size are never picked.
        for (int i = 0; i < sourceOptions.size(); i++) {
            for (WithdrawOptionDTO sourceOption : sourceOptions) {
                if (sourceOption.getIndex() == i && withdrawStrategyMap.get(sourceOption.getStargy()).hasTimes(userId)) {
                    result.add(sourceOption);
                    break;
                }
            }
        }
        // Every kept option becomes an enabled config with a fixed withdrawNumber of 1.
        List<WithdrawConfigDTO> configList = result.stream().map(option -> WithdrawConfigDTO.builder().amount(option.getAmount()).withdrawId(option.getWithdrawId()).enableWithdraw(true).withdrawNumber(1).build()).collect(Collectors.toList());
        withdrawDTO.setWithdrawConfigDTOList(configList);
    }

    private KeyGenerator getWxMiniAppAmountKey() {
        // Copies the shared constant before appending, so each call builds its key from its own
        // generator.
        return RedisConfig.WEIXIN_MINI_APP_AMOUNT.copy().appendKey("balance");
    }

    @Override
    public Message withdrawV2(UserWithdrawV2Param param) {
        BigDecimal money = param.getMoney();
        // Null, zero or negative amounts are refused.
        if (money == null || money.doubleValue() <= 0) {
            return Message.build(false, "金额必须大于0");
        }
        // Truncates to two decimals only for this check: 0.004 becomes 0.00 and is refused. The
        // untruncated money is what newVersionUserWithdraw puts on the context.
        BigDecimal newMoney = money.setScale(2, BigDecimal.ROUND_DOWN);
        if (newMoney.doubleValue() <= 0) {
            return Message.build(false, "金额必须大于0.01");
        }
        return newVersionUserWithdraw(param);
    }

    private Message newVersionUserWithdraw(UserWithdrawV2Param param) {
        UserWithdrawParam userWithdrawParam = new UserWithdrawParam();
        // Copies properties with matching names from the V2 parameter. This path does not call
        // preCheck.
        BeanUtils.copyProperties(param, userWithdrawParam);
        WithdrawContext context = new WithdrawContext(userWithdrawParam);
        context.setAmount(param.getMoney());
        // Type 1 selects WX_WITHDRAW; every other value selects ALI_WITHDRAW.
        if (param.getType() == 1) {
            context.setWithdrawType(WithdrawTypeEnum.WX_WITHDRAW);
        } else context.setWithdrawType(WithdrawTypeEnum.ALI_WITHDRAW);
        if (logger.isDebugEnabled()) {
            logger.debug("用户发起提现，提现参数为：{}", JSON.toJSONString(context));
        }
        String requestId = nextSequence().toString();
        String userIdStr = context.getUserId().toString();
        // 枷锁
        Message message = null;
        // Same lock, filter-chain, strategy and business-log sequence as execWithdraw, released in
        // finally.
        if (distributedLock.lock(userIdStr, requestId)) {
            try {
            // 校验当前阶段用户是否允许提现
            message = withdrawFilterChain.run(context);
            if (null != message && message.isSuccess()) {
                //选用提现方式
                IWithdrawStrategy withdrawStrategy = withdrawStrategyMap.getOrDefault(context.getWithdrawOption().getStargy(), normalWithdrawStrategy);
                logger.info("用户提现对应的提现策略：{},提现参数：{}", withdrawStrategy.match().name(), JSON.toJSONString(context));
                message = withdrawStrategy.execWithdraw(context);
                if (message.isSuccess()) {
                    bizLogService.initiateWithdrawal(context.getUserId(), context.getAmount(), context.getOriginParam().getPlatform());
                }
            }
            } finally {
            // 释放锁
            distributedLock.unlock(userIdStr, requestId);
            }
        } else {
            message = Message.build(false, "请稍后再试");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("用户发起提现，提现结果：{},提现参数为：{}", message, JSON.toJSONString(context));
        }
        return message;
    }

    @Override
    public UserWithdrawAccountInfoVO getWithdrawAccountInfo(Long userId) {
        // Only the alipay account is filled; with no stored account an empty VO is returned.
        UserWithdrawAccountInfoVO userWithdrawAccountInfoVO = new UserWithdrawAccountInfoVO();
        Optional<WithdrawAccountVO> paymentAccount = paymentWithdrawAccountService.getPaymentAccount((byte) 1, userId);
        paymentAccount.ifPresent(withdrawAccountVO -> userWithdrawAccountInfoVO.setAlipayAccount(withdrawAccountVO.getAccount()));
        return userWithdrawAccountInfoVO;
    }
}
