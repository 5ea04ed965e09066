/*
 * Adds order status updates, time- and status-based list queries and a bulk insert to the base
 * order mapper. Because it extends that interface, one injected mapper serves both sets of
 * statements. MyBatis binds each method to the mapped statement of the same name at runtime.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderInfo;
import com.zennerix.localnews.market.model.entity.OrderInfoForQuartz;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderInfoExtendMapper extends OrderInfoMapper{


    int updateOrderStatus(@Param("orderSn") String orderSn,@Param("orderStatus") int orderStatus);

    int updateProfitStatus(@Param("orderSn") String orderSn,@Param("orderStatus") int orderStatus);

    int updateSourceOrderStatus(@Param("orderSn") String orderSn,@Param("orderStatus") int orderStatus);

    /**
     * Passes the source status and the order status under separate keys in a single call.
     */
    int updateStatusForOrderInfo(@Param("orderSn") String orderSn,@Param("sourceOrderStatus") int sourceOrderStatus,@Param("orderStatus") int orderStatus);

    List<OrderInfoForQuartz> getLastMonthInfo();

    OrderInfo getLastOrderInfo();

    OrderInfo getStartOrderInfo();

    List<OrderInfo> getOrderInfoByStatus(@Param("type") int type);


    OrderInfo getOrderInfoByOrderId(String orderId);


    OrderInfo getOrderInfoByPrimaryKey(Long key);

    /**
     * The Java argument id reaches the statement as relationId, and the whole goodsId array as
     * goodsId.
     */
    List<OrderInfo> getOrderInfoByUserIdAndGoodsId(@Param("relationId") String id, @Param("goodsId") String[] goodsId);

    Integer insertOrderList(@Param("orderInfoList") List<OrderInfo> orderInfoList);

    List<OrderInfo> getOrderSnList(String orderSn);

    List<OrderInfo> selectCreateTimeGreatThen(@Param("type") int type, @Param("greatThan") int greatThan);

    /**
     * Statement keys differ from the Java names: type is bound as tbOrderType and
     * currentMinuteDate as timeLimit.
     */
    List<OrderInfo> selectBySourceAndTimeLimit(@Param("tbOrderType") String type, @Param("timeLimit") Date currentMinuteDate, @Param("orderStatus") Integer status);

}
