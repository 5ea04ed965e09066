/*
 * MyBatis mapper for UserPayorderRefundBean refund records, which can be found by primary key or
 * by order number. Inserts come in full and selective forms. Updates can target a row through the
 * whole bean, either by order number or by primary key.
 */
package com.zennerix.localnews.payment.domain;

import com.zennerix.localnews.payment.param.UserPayorderRefundBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserPayorderRefundMapper {

    /**
     * 根据id 删除
     * @param id --
     * @return --
     */
    int deleteByPrimaryKey(Long id);

    /**
     * 全量插入
     * @param userPayorderRefundBean --
     * @return --
     */
    int insert(UserPayorderRefundBean userPayorderRefundBean);

    /**
     * 插入
     * @param userPayorderRefundBean --
     * @return --
     */
    int insertSelective(UserPayorderRefundBean userPayorderRefundBean);


    UserPayorderRefundBean selectByPrimaryKey(Long id);


    UserPayorderRefundBean selectByOrderNo(String orderNo);


    int updateByOrderNo(UserPayorderRefundBean refundBean);


    int updateByPrimaryKeySelective(UserPayorderRefundBean userPayorderRefundBean);



}
