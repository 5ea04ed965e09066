/*
 * MyBatis mapper with one lookup, which fetches the PaymentBlackBean for a user ID bound to the
 * statement as userId.
 */
package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.entity.PaymentBlackBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PaymentBlackMapper {

    /**
     * 根据用户ID查询
     * @param userId --
     * @return --
     */
    PaymentBlackBean selectByUserId(@Param("userId") Long userId);

}
