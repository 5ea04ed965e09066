/*
 * MyBatis mapper that stores one PayFlow, and reads a user's FlowDetail rows back for one reward
 * type.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.PayFlow;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Gold flows of the users' accounts (table pay_flow).
 */
@Mapper
public interface PayFlowMapper {

    /**
     * The int result is the row count MyBatis reports for the insert.
     */
    int insert(PayFlow payFlow);

    /** The user's flows of one reward type since midnight, newest first. */
    List<FlowDetail> listToday(@Param("userId") Long userId, @Param("rewardType") Byte rewardType);
}
