/*
 * Marks mail-delivered group orders as shipped. deliverOrder finds the order by its order number
 * and rejects it if it is missing or its sale model is not 1. It then writes the courier company
 * and tracking number into the order's JSON ext data and sets the express status to DELIVERED. In
 * a multi-order group, shipping a sub-order also updates its parent. Shipping a parent also
 * updates each of its PAY_SUCCESS sub-orders. updateOrderExpressStatus sets only the status, with
 * no checks.
 */
package com.zennerix.localnews.market.order.group.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.domain.OrderGroupInfoExtendMapper;
import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.enums.ExpressStatusEnum;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.param.DeliverOrderParam;
import com.zennerix.localnews.market.model.vo.ExpressInfo;
import com.zennerix.localnews.market.model.vo.OrderGroupInfoExtData;
import com.zennerix.localnews.market.order.group.GroupOrderExpressService;
import com.zennerix.localnews.market.order.group.util.OrderLevelUtils;
import com.zennerix.newidea.component.vo.Message;
import lombok.AllArgsConstructor;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 拼团邮寄服务实现
 */
@Service
@AllArgsConstructor
public class GroupOrderExpressServiceImpl implements GroupOrderExpressService {

    private static final Logger log = LoggerFactory.getLogger(GroupOrderExpressServiceImpl.class);
    private final OrderGroupInfoExtendMapper orderGroupInfoExtendMapper;


    /**
     * A null expressStatus throws NullPointerException at getStatus before anything is written.
     */
    @Override
    public void updateOrderExpressStatus(ExpressStatusEnum expressStatus, Long orderId) {
        OrderGroupInfo update = new OrderGroupInfo();
        update.setExpressStatus(expressStatus.getStatus());
        update.setId(orderId);
        update.setModifyTime(new Date());
        // Only status, id and modify time are set, so the selective update keeps the ext data and
        // other columns as they were.
        orderGroupInfoExtendMapper.updateByPrimaryKeySelective(update);
    }

    /**
     * 订单发货
     * 1.记录发货信息 快递公司 快递单号
     * 2.更新父订单和所有子订单的发货状态
     *
     * @param param 发货参数
     * @return 是否成功
     */
    @Override
    public Message deliverOrder(DeliverOrderParam param) {
        // The whole param is logged before any check, including for requests that are later
        // rejected.
        log.info("订单: {} 进行发货, param: {}", param.getOrderSn(), JSON.toJSONString(param));
        //1.查询订单信息
        GroupOrderInfo groupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(param.getOrderSn());
        if (Objects.isNull(groupOrderInfo)) {
            return Message.build(false, "订单不存在");
        }
        // 销售模式 1 为邮寄
        if (!Objects.equals(groupOrderInfo.getExtDataObj()
                .getGoodsSaleModel(), Integer.valueOf(1))) {
            // A null sale model also fails this equals check, so only orders with model 1 get past
            // it.
            return Message.build(false, "订单非邮寄订单，无法发货");
        }

        //2.订单存在 且是邮寄订单 更新订单邮寄状态
        updateExpressInfo(param, groupOrderInfo.getExtDataObj(), groupOrderInfo);


        //3.如果是多订单的子订单 更新父订单的邮寄状态
        processMultipleOrder(param, groupOrderInfo);
        // A no-argument build is the success result, returned once all the updates have been sent.
        return Message.build();
    }


    /**
     * 处理多订单
     *
     * @param param          发货参数
     * @param groupOrderInfo 订单信息
     */
    private void processMultipleOrder(DeliverOrderParam param, GroupOrderInfo groupOrderInfo) {
        //子单发货，需要把父单更新成已发货
        if (OrderLevelUtils.isMultipleSubOrder(groupOrderInfo)) {
            log.info("订单: {} 是多订单的子订单 更新父订单: {} 的邮寄状态", groupOrderInfo.getOrderSn(), groupOrderInfo.getOrderParentSn());
            // The parent is loaded by its own order number, taken from the sub-order's parent
            // number.
            GroupOrderInfo parentGroupOrderInfo = orderGroupInfoExtendMapper.selectGroupOrderByOrderSn(groupOrderInfo.getOrderParentSn());
            // A missing parent is skipped and the call still succeeds.
            if (Objects.nonNull(parentGroupOrderInfo)) {
                updateExpressInfo(param, parentGroupOrderInfo.getExtDataObj(), parentGroupOrderInfo);
            }
        }
        //父单发货，需要把所有支付成功的子单都更新成已发货
        if (OrderLevelUtils.isMultipleParentOrder(groupOrderInfo)) {
            log.info("订单: {} 是多订单的父订单 更新子订单的邮寄状态", groupOrderInfo.getOrderSn());
            // Only sub-orders in PAY_SUCCESS state are loaded. For example, shipping a parent with
            // three subs, two of them paid, runs three updates: the parent and the two paid subs.
            List<GroupOrderInfo> subGroupOrderInfos = orderGroupInfoExtendMapper.selectSubOrderInfos(groupOrderInfo.getOrderSn(), GroupOrderStates.PAY_SUCCESS.getStatus());
            // Each sub-order is updated by its own statement, using the same courier and tracking
            // number.
            subGroupOrderInfos.forEach(subOrder -> updateExpressInfo(param, subOrder.getExtDataObj(), subOrder));
        }
    }

    /**
     * Mutates the given ext-data object and then saves it as the order's new ext-data JSON.
     */
    private void updateExpressInfo(DeliverOrderParam param, OrderGroupInfoExtData extDataObj, GroupOrderInfo groupOrderInfo) {
        OrderGroupInfo update = new OrderGroupInfo();
        // Reusing the existing ExpressInfo keeps any other fields it holds. Only the number and
        // company are replaced.
        ExpressInfo info = Objects.isNull(extDataObj.getExpressInfo()) ? new ExpressInfo() : extDataObj.getExpressInfo();
        info.setExpressNum(param.getExpressNum());
        info.setExpressCompany(param.getExpressCompany());
        // Since extDataObj is changed in place, the loaded order object also shows the new express
        // info afterwards.
        extDataObj.setExpressInfo(info);
        update.setExtData(JSON.toJSONString(extDataObj));
        update.setModifyTime(new Date());
        update.setId(groupOrderInfo.getId());
        // DELIVERED is set whatever the earlier status was, so shipping again overwrites the
        // tracking details.
        update.setExpressStatus(ExpressStatusEnum.DELIVERED.getStatus());
        orderGroupInfoExtendMapper.updateByPrimaryKeySelective(update);
    }
}
