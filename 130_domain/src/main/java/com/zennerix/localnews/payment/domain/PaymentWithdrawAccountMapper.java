/*
 * MyBatis mapper giving insert, select, update and delete by primary key for
 * PaymentWithdrawAccount; PaymentWithdrawAccountExtendMapper inherits all of these.
 */
package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.entity.PaymentWithdrawAccount;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PaymentWithdrawAccountMapper {
    int deleteByPrimaryKey(Long id);

    int insert(PaymentWithdrawAccount record);

    int insertSelective(PaymentWithdrawAccount record);

    PaymentWithdrawAccount selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(PaymentWithdrawAccount record);

    int updateByPrimaryKey(PaymentWithdrawAccount record);
}
