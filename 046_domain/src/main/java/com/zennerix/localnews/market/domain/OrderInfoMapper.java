/*
 * Declares the base MyBatis statements for order records. These cover create, read, update and
 * delete by key, and lookups by order number, verification code, user and goods. They also cover
 * counts and list queries filtered by status and source. Methods with one plain argument need no
 * @Param. Methods with several arguments name each one so the mapped SQL can refer to it.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderInfoMapper {

    int deleteByPrimaryKey(Long id);

    int insert(OrderInfo orderInfo);

    int insertSelective(OrderInfo orderInfo);

    OrderInfo selectByPrimaryKey(Long id);



    int updateByPrimaryKeySelective(OrderInfo orderInfo);

    int updateByPrimaryKey(OrderInfo orderInfo);

    /**
     * Order type is a primitive int here, so it can never be null, unlike the Integer taken by
     * selectByOrderSnAndOrderType.
     */
    OrderInfo selectByOrderSnAndType(@Param("orderSn") String orderSn, @Param("orderType") int orderType);

    /**
     * The String payType is bound under the key orderType.
     */
    OrderInfo selectByOrderSnAndTypeAndUserId(@Param("orderSn") String orderSn, @Param("orderType") String payType, @Param("userId") Long userId);

    int countOrderNumByUserId(@Param("userId") Long userId,@Param("queryType") int queryType);

    OrderInfo selectByOrderSnAndOrderType(@Param("orderSn") String orderSn, @Param("orderType") Integer orderType);

    OrderInfo selectByVerificationAndOrderType(@Param("verificationCode") String verificationCode, @Param("orderType") Integer orderType);

    int updateOrderStatusByOrderSnOrderType(OrderInfo orderInfo);

    OrderInfo getByVerification(@Param("verificationCode") Long verification);

    int countUserGoodsOrder(@Param("userId") Long userId, @Param("goodsId")  Long goodId);

    List<OrderInfo> queryUserGoodOrderInfo(@Param("userId") Long userId, @Param("goodsId") Long goodId);

    List<OrderInfo> getByOrderStatusRefunding(@Param("status") Integer status,@Param("source") String source);

    List<OrderInfo> getByOrderStatusUnuse(@Param("status") Integer status,@Param("source") String source);

    List<OrderInfo> getByOrderStatusUnpay(@Param("status") Integer status,@Param("source") String source);

    /**
     * 查询数据
     * @param orderId
     * @return
     */
    OrderInfo getSomeInfoById(Long orderId);

    OrderInfo selectLastOrderByGidStatus(@Param("goodsId") Long goodsId, @Param("status") Integer status, @Param("userId") Long userId);

    /**
     * The sctime argument reaches the statement under the key num.
     */
    int updateSctimeNumById(@Param("id") Long id, @Param("num") Long sctime);

    /**
     * The mapped statement must use the key parentOderSn exactly as spelled here.
     */
    OrderInfo selectByParentOrderSn(@Param("parentOderSn") String parentOrderSn);
}
