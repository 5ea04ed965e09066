package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RiskRecordMapper {
    int insertRiskRecord(@Param("riskParam") com.zennerix.localnews.user.param.RiskParam riskParam, @Param("risk") Integer risk);

}
