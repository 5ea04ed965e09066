package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.dto.PaymentOrderInfoDTO;
import com.zennerix.localnews.payment.param.PaymentOrderParam;
import com.zennerix.localnews.payment.vo.PaymentOrder;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentOrderMapper {

    /**
     * 查询用户订单
     * @param param 查询参数
     * @return 用户订单
     */
    List<PaymentOrder> selectUserOrder(PaymentOrderParam param);


    /**
     * 查询订单
     * @param orderNo --
     * @return --
     */
    PaymentOrder queryByNo(String orderNo);


    /**
     * 添加订单
     * @param record --
     * @return --
     */
    int insertSelective(PaymentOrder record);


    /**
     * 根据主键更新订单
     * @param record --
     * @return --
     */
    int updateByPrimaryKey(PaymentOrder record);

    /**
     * 查询指定状态的支付订单
     * @param userId 用户id
     * @param status 状态
     * @param orderType 订单类型
     * @return 订单
     */
    PaymentOrder getUserPaymentOrderByStatus(@Param("userId") Long userId, @Param("status") Byte status, @Param("orderType") String orderType);

    /**
     * 修改订单状态
     * @param orderNo 订单号
     * @param status 状态
     * @return --
     */
    int updateRefundOrder(@Param("orderNo")String orderNo, @Param("status")Byte status);

    /**
     * 根据订单id查询订单
     * @param orderId 订单id
     * @return 订单
     */
    PaymentOrder queryByOrderId(Long orderId);

    /**
     * 根据订单号查询订单
     * @return ---
     */
    PaymentOrderInfoDTO getByOrderSn(@Param("orderSn")String orderSn, @Param("status")Integer status);
}
