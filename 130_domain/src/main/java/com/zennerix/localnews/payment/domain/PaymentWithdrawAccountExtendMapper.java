/*
 * MyBatis mapper that inherits every base withdraw-account operation and adds one list query
 * filtered by both userId and type.
 */
package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.entity.PaymentWithdrawAccount;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentWithdrawAccountExtendMapper extends PaymentWithdrawAccountMapper {

    List<PaymentWithdrawAccount> selectByUserIdAndType(@Param("userId") Long userId, @Param("type") Byte type);
}
