package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GoldFlowMapper {
    Integer addGoldFlow(com.zennerix.localnews.user.vo.GoldFlow p0);

    List<com.zennerix.localnews.user.vo.GoldFlow> queryGoldFlows(com.zennerix.localnews.user.param.GoldFlowParam p0);

    BigDecimal getYesterdayGold(Long p0);

    List<com.zennerix.localnews.user.vo.FlowDetail> listGoldFlow(Long p0);

    Integer countGoldByPostId(@Param("p0") Long p0, @Param("p1") Long p1);

}
