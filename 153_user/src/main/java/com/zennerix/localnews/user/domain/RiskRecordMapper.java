/*
 * MyBatis mapper that saves one risk record, built from the RiskParam fields plus an Integer risk
 * value.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.RiskParam;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RiskRecordMapper {
    int insertRiskRecord(@Param("riskParam") RiskParam riskParam, @Param("risk") Integer risk);

}
