/*
 * Runs one order event as a fixed sequence: exec calls prepare to take a distributed lock keyed by
 * user and goods, then the subclass handler, then after only when the handler succeeds. The lock
 * is released on each return path inside the try. The steps share state through the
 * GoodsOrderEventDTO: prepare writes the key and requestId that the release step reads, and exec
 * copies the handler's created order into the DTO before after runs. Subclasses also return the
 * enum under which GoodsOrderManage registers them.
 */
package com.zennerix.localnews.market.service.order.usergoods.event;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.integration.MerchantGoodsIntegrationService;
import com.zennerix.localnews.market.model.constant.DistributedKey;
import com.zennerix.localnews.market.model.dto.GoodsOrderEventDTO;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.dto.PushMessageByOrderDTO;
import com.zennerix.localnews.market.model.dto.UserGoodsParam;
import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.enums.GoodsOrderEventEnum;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单处理抽象类
 */
@Component
public abstract class AbstractGoodsOrderEvent {
    private static final Logger log = LoggerFactory.getLogger(AbstractGoodsOrderEvent.class);

    @Autowired
    private MerchantGoodsIntegrationService merchantGoodsIntegrationService;

    @Autowired
    private DistributedLock lock;
    @Autowired
    private SequenceCreater sequenceCreater;


    /**
     * 前置处理：按用户和商品加锁
     *
     * @param orderEventDTO 订单入参数据
     * @return Message
     */
    protected Message prepare(GoodsOrderEventDTO orderEventDTO) {
        //1. 加锁
        String key = DistributedKey.ORDER_LOCK.copy()
                .appendKey(orderEventDTO.getUserId())
                .appendKey(orderEventDTO.getGoodsId())
                .gen();
        // The key and a fresh requestId are stored on the DTO so that releaseLockAndReturn can
        // later unlock with the same pair that was passed to lock.
        orderEventDTO.setKey(key);
        orderEventDTO.setRequestId(sequenceCreater.nextStringId());

        // The lock is taken with a 1 second timeout; if another request for the same user and
        // goods holds it, the call is refused with a "too frequent" message instead of waiting.
        if (!lock.lock(orderEventDTO.getKey(), orderEventDTO.getRequestId(), 1L, TimeUnit.SECONDS)) {
            return Message.build(false, "下单过于频繁，请稍后再试~");
        }

        return Message.build(true);
    }

    /**
     * 处理回调;
     * @param orderEventDTO 参数
     * @return 与前置处理相同
     */
    protected abstract Message handler(GoodsOrderEventDTO orderEventDTO);

    /**
     * 后置处理事件;
     *
     * @param orderEventDTO 参数
     */
    protected abstract void after(GoodsOrderEventDTO orderEventDTO);

    /**
     * 错误时处理
     * @param orderEventDTO 对象
     */
    protected void handlerFail(GoodsOrderEventDTO orderEventDTO) {
    }

    //** 执行 */
    public Message exec(GoodsOrderEventDTO orderEventDTO) {
        if (log.isDebugEnabled()) {
            log.debug("处理订单orderEventDTO: {}", JSON.toJSONString(orderEventDTO));
        }

        Message message = prepare(orderEventDTO);
        if (log.isDebugEnabled()) {
            log.debug("前置处理结果: {}", JSON.toJSONString(message));
        }

        try {
            // Only an explicit false result counts as failure here; any other value continues to
            // the handler.
            if (Objects.equals(Boolean.FALSE, message.isSuccess())) {
                return releaseLockAndReturn(orderEventDTO, message);
            }
            //处理
            message = handler(orderEventDTO);
            if (Objects.equals(Boolean.FALSE, message.isSuccess())) {
                handlerFail(orderEventDTO);
                return releaseLockAndReturn(orderEventDTO, message);
            }
            //设置订单信息
            orderEventDTO.setOrderInfo((OrderInfo) (message.getParam("createOrderInfoKey")));
            after(orderEventDTO);
            return releaseLockAndReturn(orderEventDTO, message);
        } catch (Exception e) {
            // Exceptions from handler or after land here; handlerFail runs and a generic failure
            // message replaces whatever the handler returned.
            log.error("处理订单出现异常 orderEventDTO: {}", JSON.toJSONString(orderEventDTO), e);
            handlerFail(orderEventDTO);
            return releaseLockAndReturn(orderEventDTO, Message.build(false, "处理订单失败"));
        }
    }

    //* 释放锁，并返回 message
    private Message releaseLockAndReturn(GoodsOrderEventDTO orderEventDTO,Message message){
        // Unlock is skipped when either the key or the requestId is blank.
        if(StringUtils.isNotBlank(orderEventDTO.getKey()) && StringUtils.isNotBlank(orderEventDTO.getRequestId())){
            lock.unlock(orderEventDTO.getKey(),orderEventDTO.getRequestId());
        }
        return message;
    }

    protected abstract GoodsOrderEventEnum goodsOrderEventEnum();

    //** 构建参数实体 */
    protected UserGoodsParam getUserGoodsParam(GoodsOrderEventDTO orderEventDTO) {
        UserGoodsParam userGoodsParam = new UserGoodsParam();
        userGoodsParam.setGoodsId(orderEventDTO.getGoodsId());
        userGoodsParam.setOpenVip(orderEventDTO.getOpenVip());
        userGoodsParam.setShareUserId(orderEventDTO.getShareUserId());
        userGoodsParam.setUserId(orderEventDTO.getUserId());
        userGoodsParam.setOrderNo(orderEventDTO.getOrderNo());

        userGoodsParam.setUserName(orderEventDTO.getUserName());
        userGoodsParam.setUserPhone(orderEventDTO.getPhone());
        userGoodsParam.setNum(orderEventDTO.getNum());
        userGoodsParam.setOrderInfo(orderEventDTO.getOrderInfo());
        userGoodsParam.setUserCouponId(orderEventDTO.getUserCouponId());
        userGoodsParam.setCouponAmount(orderEventDTO.getCouponAmount());
        userGoodsParam.setBasicParam(orderEventDTO.getBasicParam());
        return userGoodsParam;
    }

    protected PushMessageByOrderDTO getOrderDTO(GoodsOrderEventDTO orderEventDTO) {
        // Needs orderInfo to be set, which exec does before after, and its goodsId must parse as a
        // long, otherwise parseLong throws and exec reports a failure; the push target is the
        // goods' owning user.
        MerchantGoodsInfoDTO goodsInfoDTO = merchantGoodsIntegrationService.getMerchantGoodsById(Long.parseLong(orderEventDTO.getOrderInfo().getGoodsId()));
        PushMessageByOrderDTO orderDTO = new PushMessageByOrderDTO();
        orderDTO.setNickname(orderEventDTO.getUserName());
        orderDTO.setPushUserId(goodsInfoDTO.getUserId());
        orderDTO.setMerchantId(goodsInfoDTO.getMerchantId());
        orderDTO.setGoodsName(goodsInfoDTO.getGoodsName());
        return orderDTO;
    }
}
