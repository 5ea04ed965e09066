package com.zennerix.localnews.user.domain;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GoldFlowMapper {
    Integer addGoldFlow(com.zennerix.localnews.user.vo.GoldFlow goldFlow);

    List<com.zennerix.localnews.user.vo.GoldFlow> queryGoldFlows(com.zennerix.localnews.user.param.GoldFlowParam goldFlowParam);

    BigDecimal getYesterdayGold(Long userId);

    List<com.zennerix.localnews.user.vo.FlowDetail> listGoldFlow(Long userId);

    Integer countGoldByPostId(@Param("postId") Long postId, @Param("userId") Long userId);

}
