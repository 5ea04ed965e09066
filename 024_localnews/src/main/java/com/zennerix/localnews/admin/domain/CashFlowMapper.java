/*
 * MyBatis mapper for cash flow records, limited to create, read, update and delete by the Long
 * primary key; int results are affected row counts.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.user.vo.CashFlow;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CashFlowMapper {
    int deleteByPrimaryKey(Long id);

    int insert(CashFlow record);

    int insertSelective(CashFlow record);

    CashFlow selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(CashFlow record);

    int updateByPrimaryKey(CashFlow record);
}
