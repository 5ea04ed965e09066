/*
 * Every run finds paid WANSHITONG_ONE orders that the mapper reports as unused under the
 * configured day limit, and sends each order's user a push reminder. service drives the loop and
 * pushMessage builds and sends the notification. pushCheck and redisPut share a Redis hash in
 * which each field is a user id holding the list of order numbers already reminded, so an order
 * already in that list is skipped on later runs.
 */
package com.zennerix.localnews.market.timer;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.constants.RedisConfig;
import com.zennerix.localnews.market.config.WstOrderProperties;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderTypeEnum;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.fasterxml.jackson.core.type.TypeReference;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @desc: 定时给用户发推送，提醒用户有未使用的订单
 **/
@Component
public class NotUsedPushTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(NotUsedPushTask.class);
    private final OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;
    /**
     * Holds the reminded-orders hash that pushCheck reads and redisPut writes.
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final MessageSender messageSender;
    private final WstOrderProperties wstOrderProperties;

    @Override
    protected ReturnT<String> service(String s) {
        try {
            // The query is narrowed by PAY_SUCCESS status and the WANSHITONG_ONE type name, and
            // the day limit comes from configuration, so changing that property changes which
            // orders qualify.
            List<GroupOrderInfo> listOrderUnuse = orderGroupInfoExtendMapper.getByOrderStatusUnuse(GroupOrderStates.PAY_SUCCESS.getStatus(), OrderTypeEnum.WANSHITONG_ONE.name(), wstOrderProperties.getMaxUnUseNotifyDay());
            listOrderUnuse.forEach(p -> {
                // The try around each order keeps one failed push from stopping the rest of the
                // list; the failed order is logged as JSON and the loop moves on.
                try {
                    pushMessage(p.getUserId(), p.getOrderSn());
                } catch (Exception e1) {
                    log.error("发送推送失败, 订单: {}", JSON.toJSONString(p), e1);
                }
            });
        } catch (Exception e) {
            log.error("查找未使用的订单给用户发推送", e);
        }
        // SUCCESS is returned even when the query or pushes failed, so the scheduler does not see
        // a failed run and errors show only in the log.
        return ReturnT.SUCCESS;
    }

    private void pushMessage(Long userId, String orderSn) {
        // Orders already recorded for this user are skipped entirely, with nothing built or sent.
        if(pushCheck(userId, orderSn)) {
            PushPayloadInfo pushPayloadInfo = PushPayloadInfo.build(PushMessageEnum.JUMP_TYPE);
            pushPayloadInfo.setProtocol(buildProtocol(userId));
            PushMessage message = PushMessage.build();
            message.setTitle("消费提醒");
            message.setContent("您有一笔订单待消费，赶快去查看哦~");
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPayloadInfo(pushPayloadInfo);
            message.assign(userId);
            messageSender.sendPushMessage(message);
            // The order is recorded only after sendPushMessage returns without throwing, so an
            // order whose send failed stays unrecorded and is tried again on the next run.
            redisPut(userId, orderSn);
        }
    }

    /**
     * 推送校验，每笔订单只推送一次
     */
    private boolean pushCheck(Long userId, String orderSn) {
        TypeReference<List<String>> typeReference = new TypeReference<List<String>>() {};
        // A missing field or empty list means nothing has been pushed to this user yet. Example:
        // if the field for user 42 holds [A1], order A1 returns false and order B2 returns true.
        List<String> orderSns = redisHashMapAdapter.get(hashMapKey(), userId.toString(), typeReference);
        if(CollectionUtils.isEmpty(orderSns)) {
            return true;
        }
        return !orderSns.contains(orderSn);
    }

    /**
     * 推送成功后，放入redis
     */
    private void redisPut(Long userId, String orderSn) {
        TypeReference<List<String>> typeReference = new TypeReference<List<String>>() {};
        // The stored list is fetched, the new number is appended, and the whole list is written
        // back to the user's field; a user with no list gets a new one-element list.
        List<String> orderSns = redisHashMapAdapter.get(hashMapKey(), userId.toString(), typeReference);
        List<String> orderSnsTo = new ArrayList<>();
        if(CollectionUtils.isEmpty(orderSns)) {
            orderSnsTo.add(orderSn);
            redisHashMapAdapter.put(hashMapKey(), userId.toString(), orderSnsTo);
        } else {
            orderSns.add(orderSn);
            redisHashMapAdapter.put(hashMapKey(), userId.toString(), orderSns);
        }
        //设置一周的过期时间
        redisHashMapAdapter.expire(hashMapKey(), 604800L);
    }

    private KeyGenerator hashMapKey() {
        return RedisConfig.MARKET_ORDER_UNUSE_TIMEOUT_FIVE.copy();
    }

    private String buildProtocol(Long userId) {
        // The user id is appended as the only query parameter of the jump target placed in the
        // push payload.
        return "wst://mine/billingDetail?userId=" + userId;
    }

    public String taskName() {
        return "MARKET_NOT_USED_NOTIFY";
    }

    public String cron() {
        // Fires at second zero of every 30th minute, that is, on the hour and on the half hour.
        return "0 */30 * * * ?";
    }

    public String description() {
        return "每30分钟去查找并处理[超过好几天未使用的]的订单";
    }

    /**
     * All four collaborators come in through this one constructor and are kept in final fields.
     */
    public NotUsedPushTask(OrderGroupInfoExtendMapper orderGroupInfoExtendMapper, RedisHashMapAdapter redisHashMapAdapter, MessageSender messageSender, WstOrderProperties wstOrderProperties) {
        this.orderGroupInfoExtendMapper = orderGroupInfoExtendMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.messageSender = messageSender;
        this.wstOrderProperties = wstOrderProperties;
    }
}
