/*
 * Saves a commission order as two rows, a base info row and a commission row. Both are copied by
 * property name from one CommissionOrderInfo and so share its id. Create fills in a generated id
 * and a create time when they are missing and stamps the modify time; update only refreshes the
 * modify time before writing. Each public method runs its two mapper writes in one transaction
 * that rolls back on any exception, so either both rows change or neither does.
 */
package com.zennerix.localnews.market.order.commission.impl;

import com.zennerix.localnews.market.domain.OrderBaseInfoExtendMapper;
import com.zennerix.localnews.market.domain.OrderCommissionInfoExtendMapper;
import com.zennerix.localnews.market.model.entity.CommissionOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderBaseInfo;
import com.zennerix.localnews.market.model.entity.OrderCommissionInfo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.util.Date;
import java.util.Objects;

/**
 * 返佣订单的保存：订单基础信息与返佣信息分表保存，共用同一个id
 */
@Service
public class CommissionOrderServiceImpl {

    private final OrderBaseInfoExtendMapper orderBaseInfoExtendMapper;
    private final OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper;
    private final SequenceCreater sequenceCreater;

    public CommissionOrderServiceImpl(OrderBaseInfoExtendMapper orderBaseInfoExtendMapper,
                                      OrderCommissionInfoExtendMapper orderCommissionInfoExtendMapper,
                                      SequenceCreater sequenceCreater) {
        this.orderBaseInfoExtendMapper = orderBaseInfoExtendMapper;
        this.orderCommissionInfoExtendMapper = orderCommissionInfoExtendMapper;
        this.sequenceCreater = sequenceCreater;
    }

    @Transactional(rollbackFor = Exception.class)
    public void createCommissionInfo(CommissionOrderInfo orderInfo) {
        // The id is set on the input before either copy is made, so both rows get the same key; an
        // id the caller supplied is kept as is.
        if (Objects.isNull(orderInfo.getId())) {
            orderInfo.setId(sequenceCreater.nextLongId());
        }
        Date now = new Date();
        if (Objects.isNull(orderInfo.getCreateTime())) {
            orderInfo.setCreateTime(now);
        }
        // On a new order this uses the same instant as the create time, so both timestamps start
        // out equal.
        orderInfo.setModifyTime(now);
        orderBaseInfoExtendMapper.insertSelective(toBaseInfo(orderInfo));
        orderCommissionInfoExtendMapper.insertSelective(toCommissionInfo(orderInfo));
    }

    @Transactional(rollbackFor = Exception.class)
    public void updateCommissionInfo(CommissionOrderInfo orderInfo) {
        orderInfo.setModifyTime(new Date());
        orderBaseInfoExtendMapper.updateByPrimaryKeySelective(toBaseInfo(orderInfo));
        orderCommissionInfoExtendMapper.updateByPrimaryKeySelective(toCommissionInfo(orderInfo));
    }

    private OrderBaseInfo toBaseInfo(CommissionOrderInfo orderInfo) {
        OrderBaseInfo baseInfo = new OrderBaseInfo();
        // Spring's copyProperties copies each readable source property to a writable target
        // property with the same name and a compatible type, and skips the rest, so each table
        // receives only its own columns.
        BeanUtils.copyProperties(orderInfo, baseInfo);
        return baseInfo;
    }

    private OrderCommissionInfo toCommissionInfo(CommissionOrderInfo orderInfo) {
        OrderCommissionInfo commissionInfo = new OrderCommissionInfo();
        BeanUtils.copyProperties(orderInfo, commissionInfo);
        return commissionInfo;
    }
}
