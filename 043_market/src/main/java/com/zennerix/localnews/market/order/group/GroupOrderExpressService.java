package com.zennerix.localnews.market.order.group;

import com.zennerix.localnews.market.model.enums.ExpressStatusEnum;
import com.zennerix.localnews.market.model.param.DeliverOrderParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 拼团邮寄服务
 */
public interface GroupOrderExpressService {

    /**
     * 更新订单邮寄状态
     *
     * @param expressStatus 邮寄状态
     * @param orderId       订单号
     */
    void updateOrderExpressStatus(ExpressStatusEnum expressStatus, Long orderId);

    /**
     * 订单发货
     * 1.记录发货信息 快递公司 快递单号
     * 2.如果是多订单,更新父订单和所有子订单的发货状态
     *
     * @param param 发货参数
     * @return 是否成功
     */
    Message deliverOrder(DeliverOrderParam param);
}
