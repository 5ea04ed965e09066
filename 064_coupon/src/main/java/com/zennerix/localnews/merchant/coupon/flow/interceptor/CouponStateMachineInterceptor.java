/*
 * Intercepts the coupon state machine after each event-driven state change and writes the new
 * status through CouponInfoService. A successful write is followed by rebuilding the owning
 * merchant's recommendations and evicting the coupon's cache entry, so later reads see the new
 * status. A failed write is only logged. Machine errors are logged with the machine's uuid and
 * passed on unchanged.
 */
package com.zennerix.localnews.merchant.coupon.flow.interceptor;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.support.StateMachineInterceptorAdapter;
import org.springframework.statemachine.transition.Transition;
import org.springframework.statemachine.transition.TransitionKind;
import org.springframework.stereotype.Component;

/**
 * @Title: 状态机内容拦截
 * @Description:    状态机内容拦截，带一些参数或数据记录操作
 */
@Component
public class CouponStateMachineInterceptor extends StateMachineInterceptorAdapter<CouponStatusEnum, CouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(CouponStateMachineInterceptor.class);

    /**
     * Not injected; getCouponInfoService fills it from the application context on first use, so
     * read it only through that method.
     */
    private CouponInfoService couponInfoService;
    @Resource
    private CouponCacheManage couponCacheManage;
    @Resource
    private MerchantCouponService merchantCouponService;

    private CouponInfoService getCouponInfoService() {
        if (couponInfoService == null) {
            couponInfoService = SpringContextHolder.getBean(CouponInfoService.class);
        }
        return couponInfoService;
    }

    @Override
    public void postStateChange(State<CouponStatusEnum, CouponEventEnum> state, Message<CouponEventEnum> message, Transition<CouponStatusEnum, CouponEventEnum> transition, StateMachine<CouponStatusEnum, CouponEventEnum> stateMachine) {
        // Initial transitions fire when a machine starts rather than from an event, so nothing is
        // written for them.
        if (TransitionKind.INITIAL.equals(transition.getKind())) {
            return;
        }
        Long couponId = CouponMessageHelper.getCouponId(message);
        if (log.isDebugEnabled()) {
            log.debug("优惠券[{}]当前变更后的状态：{}", couponId, state.getId());
        }

        // A message without a coupon id gets only the debug log above and no status write.
        if (null != couponId) {
            if (getCouponInfoService().changeStatus(couponId, state.getId()).isSuccess()) {
                CouponInfoDTO couponInfo = CouponMessageHelper.getCouponInfo(message);
                merchantCouponService.rebuildRecommend(couponInfo.getMerchantId());
                // Eviction comes after the status write and the recommendation rebuild, so a
                // reload picks up the new status.
                couponCacheManage.removeCache(couponId);
            } else {
                log.error("优惠券[{}]状态入库失败", couponId);
            }
        }
    }

    @Override
    public Exception stateMachineError(StateMachine<CouponStatusEnum, CouponEventEnum> stateMachine, Exception exception) {
        log.error("优惠券状态机内部错误，uuid：{}", stateMachine.getUuid(), exception);
        // The adapter returns the exception as given, so the error still reaches the state machine
        // after logging.
        return super.stateMachineError(stateMachine, exception);
    }

}
