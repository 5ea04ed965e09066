/*
 * MyBatis mapper for group-buy orders. It writes OrderGroupInfo rows and reads GroupOrderInfo
 * views by order number, verification code, id, parent order number, user, merchant or status.
 * Parent/child lookups take the parent order number. The list queries take paging param objects
 * whose fields become the query arguments.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.GroupOrderInfo;
import com.zennerix.localnews.market.model.entity.OrderGroupInfo;
import com.zennerix.localnews.market.model.param.GroupPurchaseOrderListParam;
import com.zennerix.localnews.market.model.param.MerchantH5OrderParam;
import com.zennerix.localnews.market.model.param.MerchantManageOrderParam;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * 团购订单（订单基础信息 + 团购信息）
 */
@Mapper
public interface OrderGroupInfoExtendMapper {

    int insertSelective(OrderGroupInfo record);

    int updateByPrimaryKeySelective(OrderGroupInfo record);

    GroupOrderInfo selectGroupOrderByOrderSn(@Param("orderSn") String orderSn);

    GroupOrderInfo selectByOrderSnAndOrderType(@Param("orderSn") String orderSn);

    GroupOrderInfo getByVerification(@Param("verificationCode") Long verificationCode);

    GroupOrderInfo getSomeInfoById(@Param("id") Long id);

    /**
     * orderStatus limits the children of parentSn to one status; selectAllSubOrderIdInfos returns
     * only the children's ids.
     */
    List<GroupOrderInfo> selectSubOrderInfos(@Param("parentSn") String parentSn, @Param("orderStatus") Integer orderStatus);

    List<Long> selectAllSubOrderIdInfos(@Param("parentSn") String parentSn);

    List<GroupOrderInfo> selectTimeOutOrders(@Param("expireMinute") Long expireMinute);

    List<GroupOrderInfo> getByOrderStatusUnuse(@Param("status") Integer status, @Param("orderType") String orderType, @Param("day") Integer day);

    /**
     * Because it returns a boxed Integer, the result can be null when the query yields no row, so
     * null-check it before unboxing.
     */
    Integer hasUserOrder(@Param("goodsId") Long goodsId, @Param("userId") Long userId);

    List<GroupOrderInfo> selectUserGroupOrderByParam(GroupPurchaseOrderListParam param);

    List<GroupOrderInfo> merchantOrderList(MerchantH5OrderParam param);

    List<GroupOrderInfo> getManagePageListOrder(MerchantManageOrderParam param);
}
