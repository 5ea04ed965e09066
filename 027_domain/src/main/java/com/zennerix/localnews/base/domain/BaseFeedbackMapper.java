/*
 * MyBatis mapper that inserts one feedback row and returns the number of rows inserted.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.Feedback;

import org.apache.ibatis.annotations.Mapper;

/**
 * User feedback (table feedback).
 */
@Mapper
public interface BaseFeedbackMapper {

    int insertSelective(Feedback feedback);
}
