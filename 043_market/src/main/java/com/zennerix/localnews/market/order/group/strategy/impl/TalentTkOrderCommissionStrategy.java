/*
 * Splits the commission of one group-buy order among a buyer, a bound talent and that talent's
 * parent and grandparent, then credits accounts and sends messages. doDistributeCommission checks
 * the inputs and works out the order flags, and distributeCommission picks the talent or
 * non-talent path. createTalentPurchaseOrShareCommission and distributeNotTalentUserCommission
 * write profit records through superclass helpers, and purchaseInfoRecode does the follow-up work
 * for each valid, positive payout. One IncreaseTalentDataParam is filled along the way and sent
 * once at the end, but only if a talent payout gave it a user id.
 */
package com.zennerix.localnews.market.order.group.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.tbk.order.model.enums.CommissionOrderStatusEnum;
import com.zennerix.localnews.market.config.H5BaseUrlProperties;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.integration.MessageUserIntegrationService;
import com.zennerix.localnews.market.integration.PushIntegrationService;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.enums.ProfitTypeEnum;
import com.zennerix.localnews.market.model.vo.RebateUserInfo;
import com.zennerix.localnews.market.order.group.strategy.DistributeCommissionParam;
import com.zennerix.localnews.market.param.AccountCashParam;
import com.zennerix.localnews.market.param.IncreaseTalentDataParam;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.CashEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 达人淘宝账户的佣金计算
 *
 */
@Component
public class TalentTkOrderCommissionStrategy extends AbstractGroupOrderCommissionStrategy {

    private static final Logger log = LoggerFactory.getLogger(TalentTkOrderCommissionStrategy.class);

    /**
     * Used only to add the saved amount (commission plus coupon) to a user's SAVE_CASH account.
     */
    private final UserAccountIntegrationService userAccountIntegrationService;

    private final PushIntegrationService pushIntegrationService;

    /**
     * Sends both the in-app commission notices and the official-account pushes; the income link
     * comes from h5BaseUrlProperties.
     */
    private final MessageUserIntegrationService messageUserIntegrationService;

    private final H5BaseUrlProperties h5BaseUrlProperties;

    /**
     * Entry point: returns early without paying anyone when the order is missing or the buyer has
     * no platform user id; otherwise it derives the flags and hands off to distributeCommission.
     */
    @Override
    public void doDistributeCommission(DistributeCommissionParam param) {
        CommissionOrderInfo orderInfo = param.getOrderInfo();
        UserTbkInfo userTbkInfo = param.getUserTbkInfo();
        CommissionPlatformFacadeDTO commissionPlatformFacadeDTO = param.getCommissionPlatformFacadeDTO();
        log.info("添加返佣信息, orderInfo: {}, userTbkInfo: {}, commissionPlatformFacadeDTO: {}, ",
                JSON.toJSONString(orderInfo), JSON.toJSONString(userTbkInfo), JSON.toJSONString(commissionPlatformFacadeDTO));

        if (Objects.isNull(orderInfo)) {
            log.warn("添加返佣信息失败，订单信息为null");
            return;
        }
        // A missing id means the order's relationId maps to no local user, so nothing can be
        // credited.
        if (Objects.isNull(userTbkInfo) || Objects.isNull(userTbkInfo.getId())) {
            log.info("用户relationId({}) 未查询到对应平台的id", orderInfo.getRelationId());
            return;
        }
        Long userId = userTbkInfo.getId();

        // Invalid orders still go through the distribution path so profit records get created, but
        // purchaseInfoRecode and the parent rewards skip crediting and messages for them.
        boolean isInvalidOrder = CommissionOrderStatusEnum.isInvalidOrder(orderInfo.getOrderStatus());
        // A self-purchase is one whose order specialId matches the buyer's own tbkSpecialId;
        // Objects.equals makes two nulls count as a match too.
        boolean isPurchaseBySelf = Objects.equals(userTbkInfo.getTbkSpecialId(), orderInfo.getSpecialId());
        // Null-safe: a null flag counts as false. isNovice below is only logged and plays no part
        // in the split.
        boolean isVip = Objects.equals(userTbkInfo.getIsVip(), true);
        boolean isNovice = Objects.equals(userTbkInfo.getIsNovice(), true);

        // The buyer's own talent level picks the branch; a level of 0 means the buyer is not a
        // talent.
        int talentLevel = param.getTalentLevel();
        // Holds the bound talent (the rebate user), that talent's level and the parent and
        // grandparent ids used for the team rewards.
        RebateUserInfo rebateUserInfo = getRebateUserInfo(userId);
        log.info("添加返佣信息 userId; {} superiorUserId: {} topUserId: {} isPurchaseBySelf: {} isInvalidOrder: {} isNovice: {} isVip: {}, talentLevel: {}, rebateUserInfo: {}",
                userId, userTbkInfo.getSuperiorUserId(), userTbkInfo.getTopUserId(),
                isPurchaseBySelf, isInvalidOrder, isNovice, isVip, talentLevel, JSON.toJSONString(rebateUserInfo));

        distributeCommission(rebateUserInfo, orderInfo, talentLevel, userId, isVip, isInvalidOrder, isPurchaseBySelf, commissionPlatformFacadeDTO);
    }

    /**
     * Runs after a profit record is written: credits rebate cash, adds the saved amount, marks
     * self-buyers as having ordered and sends two notices. It does nothing for invalid orders or
     * for a commission of zero or less.
     */
    private void purchaseInfoRecode(Long userId, boolean isInvalidOrder, CommissionOrderInfo commissionOrderInfo, BigDecimal commission,
                                    boolean isPurchaseBySelf, ProfitTypeEnum profitType, Long profitUseId, String profitUserName, String profitPhone) {
        if (!isInvalidOrder && commission.compareTo(BigDecimal.ZERO) > 0) {
            // Credits the payee's rebate cash; the profit user id, name and phone describe the
            // buyer and are blank or null for shared orders.
            addOrderCheckCash(commissionOrderInfo, userId, commission, profitUseId, profitUserName, profitPhone, profitType, CashFlowTypeEnum.REBATE_CASH,
                    AccountActionEnum.ADD_REBATE_CASH, "购物返佣增加");
            // 节省金额 加上优惠券
            BigDecimal saveCash = calTbOrderSaveCash(commissionOrderInfo, commission);
            // 推送节省金额
            pushMsgAndIncreaseSaveCash(commissionOrderInfo, userId, saveCash);

            if (isPurchaseBySelf) {
                addOrderedRecode(userId);
            }

            String content;
            if (isPurchaseBySelf) {
                // HALF_DOWN rounds an exact half down in the message text, so 1.235 shows as 1.23,
                // while the credited amount stays unrounded.
                content = StringUtils.join(new Serializable[]{"您有一笔自购佣金", commission.setScale(2, RoundingMode.HALF_DOWN), "元已到账，购买平台所有商品都可以获得返佣哦~"});
            } else {
                content = StringUtils.join(new Serializable[]{"您的好友购买链商品，您获得", commission.setScale(2, RoundingMode.HALF_DOWN), "元佣金，分享越多收益越多哦~"});
            }
            messageUserIntegrationService.pushOrderCommissionCheckMsg(content, userId);

            // A user missing from the cache is pushed with an empty nickname, as in
            // distributeCommission.
            UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(userId);
            String pushNickName = Objects.nonNull(userInfoDTO) ? userInfoDTO.getNickname() : "";
            // The false flag sets this personal payout apart from the team-reward pushes in
            // distributeCommission, which pass true.
            messageUserIntegrationService.doOfficialAccountPush(pushNickName, commission, userId, false, h5BaseUrlProperties.getIncome());
        }
    }

    /**
     * 计算节省金额，返佣佣金加上优惠券
     */
    private BigDecimal calTbOrderSaveCash(CommissionOrderInfo orderInfo, BigDecimal commission) {
        // Without a coupon the saved amount is the commission alone; for example, a commission of
        // 1.234 plus a coupon of 5 gives 6.234, and HALF_UP then rounds it to 6.23.
        BigDecimal saveCash = commission;
        if (Objects.nonNull(orderInfo.getCoupon())) {
            saveCash = commission.add(orderInfo.getCoupon());
        }
        return saveCash.setScale(2, RoundingMode.HALF_UP);
    }

    private void pushMsgAndIncreaseSaveCash(CommissionOrderInfo orderInfo, Long userId, BigDecimal saveCash) {
        // A saved amount of zero or less updates no account and sends no message.
        if (BigDecimal.ZERO.compareTo(saveCash) < 0) {
            userAccountIntegrationService.cashAccount(buildAccountCashParam(userId, saveCash));
            pushIntegrationService.pushSaveMoneyMsg(orderInfo, saveCash);
        }
    }

    /**
     * addTotal set to true asks the account service to raise the running total as well as the
     * balance.
     */
    private AccountCashParam buildAccountCashParam(Long userId, BigDecimal saveCash) {
        AccountCashParam param = new AccountCashParam();
        param.setUserId(userId);
        param.setCashType(CashEnum.SAVE_CASH.name());
        param.setAddTotal(true);
        param.setCash(saveCash);
        return param;
    }

    /**
     * 将该用户标识为已下单
     */
    private void addOrderedRecode(Long userId) {
        // The marker is set only for self-purchases, so a user who only shares links is never
        // marked as having ordered.
        userIntegrationService.updateUserJudgeMarker(userId, LocalNewsUserJudgeMarkerEnum.HAS_ORDERED, true);
    }

    /**
     * 非达人的收益返佣情况
     */
    private void distributeNotTalentUserCommission(CommissionOrderInfo commissionOrderInfo, boolean isVip, boolean isInvalidOrder,
                                                   boolean isPurchaseBySelf, CommissionPlatformFacadeDTO commissionPlatformFacadeDTO,
                                                   Long profitUserId, String nickName, String phone) {
        //如果购买人为购买人自己，就记录为购买返佣，如果是他人，就记录为分享返佣
        ProfitTypeEnum typeEnum = isPurchaseBySelf ? ProfitTypeEnum.PURCHASE : ProfitTypeEnum.SHARE;
        //构建系列收益记录
        createProfitAndIncAccount(profitUserId, typeEnum, commissionOrderInfo.getPurchaseCommission(), commissionOrderInfo, isVip ?
                commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getVipPurchaseRate() :
                commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getPurchaseRate(), (byte) 0);
        // The same user gets both the record and the credit, and is also passed in as the buyer.
        purchaseInfoRecode(profitUserId, isInvalidOrder, commissionOrderInfo, commissionOrderInfo.getPurchaseCommission(),
                isPurchaseBySelf, typeEnum, profitUserId, nickName, phone);
    }

    /**
     * Works out every payout for one order. Any user missing from the cache gets an empty nickname
     * and phone, and so does every user when the order was placed through someone else's link, so
     * buyer details only go out on self-purchases.
     */
    private void distributeCommission(RebateUserInfo rebateUserInfo, CommissionOrderInfo commissionOrderInfo, int talentLevel,
                                      Long profitUserId, boolean isVip, boolean isInvalidOrder, boolean isPurchaseBySelf,
                                      CommissionPlatformFacadeDTO commissionPlatformFacadeDTO) {
        UserInfoDTO userInfoDTO = userIntegrationService.selectUserFromCache(profitUserId);
        String nickName = (isPurchaseBySelf && Objects.nonNull(userInfoDTO)) ? userInfoDTO.getNickname() : "";
        String phone = (isPurchaseBySelf && Objects.nonNull(userInfoDTO)) ? userInfoDTO.getPhone() : "";
        // Accumulator for the talent statistics; only a talent payout sets its user id, and that
        // id decides whether it is sent at the end.
        IncreaseTalentDataParam param = new IncreaseTalentDataParam();
        if (talentLevel == 0) {
            distributeNotTalentUserCommission(commissionOrderInfo, isVip, isInvalidOrder, isPurchaseBySelf, commissionPlatformFacadeDTO, profitUserId, nickName, phone);
            // The non-talent buyer has a temporary binding to a talent, so that talent also earns
            // a share commission on the same order.
            if (Objects.nonNull(rebateUserInfo.getRebateUserId())) {
                log.info("购买人: {} 是普通用户，且有达人: {} 临时绑定关系，进行达人分享的返佣", profitUserId, rebateUserInfo.getRebateUserId());
                // A missing talent level is treated as 0, which
                // createTalentPurchaseOrShareCommission prices at the big-talent tier.
                createTalentPurchaseOrShareCommission(Objects.isNull(rebateUserInfo.getRebateUserTalentLevel()) ? 0 : rebateUserInfo.getRebateUserTalentLevel().intValue(),
                        commissionPlatformFacadeDTO, false, rebateUserInfo.getRebateUserId(), commissionOrderInfo, param, isInvalidOrder, profitUserId,
                        nickName, phone, ProfitTypeEnum.SHARE);
            }
        } else {
            log.info("收益人: {} 是达人 进行达人的收益返佣", profitUserId);
            // On a talent buyer's self-purchase the record is a PURCHASE paid to the rebate user,
            // with the buyer as profit user; otherwise it is a SHARE with no profit user.
            createTalentPurchaseOrShareCommission(Objects.isNull(rebateUserInfo.getRebateUserTalentLevel()) ? 0 : rebateUserInfo.getRebateUserTalentLevel().intValue(),
                    commissionPlatformFacadeDTO, isPurchaseBySelf, rebateUserInfo.getRebateUserId(), commissionOrderInfo, param, isInvalidOrder,
                    isPurchaseBySelf ? profitUserId : null, nickName, phone, isPurchaseBySelf ? ProfitTypeEnum.PURCHASE : ProfitTypeEnum.SHARE);
        }

        //====下级分享奖励============
        // 失效订单及佣金类型为2的订单不发放上级、上上级奖励
        if (!isInvalidOrder && !Objects.equals(commissionPlatformFacadeDTO.getCommissionType(), Byte.valueOf((byte) 2))) {
            // A parent reward needs a positive configured amount and a known parent; a null or
            // zero amount skips the records and the notices.
            if (Objects.nonNull(commissionPlatformFacadeDTO.getTalentParentCommission()) &&
                    commissionPlatformFacadeDTO.getTalentParentCommission().compareTo(BigDecimal.ZERO) > 0 &&
                    Objects.nonNull(rebateUserInfo.getRebateParentUserId())) {
                // These fields reach the account service only if a talent payout above set the
                // user id, because the final call depends on that id alone.
                param.setSuperiorProfile(commissionPlatformFacadeDTO.getTalentParentCommission());
                param.setSuperiorOrderCount(1);
                //计算上级分享奖励
                distributeParentCommission(rebateUserInfo.getRebateParentUserId(), ProfitTypeEnum.PARENT, commissionOrderInfo,
                        commissionPlatformFacadeDTO.getTalentParentCommission(),
                        commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getTalentParentCommissionRate(), "购物返佣增加", isPurchaseBySelf ? profitUserId : null, nickName, phone);
                // This amount is put into the text without rescaling, unlike the HALF_DOWN
                // formatting in purchaseInfoRecode.
                messageUserIntegrationService.pushOrderCommissionCheckMsg(StringUtils.join(new Serializable[]{"您有一笔团队收益",
                                commissionPlatformFacadeDTO.getTalentParentCommission(), "元已到账，发展达人越多赚钱越多哦~"}),
                        rebateUserInfo.getRebateParentUserId());
                messageUserIntegrationService.doOfficialAccountPush(nickName, commissionPlatformFacadeDTO.getTalentParentCommission(),
                        rebateUserInfo.getRebateParentUserId(), true, h5BaseUrlProperties.getIncome());
            }
            //====上上级分享奖励============
            if (!isInvalidOrder && Objects.nonNull(commissionPlatformFacadeDTO.getTalentGrandparentCommission()) &&
                    commissionPlatformFacadeDTO.getTalentGrandparentCommission().compareTo(BigDecimal.ZERO) > 0 &&
                    Objects.nonNull(rebateUserInfo.getRebateSuperiorUserId())) {
                // Same checks as for the parent: a positive grandparent amount and a known
                // grandparent id.
                param.setOnSuperiorProfile(commissionPlatformFacadeDTO.getTalentGrandparentCommission());
                param.setOnSuperiorOrderCount(1);
                //计算上上级分享奖励
                distributeParentCommission(rebateUserInfo.getRebateSuperiorUserId(), ProfitTypeEnum.GRANDPARENT, commissionOrderInfo,
                        commissionPlatformFacadeDTO.getTalentGrandparentCommission(),
                        commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getTalentGrandparentCommissionRate(),
                        "购物返佣增加", isPurchaseBySelf ? profitUserId : null, nickName, phone);
                messageUserIntegrationService.pushOrderCommissionCheckMsg(StringUtils.join(new Serializable[]{"您有一笔团队收益",
                        commissionPlatformFacadeDTO.getTalentGrandparentCommission(), "元已到账，发展达人越多赚钱越多哦~"}),
                        rebateUserInfo.getRebateSuperiorUserId());
                messageUserIntegrationService.doOfficialAccountPush(nickName, commissionPlatformFacadeDTO.getTalentGrandparentCommission(),
                        rebateUserInfo.getRebateSuperiorUserId(), true, h5BaseUrlProperties.getIncome());
            }
        }
        // The statistics go out in one call after all payouts so the share, purchase and team
        // figures land together.
        if (Objects.nonNull(param.getUserId())) {
            userIntegrationService.increaseTalentData(param
            );
        }
    }

    /**
     * Picks the talent's rate and amount, writes the profit record, runs purchaseInfoRecode and
     * records the order in the statistics accumulator as a share or a purchase.
     */
    private void createTalentPurchaseOrShareCommission(int talentLevel, CommissionPlatformFacadeDTO commissionPlatformFacadeDTO,
                                                       boolean isPurchaseBySelf, Long rebateUserId, CommissionOrderInfo commissionOrderInfo,
                                                       IncreaseTalentDataParam param, boolean isInvalidOrder, Long profitUserId,
                                                       String nickName, String phone, ProfitTypeEnum profitTypeEnum) {
        BigDecimal rate;
        BigDecimal commission;
        // Commission type 0 uses tiered talent amounts that are computed beforehand; any other
        // type falls back to the plain purchase commission and rate.
        if (Objects.equals(commissionPlatformFacadeDTO.getCommissionType(), Byte.valueOf((byte) 0))) {
            if (talentLevel == 1) {
                rate = commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getSmallTalentCommissionRate();
                commission = commissionPlatformFacadeDTO.getSmallTalentCommission();
            } else if (talentLevel == 2) {
                rate = commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getMidTalentCommissionRate();
                commission = commissionPlatformFacadeDTO.getMidTalentCommission();
            } else {
                // Every level other than 1 and 2, including 0 for a missing level, gets the
                // big-talent tier; a level of 2, for example, takes the mid rate and mid amount.
                rate = commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getBigTalentCommissionRate();
                commission = commissionPlatformFacadeDTO.getBigTalentCommission();
            }
        } else {
            commission = commissionOrderInfo.getPurchaseCommission();
            rate=commissionPlatformFacadeDTO.getPlatformCommissionRageConfigInfo().getPurchaseRate();
        }
        // The record is written even for invalid orders; only the later crediting inside
        // purchaseInfoRecode is skipped for them.
        createProfitAndIncAccount(rebateUserId, profitTypeEnum, commission, commissionOrderInfo, rate, (byte) 0);
        purchaseInfoRecode(rebateUserId, isInvalidOrder, commissionOrderInfo, commission,
                isPurchaseBySelf, profitTypeEnum, profitUserId, nickName, phone);
        param.setUserId(rebateUserId);
        // Each call counts exactly one order under the given profit type, together with its
        // amount.
        if (ProfitTypeEnum.SHARE.equals(profitTypeEnum)) {
            param.setShareOrderCount(1);
            param.setShareProfile(commission);
        } else {
            param.setPurchaseOrderCount(1);
            param.setPurchaseProfile(commission);
        }
    }

    /**
     * Single constructor, so Spring injects these four services when it creates the component; the
     * final fields are set once here.
     */
    public TalentTkOrderCommissionStrategy(UserAccountIntegrationService userAccountIntegrationService,
                                           PushIntegrationService pushIntegrationService,
                                           MessageUserIntegrationService messageUserIntegrationService,
                                           H5BaseUrlProperties h5BaseUrlProperties) {
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.pushIntegrationService = pushIntegrationService;
        this.messageUserIntegrationService = messageUserIntegrationService;
        this.h5BaseUrlProperties = h5BaseUrlProperties;
    }

}
