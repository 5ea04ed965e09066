/*
 * Keeps each user's account balances in the database through UserAccountMapper: cash buckets
 * (temp, stabilize, drawable, save, total, withdrawal) and gold buckets (temp, usable, consume,
 * total). addCash, transferCash and addGold change one bucket and, only when the mapper reports an
 * updated row, write a cash or gold flow record and may push account or gold messages. Reads go
 * through getAndSetUserAccount, which inserts an empty account on first access, so read paths
 * never see a missing row. Redis holds the per-user withdraw-popup flag, the face-invite
 * withdraw/second-login state and the flower-present queues. A successful withdrawal feeds
 * updateInviteUserCash, which pays the inviter through transferCash.
 */
package com.zennerix.localnews.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserAccountMapper;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserAccountDayCashDTO;
import com.zennerix.localnews.user.dto.UserCashGoldDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserWithdrawDTO;
import com.zennerix.localnews.user.enums.AwardTypeEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowConvertTypeEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.ExtraInviteStateEnum;
import com.zennerix.localnews.user.enums.GoldEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.enums.InviteRecordStateEnum;
import com.zennerix.localnews.user.enums.WithdrawEnum;
import com.zennerix.localnews.user.exception.UserAccountHandlerNotEnoughException;
import com.zennerix.localnews.user.integration.MessageUserIntegrationService;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.integration.UserEventIntegrationService;
import com.zennerix.localnews.user.integration.WithdrawIntegrationService;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.param.AccountGoldParam;
import com.zennerix.localnews.user.param.TransformGoldParam;
import com.zennerix.localnews.user.param.TransformParam;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.account.GoldFlowService;
import com.zennerix.localnews.user.invite.InviteRecordService;
import com.zennerix.localnews.user.account.ProcessorService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.support.UserRankService;
import com.zennerix.localnews.user.account.UserWithdrawService;
import com.zennerix.localnews.user.vo.CashFlow;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.localnews.user.vo.InviteRecord;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserCashInfoVo;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Lombok builds one constructor over all final fields, so Spring injects every collaborator
 * through it; adding a field adds a constructor parameter.
 */
@Service
@AllArgsConstructor()
public class UserAccountServiceImpl extends BaseService implements UserAccountService {
    /**
     * Does all balance arithmetic in SQL; its int results are row counts, and the methods below
     * treat a count above zero as success.
     */
    private final UserAccountMapper userAccountMapper;
    private final CashFlowService cashFlowService;
    private final UserWithdrawService userWithdrawService;
    private final UserService userService;
    private final InviteRecordService inviteRecordService;
    private final UserEventIntegrationService userEventIntegrationService;
    private final GoldFlowService goldFlowService;
    /**
     * Holds the per-user withdraw-popup flag under the key built by getUserWithdrawPop.
     */
    private final RedisStringAdapter redisStringAdapter;
    private final PushMsgIntegrationService pushMsgIntegrationService;
    private final MessageUserIntegrationService messageUserIntegrationService;
    private final UserProperties userProperties;
    private final WithdrawIntegrationService withdrawIntegrationService;
    /**
     * Holds the USER_WITHDRAW_LOGIN_TWICE hash, keyed by invited user id, that remembers the first
     * of the two events a face invite waits for.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    /**
     * Holds the per sender:target flower-present queues that presentFlower pushes onto.
     */
    private final RedisListAdapter redisListAdapter;
    /**
     * Holds the new-save-cash event set and the set of sender:target pairs that already have a
     * flower processor.
     */
    private final RedisSetAdapter redisSetAdapter;

    @Override
    public BigDecimal getUserTotalCash(Long userId) {
        // Goes through getAndSetUserAccount, so asking for an unknown user creates that user's
        // account row as a side effect.
        return this.getUserAccountDetail(userId).getTotalCash();
    }

    @Override
    public UserAccount getUserAccountDetail(Long userId) {
        logger.debug("从数据库获取用户账户信息：用户id:[{}]", userId);
        // The returned account shows usable gold as 0 when the stored value is negative; the
        // stored row itself is not changed.
        return getAndSetUserAccount(userId);
    }

    @Override
    public Message createUserAccount(Long userId) {
        logger.debug("创建用户账户信息：用户id:[{}]", userId);
        // Repeat calls insert nothing once the row exists, because the insert only runs when the
        // lookup returns null; the account read is discarded.
        getAndSetUserAccount(userId);
        return Message.build();
    }

    @Override
    public UserAccountDTO getUserAccount(Long userId) {
        logger.debug("转换用户账户信息：从userAccount 转为userAccountDTO;用户id:[{}]", userId);
        UserAccount userAccount = this.getAndSetUserAccount(userId);
        // The DTO carries drawable cash and notArriveCash (temp plus stabilize), which the popup
        // check below sums.
        UserAccountDTO userAccountDTO = this.convertUserAccount(userAccount);
        //第一次拉起设置是否弹窗
        if (!redisStringAdapter.hasKey(getUserWithdrawPop(userId))) {
            // ZERO.compareTo(sum) < 1 holds whenever the sum is zero or more, so with 0 drawable
            // and 0 pending the flag is still written; the popup is enabled on this first call
            // either way.
            if (BigDecimal.ZERO.compareTo(userAccountDTO.getDrawablelCash().add(userAccountDTO.getNotArriveCash())) < 1) {
                redisStringAdapter.set(getUserWithdrawPop(userId), 1L);
            }
            //可提现为true
            userAccountDTO.setEnablePopWithdraw(true);
        }
        return userAccountDTO;
    }

    @Override
    public UserAccountDTO getUserAccountAndEnableWithdraw(Long userId) {
        logger.debug("转换用户账户信息：从userAccount 转为userAccountDTO;用户id:[{}]", userId);
        UserAccount userAccount = this.getAndSetUserAccount(userId);
        UserAccountDTO userAccountDTO = this.convertUserAccount(userAccount);
        //判断是否是可提现用户
        if (cashFlowService.enableWithdraw(userId)) {
            logger.info("用户在app外成功领取新用户赏金,可提现状态改为true,用户id为:{}", userId);
            userAccountDTO.setEnablePopWithdraw(true);
        }
        //是否弹窗过了,如果没有弹窗过就弹出
        if (!redisStringAdapter.hasKey(getUserWithdrawPop(userId))) {
            // Here the test is strict: ZERO.compareTo(sum) < 0 needs a positive sum, so 0.50
            // drawable writes the flag and enables the popup, while a sum of 0 leaves both
            // untouched.
            if (BigDecimal.ZERO.compareTo(userAccountDTO.getDrawablelCash().add(userAccountDTO.getNotArriveCash())) < 0) {
                redisStringAdapter.set(getUserWithdrawPop(userId), 1L);
                //可提现为true
                userAccountDTO.setEnablePopWithdraw(true);
            }
        } else {
            // Once the flag exists the popup is forced off, overriding the true set from
            // enableWithdraw above.
            userAccountDTO.setEnablePopWithdraw(false);
        }
        return userAccountDTO;
    }

    @Override
    public UserAccountDayCashDTO getUserAccountAndDetail(Long userId, String gold) {
        // A null result, or one nulled below, is passed on as "no progress bar to show".
        UserWithdrawDTO userWithdrawDTO = this.userWithdrawService.getUserRecentWithdrawInfo(userId);
        //最近一次提现已成功或者已失败,则隐藏提现进度条
        if (userWithdrawDTO != null) {
            if (WithdrawEnum.SUCCESS_PAYMENT.getState().equals(userWithdrawDTO.getStatus()) ||
                    WithdrawEnum.FAIL_PAYMENT.getState().equals(userWithdrawDTO.getStatus())) {
                userWithdrawDTO = null;
            }
        }
        // getUserAccount is used, so building this DTO may also write the withdraw-popup flag.
        return new UserAccountDayCashDTO(
                this.getUserAccount(userId),
                cashFlowService.getRecentSevenDayCashFlowByUser(userId),
                userWithdrawDTO);
    }

    @Override
    public UserCashGoldDTO getUserCashGold(Long userId) {
        logger.debug("获取用户账户在个人中心的信息：用户id:[{}]", userId);
        UserAccount userAccount = getAndSetUserAccount(userId);
        // Spendable cash counts drawable, temp and stabilize together; the gold value is usable
        // gold divided by the configured rate, cut to 2 decimals, e.g. 1234 gold at a rate of
        // 10000 gives 0.1234, returned as 0.12.
        BigDecimal cash = userAccount.getDrawablelCash().add(userAccount.getTempCash()).add(userAccount.getStabilizeCash());
        return new UserCashGoldDTO(
                cash,
                userAccount.getUsableGold(),
                BigDecimal.valueOf(userAccount.getUsableGold()).divide(userProperties.getGoldRate(), 2, BigDecimal.ROUND_DOWN),
                userAccount.getTotalGold()
        );
    }

    @Override
    public Boolean addCash(AccountCashParam param) {
        // A zero amount is rejected, but a negative one passes, so the same path serves
        // deductions; addTotal must be set because it is unboxed below.
        if (null == param ||
                null == param.getUserId() ||
                null == param.getCashType() ||
                null == param.getAddTotal() ||
                null == param.getCash() ||
                param.getCash().compareTo(BigDecimal.ZERO) == 0) {
            return false;
        }
        //更新用户的账户信息
        logger.debug("用户账户金额更新：{}", param);
        int isAdded = 0;
        // The bucket is picked by enum name; a cashType that matches none leaves isAdded at 0, so
        // the call returns false and writes no flow.
        if (CashEnum.TEMP_CASH.name().equals(param.getCashType())) {
            isAdded = userAccountMapper.addUserTempCash(param.getUserId(), param.getCash());
        } else if (CashEnum.STABILIZE_CASH.name().equals(param.getCashType())) {
            isAdded = userAccountMapper.addUserStabilizeCash(param.getUserId(), param.getCash());
        } else if (CashEnum.DRAWABLEL_CASH.name().equals(param.getCashType())) {
            isAdded = userAccountMapper.addUserDrawableCash(param.getUserId(), param.getCash());
        } else if (CashEnum.SAVE_CASH.name().equals(param.getCashType())) {
            isAdded = userAccountMapper.addUserSaveCash(param.getUserId(), param.getCash());
            // Only a save-cash update that touched a row raises the VIP-page event and reloads the
            // save-cash rank.
            if (isAdded > 0) {
                // 节省金额变化：VIP页面提示新增的节省金额，并重新加载地区排名
                redisSetAdapter.add(RedisConfig.HAS_NEW_SAVE_CASH_EVENT_CACHE, param.getUserId());
                SpringContextHolder.getBean(UserRankService.class).reloadUserSaveCashRank(param.getUserId());
            }
        }
        if (isAdded > 0) {
            // Total cash, the user event and the push are only done when addTotal is true;
            // addUserEvent reads the balances after this update, so its "current" already includes
            // the change.
            if (param.getAddTotal()) {
                userAccountMapper.addUserTotalCash(param.getUserId(), param.getCash());
                addUserEvent(param.getUserId(), param.getCash());
                // 处理如果是抢红包 和 指令抢红包则不发送账户变化通知
                if (CashFlowTypeEnum.RED_PACKET.name().equals(param.getCashFlowType()) ||
                        CashFlowTypeEnum.COMMAND_RED_PACKET.name().equals(param.getCashFlowType())) {
                    //do nothing  屏蔽抢红包和指令抢红包账户变更通知
                } else {
                    // 账户变化通知
                    pushMsgIntegrationService.pushChangeAccountMsg(param);
                }
            }
            //添加现金流水
            CashFlow cashFlow = new CashFlow();
            // The flow keeps the signed amount from param, so a deduction is recorded as a
            // negative flow.
            cashFlow.setId(nextSequence());
            cashFlow.setUserId(param.getUserId());
            cashFlow.setAmount(param.getCash());
            cashFlow.setRelationId(param.getRelationId());
            cashFlow.setType(param.getCashFlowType());
            cashFlow.setConvertType(param.getConvertType());
            cashFlow.setCreateTime(new Date());
            cashFlowService.addCashFlow(cashFlow);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean transferCash(AccountCashParam param) {
        logger.debug("转换的账户信息：[{}]", JSON.toJSONString(param));
        // Unlike addCash the amount must be strictly positive, and the direction comes only from
        // convertType.
        if (null == param ||
                null == param.getUserId() ||
                null == param.getCashType() ||
                null == param.getCash() ||
                null == param.getConvertType() ||
                param.getCash().compareTo(BigDecimal.ZERO) <= 0) {
            return false;
        }
        //转化属于单位一致
        //更新用户的账户信息
        logger.debug("用户账户金额转化：{}", param);
        int isTransferred = 0;
        // An unknown convertType leaves isTransferred at 0, so nothing moves and false is
        // returned; total cash is never touched here.
        if (CashFlowConvertTypeEnum.TEMP_TO_STABILIZE.name().equals(param.getConvertType())) {
            isTransferred = userAccountMapper.tempToStabilize(param.getUserId(), param.getCash());
        } else if (CashFlowConvertTypeEnum.STABILIZE_TO_DRAWABLE.name().equals(param.getConvertType())) {
            isTransferred = userAccountMapper.stabilizeToDrawable(param.getUserId(), param.getCash());
        } else if (CashFlowConvertTypeEnum.DRAWABLE_TO_WITHDRAWAL.name().equals(param.getConvertType())) {
            isTransferred = userAccountMapper.drawableToWithdrawal(param.getUserId(), param.getCash());
        } else if (CashFlowConvertTypeEnum.TEMP_TO_DRAWABLE.name().equals(param.getConvertType())) {
            isTransferred = userAccountMapper.tempToDrawable(param.getUserId(), param.getCash());
        }
        // A zero row count from the mapper is reported as false with no flow written.
        if (isTransferred > 0) {
            //添加现金流水
            CashFlow cashFlow = new CashFlow();
            cashFlow.setId(nextSequence());
            cashFlow.setUserId(param.getUserId());
            cashFlow.setAmount(param.getCash());
            cashFlow.setRelationId(param.getRelationId());
            cashFlow.setType(param.getCashFlowType());
            cashFlow.setConvertType(param.getConvertType());
            cashFlow.setCreateTime(new Date());
            cashFlowService.addCashFlow(cashFlow);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Message updateUserWithdrawInfo(Long userId, BigDecimal amount, Byte state) {
        // The state is a Byte compared with equals; states other than success and failure change
        // nothing and still return a built Message.
        if (WithdrawEnum.SUCCESS_PAYMENT.getState().equals(state)) {
            // Success adds to the withdrawal bucket without a cash flow, then lets the inviter's
            // reward check run.
            userAccountMapper.addUserWithdrawalCash(userId, amount);
            //更新邀请关系的提现状态
            this.updateInviteUserCash(userId, ExtraInviteStateEnum.WITHDRAW);
        }
        if (WithdrawEnum.FAIL_PAYMENT.getState().equals(state)) {
            //回退可提现现金
            AccountCashParam accountCashParam = new AccountCashParam(userId, CashEnum.DRAWABLEL_CASH.name(), false, amount, null, CashFlowTypeEnum.FAIL_WITHDRAWAL.name(), null);
            // Failure returns the amount to drawable cash with addTotal false, so total cash stays
            // as it was and a FAIL_WITHDRAWAL flow is written.
            this.addCash(accountCashParam);
        }
        return Message.build();
    }

    @Override
    public BigDecimal getUserDrawableCash(Long userId) {
        // Uses getUserAccount, so this read can also write the withdraw-popup flag on first use.
        return getUserAccount(userId).getDrawablelCash();
    }

    @Override
    public Boolean addGold(AccountGoldParam param) {
        logger.debug("用户账户更新金币的参数：[{}]", param);
        // Every field must be present and gold non-zero; otherwise the final return false is
        // reached without touching the database.
        if (null != param &&
                null != param.getUserId() &&
                null != param.getGoldType() &&
                null != param.getAddTotal() &&
                null != param.getGold() &&
                0 != param.getGold()) {
            int isAdd = 0;
            //更新用户的账户信息
            logger.debug("用户账户金币更新：{}", param);
            Integer gold = param.getGold();
            if (GoldEnum.TEMP_GOLD.name().equals(param.getGoldType())) {
                isAdd = userAccountMapper.addUserTempGold(param.getUserId(), gold);
            } else if (GoldEnum.USABLE_GOLD.name().equals(param.getGoldType())) {
                //在添加之前查询一下当前的可用金币余额
                UserAccount userAccount = userAccountMapper.getUserAccount(param.getUserId());
                isAdd = userAccountMapper.addUserUsableGold(param.getUserId(), gold);
                //扣减超出可用余额时,只按可用余额记录变更
                if (gold < 0 && (userAccount.getUsableGold() + gold) < 0) {
                    // The row read before the update is used to cap the recorded change, e.g. a
                    // balance of 30 and gold of -50 records -30 in total gold and in the flow.
                    gold = -userAccount.getUsableGold();
                }
            } else if (GoldEnum.CONSUME_GOLD.name().equals(param.getGoldType())) {
                // Consume gold grows by gold, then the sign is flipped so total gold and the flow
                // record a spend, e.g. 500 consumed is recorded as -500; negateExact throws
                // ArithmeticException for Integer.MIN_VALUE.
                isAdd = userAccountMapper.addUserConsumeGold(param.getUserId(), gold);
                gold = Math.negateExact(gold);
            }
            if (isAdd > 0) {
                //做总金币的处理，只有允许累加的时候才进行总额的变更
                if (param.getAddTotal()) {
                    // Total gold only moves when addTotal is true, using the possibly capped or
                    // negated value.
                    userAccountMapper.addUserTotalGold(param.getUserId(), gold);
                }
                //添加金币的流水
                GoldFlow goldFlow = null;
                //跳过花赠送,该种类型不记录流水
                if (!StringUtils.equalsIgnoreCase(GoldFlowTypeEnum.FLOWER_PRESENT.getName(), param.getGoldFlowType())) {
                    // Flower presents leave goldFlow null; they are also in the skip list below,
                    // so addGoldMsg never receives that null.
                    goldFlow = new GoldFlow(nextSequence(), param.getUserId(), gold, param.getGoldFlowType(), param.getRelationId(), param.getContent());
                    if(StringUtils.isNotBlank(param.getReason())){
                        goldFlow.setReason(param.getReason());
                    }
                    goldFlowService.addGoldFlow(goldFlow);
                }
                // Article likes, flower presents and news-share tasks send no gold message; all
                // other types send the flow and the usable balance read after the update.
                boolean flag = StringUtils.equalsIgnoreCase(GoldFlowTypeEnum.ARTICLE_LIKE_ADD.getName(), param.getGoldFlowType()) ||
                        StringUtils.equalsIgnoreCase(GoldFlowTypeEnum.ARTICLE_LIKE_EXPEND.getName(), param.getGoldFlowType()) ||
                        StringUtils.equalsIgnoreCase(GoldFlowTypeEnum.FLOWER_PRESENT.getName(), param.getGoldFlowType()) ||
                        StringUtils.equalsIgnoreCase(GoldFlowTypeEnum.TASK_NEWS_SHARE.getName(), param.getGoldFlowType());
                if (!flag) {
                    //发送增加金数消息
                    messageUserIntegrationService.addGoldMsg(goldFlow, getUserUsableGold(param.getUserId()));
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public Message doTransformGold(TransformGoldParam param) throws UserAccountHandlerNotEnoughException {
        logger.debug("用户账户更新金币的参数：[{}]", param);
        // Only USABLE_GOLD moves anything; any other goldType still returns success without
        // changing balances, and no gold flows are written on either path.
        if (null != param &&
                null != param.getUserId() &&
                null != param.getGoldType() &&
                null != param.getGold() &&
                0 != param.getGold()) {
            //更新用户的账户信息
            logger.debug("用户账户金币变更：{}", param);
            Integer gold = param.getGold();
            if (GoldEnum.USABLE_GOLD.name().equals(param.getGoldType())) {
                //可用余额不足不能进行减法处理  总金额额变更也会对应回滚
                int isSub = userAccountMapper.subUserUsableGold(param.getUserId(), gold);
                // A zero row count from the subtraction means the balance was not reduced, which
                // is turned into UserAccountHandlerNotEnoughException.
                if (0 == isSub) {
                    logger.error("用户余额不足");
                    throw new UserAccountHandlerNotEnoughException();
                } else {
                    // The sender's total drops by gold, and the target's usable and total gold
                    // each rise by the same amount.
                    userAccountMapper.addUserTotalGold(param.getUserId(), -gold);
                    userAccountMapper.addUserUsableGold(param.getTargetUserId(), gold);
                    userAccountMapper.addUserTotalGold(param.getTargetUserId(), gold);
                }
            }
            return Message.build(true);
        }
        return Message.build(false, "参数错误");
    }

    @Override
    public Integer getUserUsableGold(Long userId) {
        logger.debug("获取用户[{}]的账户金币可用余额", userId);
        // Returns the value clamped by getAndSetUserAccount, so a negative stored balance reads as
        // 0.
        return getUserAccountDetail(userId).getUsableGold();
    }

    @Override
    public void cleanCache(Long userId) {
        // Accounts are read from the database on every call (getAndSetUserAccount), so no cached
        // copy exists that could go stale.
        logger.debug("用户账户未缓存，无需清理：用户id:[{}]", userId);
    }

    @Override
    public void userWithdrawPop(Long userId) {
        // Writes the same flag the two account-DTO methods test, so later calls treat the popup as
        // already shown.
        redisStringAdapter.set(getUserWithdrawPop(userId), 1L);
    }

    @Override
    public Json<BigDecimal> userGoldWithdraw(Long userId, String openId, BigDecimal amount, String devcId, String ip) {
        //指定提现区间
        if (userProperties.getMixWithdrawBalance().compareTo(amount) > 0 || amount.compareTo(userProperties.getMaxWithdrawBalance()) > 0) {
            logger.info("当前用户[{}]提现金额[{}], 不满足提现范围", userId, amount);
            return ResultUtil.genFailedResult("请输入正确的提现金额");
        }
        Integer usableGold = this.getUserUsableGold(userId);
        // The amount is converted to gold and truncated by intValue, e.g. 0.3 at a rate of 10000
        // needs 3000 gold.
        Integer transferGold = amount.multiply(userProperties.getGoldRate()).intValue();
        // Compared with the clamped usable balance, so a negative stored balance counts as 0.
        if (usableGold < transferGold) {
            logger.info("当前用户[{}]可用积分[{}]，小于提现积分[{}], 不允许提现", userId, usableGold, transferGold);
            return ResultUtil.genFailedResult("余额不足");
        }
        //判断当日 提现金额是否已经到达限额
        BigDecimal withdrawAmount = userWithdrawService.getMiniAppUserWithdraw(userId, openId, WithdrawEnum.SUCCESS_PAYMENT.getState());
        // Only the amount already paid out for this user and openId is compared, so the request is
        // refused once that sum has reached the limit.
        if (userProperties.getTodayLimitBalance().compareTo(withdrawAmount) <= 0) {
            logger.info("用户[{}]今日提现金额已达上限", userId);
            return ResultUtil.genFailedResult("单日兑换已达限额");
        }
        // Spends gold as CONSUME_GOLD with addTotal false; addGold negates it, so the flow records
        // -transferGold as a MINI_APP_WITHDRAW.
        AccountGoldParam param = new AccountGoldParam(userId, GoldEnum.CONSUME_GOLD.name(), false, transferGold, null, GoldFlowTypeEnum.MINI_APP_WITHDRAW.name());
        if (this.addGold(param)) {
            // The external payout runs only after the gold update succeeded, which is why a
            // failure below must hand the gold back.
            Message message = withdrawIntegrationService.appletWithdraw(userId, openId, amount, devcId, ip);
            if (message.isSuccess()) {
                //添加现金流水
                CashFlow cashFlow = new CashFlow();
                // The withdrawal cash flow carries no relation id and no convert type.
                cashFlow.setId(nextSequence());
                cashFlow.setUserId(userId);
                cashFlow.setAmount(amount);
                cashFlow.setType(CashFlowTypeEnum.WECHAT_WITHDRAWAL.getName());
                cashFlow.setCreateTime(new Date());
                cashFlowService.addCashFlow(cashFlow);
                return ResultUtil.genSuccessResult(amount);
            } else {
                logger.info("用户[{}]提现失败-----金币退回", userId);
                // Passing -transferGold through the consume path undoes the spend, and the
                // negation in addGold records +transferGold as WITHDRAW_FAIL_RETURN.
                param = new AccountGoldParam(userId, GoldEnum.CONSUME_GOLD.name(), false, -transferGold, null, GoldFlowTypeEnum.WITHDRAW_FAIL_RETURN.name(), null);
                this.addGold(param);
                return ResultUtil.genFailedResult(message.getLastMessage());
            }
        } else {
            return ResultUtil.genFailedResult("积分扣除失败");
        }
    }

    @Override
    public UserCashInfoVo getUserCashInfo(Long userId) {
        // The result is filled step by step and returned early when user info is missing, so
        // callers may get a VO with only the user id set.
        UserCashInfoVo userCashInfoVo = new UserCashInfoVo();
        userCashInfoVo.setUserId(userId);
        UserInfoDTO userInfoDTO = userService.getUserFromRedisDB(userId);
        if (null == userInfoDTO) {
            return userCashInfoVo;
        }
        userCashInfoVo.setNickname(userInfoDTO.getNickname());
        userCashInfoVo.setHeadImg(userInfoDTO.getHeadImg());
        // Read straight from the mapper, so an unknown user gets no cash value instead of a newly
        // created account.
        UserAccount userAccount = userAccountMapper.getUserAccount(userId);
        if (null != userAccount) {
            userCashInfoVo.setCash(userAccount.getTotalCash());
        }
        User user = userService.selectByPrimaryKey(userId);
        // Inviter fields are only filled when the user row names an inviter; without inviter info
        // only inviteUserId is set.
        if (null != user && user.getInviteUserId() != null) {
            userCashInfoVo.setInviteUserId(user.getInviteUserId());
            UserInfoDTO inviteUserInfoDTO = userService.getUserFromRedisDB(user.getInviteUserId());
            if (null == inviteUserInfoDTO) {
                return userCashInfoVo;
            }
            userCashInfoVo.setInviteUserNickname(inviteUserInfoDTO.getNickname());
            userCashInfoVo.setInviteUserHeadImg(inviteUserInfoDTO.getHeadImg());
            UserAccount inviteUserAccount = userAccountMapper.getUserAccount(user.getInviteUserId());
            if (null != inviteUserAccount) {
                userCashInfoVo.setInviteUserCash(inviteUserAccount.getTotalCash());
            }
            return userCashInfoVo;
        }
        return userCashInfoVo;
    }

    /**
     * 生成用户的账户信息
     *
     * @param userId 用户id
     * @return 新的账户信息
     */
    private UserAccount generateUserAccount(Long userId) {
        UserAccount userAccount = new UserAccount(userId);
        // The id comes from nextSequence, the same source the flow records use.
        userAccount.setId(nextSequence());
        return userAccount;
    }

    private UserAccountDTO convertUserAccount(UserAccount userAccount) {
        UserAccountDTO userAccountDTO = new UserAccountDTO();
        userAccountDTO.setId(userAccount.getId());
        userAccountDTO.setUserId(userAccount.getUserId());
        userAccountDTO.setDrawablelCash(userAccount.getDrawablelCash());
        // Pending cash is temp plus stabilize, e.g. 1.20 and 0.80 give 2.00.
        userAccountDTO.setNotArriveCash(userAccount.getTempCash().add(userAccount.getStabilizeCash()));
        userAccountDTO.setTotalCash(userAccount.getTotalCash());
        userAccountDTO.setSaveCash(userAccount.getSaveCash());
        return userAccountDTO;
    }

    private UserAccount getAndSetUserAccount(Long userId) {
        // Callers never receive null: a missing row is inserted and the new object returned.
        UserAccount userAccount = userAccountMapper.getUserAccount(userId);
        //如果用户的账户信息为null 则生成用户的账户数据
        if (null == userAccount) {
            logger.warn("用户[{}]账户信息不存在", userId);
            userAccount = generateUserAccount(userId);
            userAccountMapper.addUserAccount(userAccount);
        }
        //临时处理,如果当前可用金额<0，返回的可用金额为0
        else {
            BigDecimal usableGold = BigDecimal.valueOf(userAccount.getUsableGold());
            if (null != usableGold && usableGold.compareTo(BigDecimal.ZERO) < 0) {
                // The clamp only changes the returned object; the stored usable gold stays
                // negative until a later update.
                userAccount.setUsableGold(0);
            }
        }
        return userAccount;
    }

    /**
     * 添加用户事件流水
     *
     * @param userId 用户id
     * @param amount 金额
     */
    private void addUserEvent(Long userId, BigDecimal amount) {
        // Reads the balances after the update, so "current" is drawable plus temp plus stabilize
        // and "val" is the change just applied.
        UserCashGoldDTO userCashGoldDTO = this.getUserCashGold(userId);
        PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.USER_ACCOUNT_ENVET)
                .addExtend("userId", userId)
                .addExtend("current", userCashGoldDTO.getCash())
                .addExtend("val", amount);
        userEventIntegrationService.addUserEvent(pushPayloadInfo);
    }

    /**
     * 更新用户的现金信息
     *
     * @param userId           用户id
     * @param currentStateEnum 用户当前的状态
     */
    @Override
    public void updateInviteUserCash(Long userId, ExtraInviteStateEnum currentStateEnum) {
        // Each guard returns quietly, so no reward is paid unless the user, the inviter, the
        // invite record and the LOGIN_APP state all hold.
        User user = userService.selectByPrimaryKey(userId);
        if (null == user) {
            logger.debug("用户不存在，id：[{}]", userId);
            return;
        }
        if (null == user.getInviteUserId()) {
            logger.debug("用户[{}]的邀请人为空", userId);
            return;
        }
        InviteRecord inviteRecord = inviteRecordService.getInviteRecordByInvitedUser(user.getInviteUserId(), userId);
        if (null == inviteRecord) {
            logger.debug("用户[{}]与邀请人[{}]的关系无效", userId, user.getInviteUserId());
            return;
        }
        if (!InviteRecordStateEnum.LOGIN_APP.getName().equals(inviteRecord.getInviteState())) {
            logger.debug("当前邀请关系不是处于登录app状态----不进行更新操作");
            return;
        }
        boolean changeInviteUserCashState = false;
        //判断是否需要通过标记更新用户的余额信息
        if (InviteTypeEnum.FACEINVITE.getName().equals(inviteRecord.getType())) {
            // Face invites wait for both a withdrawal and a second login; whichever comes first is
            // stored in the hash under the invited user's id.
            Integer inviteState = redisHashMapAdapter.get(RedisConfig.USER_WITHDRAW_LOGIN_TWICE.copy(), userId.toString(), Integer.class);
            if (null != inviteState) {
                //已提现且已二次登录时，更新邀请人的现金
                if ((
                        ExtraInviteStateEnum.WITHDRAW.equals(currentStateEnum) && ExtraInviteStateEnum.LOGIN_TWICE.getStatus().equals(inviteState)
                ) || (
                        ExtraInviteStateEnum.LOGIN_TWICE.equals(currentStateEnum) && ExtraInviteStateEnum.WITHDRAW.getStatus().equals(inviteState)
                )) {
                    // The matching second event triggers the reward and removes the entry;
                    // repeating the same event leaves the entry and pays nothing, e.g. WITHDRAW
                    // stored, then LOGIN_TWICE arrives and pays.
                    changeInviteUserCashState = true;
                    redisHashMapAdapter.remove(RedisConfig.USER_WITHDRAW_LOGIN_TWICE.copy(), userId.toString());
                }
            } else {
                //第一次 提现或者第二次登陆
                redisHashMapAdapter.put(RedisConfig.USER_WITHDRAW_LOGIN_TWICE.copy(), userId.toString(), currentStateEnum.getStatus());
            }
        } else {
            // Every other invite type pays as soon as one qualifying event arrives.
            changeInviteUserCashState = true;
        }
        if (changeInviteUserCashState) {
            logger.info("邀请人[{}]增加可提现赏金[{}]", user.getInviteUserId(), inviteRecord.getAward());
            //只更新邀请关系的状态信息
            inviteRecord.setInviteState(InviteRecordStateEnum.SUCCESS_WITHDRAW.getName());
            //将奖励类型更新为现金
            inviteRecord.setAwardType(AwardTypeEnum.CASH.name());
            // The record is saved as paid before the money moves, and the result of transferCash
            // below is not checked.
            inviteRecordService.updateInviteRecord(inviteRecord);
            //在用户的账户上增加金额
            AccountCashParam accountCashParam = new AccountCashParam(
                    inviteRecord.getUserId(),
                    CashEnum.DRAWABLEL_CASH.name(),
                    false,
                    inviteRecord.getAward(),
                    inviteRecord.getId(),
                    CashFlowTypeEnum.PROMOTE_BOUNTY.name(),
                    CashFlowConvertTypeEnum.STABILIZE_TO_DRAWABLE.name()
            );
            // Moves the award from stabilize to drawable cash for the inviter, with the invite
            // record id as relation and PROMOTE_BOUNTY as flow type; the addTotal value is not
            // read by transferCash.
            transferCash(accountCashParam);
        }
    }


    @Override
    public BigDecimal getAccountTempCash(Long userId) {
        // Read straight from the mapper, without creating a missing account.
        return userAccountMapper.getAccountTempCash(userId);
    }

    @Override
    public BigDecimal presentFlower(TransformParam transformParam) {
        if (null == transformParam.getPresentTime()) {
            // A missing present time is filled with the current time before the item is queued.
            transformParam.setPresentTime(new Date());
        }
        //先放入element队列中
        //在尝试进行消费者是否存在了
        String name = transformParam.getUserId() + ":" + transformParam.getTargetUserId();
        // Each sender:target pair has its own queue, so presents between the same two users are
        // kept together.
        KeyGenerator queueKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_QUEUE.copy().appendKey(name);
        KeyGenerator processorKeyGenerator = RedisConfig.USER_PRESENT_FLOWER_PROCESSOR.copy();
        // The item is pushed before the processor check, so a processor that already exists can
        // pick it up.
        redisListAdapter.leftPush(queueKeyGenerator, transformParam);
        // The check and add are separate Redis calls; the expire applies to the whole processor
        // set key, resetting it to 30 seconds on each new processor.
        if (!redisSetAdapter.exists(processorKeyGenerator, name)) {
            logger.debug("不存在处理器，创建处理器");
            redisSetAdapter.add(processorKeyGenerator, name);
            redisSetAdapter.expire(processorKeyGenerator, 30L);
            ProcessorService processorService = SpringContextHolder.getBean(ProcessorService.class);
            processorService.doFlowerPresentConsume(transformParam.getUserId(), transformParam.getTargetUserId());
        }
        // The return value is always BigDecimal.ONE, whatever the queue or processor outcome.
        return BigDecimal.ONE;
    }

    private KeyGenerator getUserWithdrawPop(Long userId) {
        // One key per user, built by copying the shared generator so the configured key is not
        // changed.
        return RedisConfig.USER_WITHDRAW_POP.copy().appendKey(userId);
    }
}
