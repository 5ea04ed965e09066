/*
 * MyBatis mapper for approval history records, offering only create, read, update and delete by
 * the record's Long id; each int result is an affected row count.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.ApproveHistoryBean;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: 审批表(活动,店铺)
 */
@Mapper
public interface ApproveHistoryMapper {
    int deleteByPrimaryKey(Long id);

    int insert(ApproveHistoryBean record);

    int insertSelective(ApproveHistoryBean record);

    ApproveHistoryBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(ApproveHistoryBean record);

    int updateByPrimaryKey(ApproveHistoryBean record);
}
