/*
 * Activates VIP after a payment. preCheck requires a user id and an order id, defaults the
 * platform to Android, checks that the bought card type exists, and sets a default channel. The
 * duration comes from the card type. After success, a master bound during first activation gets a
 * cash reward as drawable cash and a push. A failed upgrade falls back to the base class's empty
 * afterFailed.
 */
package com.zennerix.localnews.user.vip.activation;

import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.common.constant.VipCardTypeEnum;
import com.zennerix.localnews.user.account.impl.AccountHandlerProxy;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.enums.CashFlowTypeEnum;
import com.zennerix.localnews.user.enums.UserEarningsTypeEnum;
import com.zennerix.localnews.user.integration.PushMsgIntegrationService;
import com.zennerix.localnews.user.model.VipCardInfoDTO;
import com.zennerix.localnews.user.model.param.earnings.EarningsSaveOrUpdateParam;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.properties.UserVipProperties;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.time.LocalDate;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PayActivationStrategy extends AbstractActivationVipStrategy {
    private static final Logger log = LoggerFactory.getLogger(PayActivationStrategy.class);

    @Autowired
    UserVipProperties userVipProperties;

    @Autowired
    private PushMsgIntegrationService pushMsgIntegrationService;

    @Autowired
    private AccountHandlerProxy accountHandlerProxy;

    @Autowired
    private CommonProperties commonProperties;

    @Override
    protected Message preCheck(ActivationUserVipParam params) {
        // Missing ids throw instead of returning a failed Message; the base class calls preCheck
        // before its try block, so these exceptions reach the caller of execActivationVip.
        if (null == params.getUserId()) {
            throw new RuntimeException("用户id不能为空");
        }
        if (null == params.getOrderId()) {
            throw new RuntimeException("订单id不能为空");
        }
        if (null == params.getPlatformEnum()) {
            // A null platform becomes Android, which upgradeVip then records as 2 in the
            // first-activation marker.
            params.setPlatformEnum(PlatformEnum.ANDROID.getCode());
        }
        // getDuration fetches the same card again and assumes it exists, so this check must stay
        // ahead of it.
        VipCardInfoDTO vipCardInfoDTO = getUserVipService().getVipCardInfo(params.getVipCardId());
        if (null == vipCardInfoDTO) {
            log.error("购买的VIP卡类型不存在，请求参数：{}", params);
            return Message.build(false, "VIP卡类型不存在");
        }
        if (StringUtils.isBlank(params.getChannel())) {
            params.setChannel("PAYMENT");
        }
        return Message.build();
    }

    @Override
    protected void afterSuccess(ActivationUserVipParam params) {
        // 发放金额奖励给师父
        if (null != params.getMasterId()) {
            // Reached only when initMasterInfo returned a binding, that is on a first activation
            // with an inviter.
            log.info("用户【{}】付费购买vip成功，给师傅【{}】发送推送和金额奖励", params.getUserId(), params.getMasterId());
            // The earnings details go along as extData on the cash action and name the paying user
            // as the one who created the profit.
            EarningsSaveOrUpdateParam userEarningsParam = new EarningsSaveOrUpdateParam();
            userEarningsParam.setCreateProfitUserId(params.getUserId());
            userEarningsParam.setEarningsType(UserEarningsTypeEnum.VIP_SHARE_COMMISSION.getEarningsType());
            userEarningsParam.setEarningsTitle("万事通VIP卡");
            userEarningsParam.setOrderTime(new Date());
            userEarningsParam.setImg(commonProperties.getVipImgUrl());
            // Credits the configured master reward to the master's drawable cash, with the paying
            // user as the relation id.
            AccountActionParam accountActionParam = AccountActionParam.cashBuilder()
                    .amount(userVipProperties.getMasterReward())
                    .userId(params.getMasterId())
                    .remark("邀请好友开通万事通VIP奖励")
                    .action(AccountActionEnum.ADD_DRAWABLE_CASH)
                    .cashFlowType(CashFlowTypeEnum.INVITE_VIP)
                    .relationId(params.getUserId())
                    .extData(userEarningsParam)
                    .build();
            accountHandlerProxy.handle(accountActionParam);
            // The push reports the same configured reward amount that was credited.
            pushMsgIntegrationService.pushMasterReceiveAward(params.getMasterId(), params.getUserName(), userVipProperties.getMasterReward());
        }
    }

    @Override
    InviteTypeEnum getInviteType() {
        return InviteTypeEnum.WELFARE_VIP;
    }


    @Override
    public ActivationVipEnum getType() {
        return ActivationVipEnum.PAY;
    }

    @Override
    int getDuration(ActivationUserVipParam activeUserVipParam) {
        VipCardInfoDTO vipCardInfo = getUserVipService().getVipCardInfo(activeUserVipParam.getVipCardId());
        // valueOf throws IllegalArgumentException if the card type string names no enum constant.
        VipCardTypeEnum cardType = VipCardTypeEnum.valueOf(vipCardInfo.getType());
        LocalDate current = LocalDate.now();
        LocalDate nextLocalData;
        // The result is the number of days from today to the end date. DAY gives 1 and WEEK gives
        // 7. MONTH gives 28 to 31 depending on the current month. Any other type gives one year,
        // 365 or 366. plusMonths clamps to the last valid day, so from the 31st into a 30-day
        // month it gives 30.
        switch (cardType) {
            case DAY:
                nextLocalData = LocalDate.now().plusDays(1);
                break;
            case WEEK:
                nextLocalData = LocalDate.now().plusWeeks(1);
                break;
            case MONTH:
                nextLocalData = LocalDate.now().plusMonths(1);
                break;
            default:
                nextLocalData = LocalDate.now().plusYears(1);
                break;
        }
        return (int) (nextLocalData.toEpochDay() - current.toEpochDay());
    }

}
