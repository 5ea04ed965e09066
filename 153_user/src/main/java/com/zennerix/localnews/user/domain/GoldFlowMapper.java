/*
 * MyBatis mapper over a user's gold flow records. It adds one record and queries records through a
 * GoldFlowParam. For one user it lists flow details, sums yesterday's gold, and counts the gold
 * tied to one post.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.param.GoldFlowParam;
import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.GoldFlow;
import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GoldFlowMapper {
    Integer addGoldFlow(GoldFlow goldFlow);

    List<GoldFlow> queryGoldFlows(GoldFlowParam goldFlowParam);

    BigDecimal getYesterdayGold(Long userId);

    List<FlowDetail> listGoldFlow(Long userId);

    Integer countGoldByPostId(@Param("postId") Long postId, @Param("userId") Long userId);

}
