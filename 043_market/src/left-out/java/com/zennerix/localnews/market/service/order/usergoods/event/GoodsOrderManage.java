/*
 * Routes an order event to its handler: at construction every injected AbstractGoodsOrderEvent
 * bean is indexed by the enum it returns, and orderProcess picks the bean by the DTO's enum, runs
 * its exec and logs the request and result.
 */
package com.zennerix.localnews.market.service.order.usergoods.event;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.dto.GoodsOrderEventDTO;
import com.zennerix.localnews.market.model.enums.GoodsOrderEventEnum;
import com.zennerix.newidea.component.vo.Message;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 订单操作分类
 */
@Component
public class GoodsOrderManage {
    private static final Logger log = LoggerFactory.getLogger(GoodsOrderManage.class);

    private HashMap<GoodsOrderEventEnum, AbstractGoodsOrderEvent> hashMap = new HashMap<>(8);

    @Autowired
    public GoodsOrderManage(List<AbstractGoodsOrderEvent> list) {
        list.forEach(abstractGoodsOrderEvent -> {
            // If two beans return the same enum, the one later in the list replaces the earlier
            // one.
            hashMap.put(abstractGoodsOrderEvent.goodsOrderEventEnum(), abstractGoodsOrderEvent);
        });
    }

    /**
     * 实际处理
     */
    public Message orderProcess(GoodsOrderEventDTO orderEventDTO) {
        AbstractGoodsOrderEvent goodsOrderEvent = hashMap.get(orderEventDTO.getGoodsOrderEventEnum());
        // An enum with no registered bean yields a bare failure, and no lock is taken.
        if (null == goodsOrderEvent) {
            return Message.build(false);
        }
        Message message = goodsOrderEvent.exec(orderEventDTO);
        log.info("订单处理，请求参数: {} 处理结果: {}", JSON.toJSONString(orderEventDTO), JSON.toJSONString(message));
        return message;
    }
}
