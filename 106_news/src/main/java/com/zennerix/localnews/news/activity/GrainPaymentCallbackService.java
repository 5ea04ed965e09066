/*
 * Handles payment callbacks for grain activities under the key "grain" returned by support. Before
 * payment, checkRepeat loads the grain record and either flags a repeat when it is already paid or
 * fills in the amount, the order text and the mock flags. The success and failure callbacks parse
 * the business ID and pass it to GrainPostService, and they log an error instead when the ID is
 * not numeric.
 */
package com.zennerix.localnews.news.activity;

import cn.hutool.core.util.NumberUtil;

import com.zennerix.egg.common.enums.UserTypeEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.enums.ActivityGrainStatusEnum;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.thirdparty.payment.bo.PreCheckResultBO;
import com.zennerix.thirdparty.payment.callback.PaymentCallbackService;

import java.util.Objects;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class GrainPaymentCallbackService implements PaymentCallbackService {
    private static final Logger log = LoggerFactory.getLogger(GrainPaymentCallbackService.class);
    private ActivityGrainMapper activityGrainMapper;
    private GrainPostService grainPostService;
    private ActivityGrainProperties activityGrainProperties;
    private UserIntegrationService userIntegrationService;
    @Override
    public PreCheckResultBO checkRepeat(String bizId) {
        log.info("收到[{}]的信息检查回调",bizId);
        // Unlike the other callbacks, the ID is not checked for being numeric here, so a
        // non-numeric ID throws NumberFormatException. The record must exist, because its status
        // is read directly.
        ActivityGrainEntity entity = activityGrainMapper.selectById(Long.valueOf(bizId));
        PreCheckResultBO result = new PreCheckResultBO();
        // A record that is already paid returns with only the repeat flag set, leaving the amount
        // and the order text unset.
        if (ActivityGrainStatusEnum.PAYMENT_SUCCESS.equalsCode(entity.getStatus())) {
            result.setRepeat(true);
            return result;
        }
        result.setAmount(entity.getMoney());
        result.setTitle(activityGrainProperties.getOrderTitle());
        result.setDescription(activityGrainProperties.getOrderDescription());
        UserBean userBean = userIntegrationService.selectUserFromCache(entity.getUserId());
        // Test users always get a mock amount; all other users follow the configured switch.
        if(Objects.equals(userBean.getType(),UserTypeEnum.TEST.getCode())) {
            result.setMockAmount(true);
        } else {
            result.setMockAmount(activityGrainProperties.getEnableMockAmount());
        }
        // The mock order flag comes from configuration for every user.
        result.setMockOrder(activityGrainProperties.getEnableMockOrder());

        return result;
    }

    @Override
    public void paymentSuccess(String bizId) {
        log.info("收到[{}]的支付成功回调",bizId);
        if (NumberUtil.isNumber(bizId)) {
            // The order number argument is passed as null; only the grain ID is forwarded.
            grainPostService.applyPaymentSuccess(null, Long.valueOf(bizId));
        } else {
            log.error("收到的业务ID:[{}]不是一个数字",bizId);
        }
    }

    @Override
    public void paymentFail(String bizId, String errorMessage) {
        log.info("收到[{}]的支付失败回调，错误消息：{}",bizId,errorMessage);
        if (NumberUtil.isNumber(bizId)) {
            grainPostService.applyPaymentFailed(Long.valueOf(bizId), errorMessage);
        } else {
            log.error("收到的业务ID:[{}]不是一个数字",bizId);
        }
    }

    @Override
    public String support() {
        return "grain";
    }
}
