package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.param.GoldFlowParam;
import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.GoldFlow;

import java.math.BigDecimal;
import java.util.List;

/**
 * Gold flow records: single or batch inserts, plus per-user and per-post queries and daily
 * summaries.
 */
public interface GoldFlowService {

    /**
     * 添加金币流水 单条
     * @param goldFlow
     * @return
     */
    int addGoldFlow(GoldFlow goldFlow);

    /**
     * 添加金币流水 多条
     * @param goldFlowList
     */
    void addGoldFlow(List<GoldFlow> goldFlowList);

    /**
     * 查询用户金币流水详情
     * @param goldFlowParam
     * @return
     */
    List<GoldFlow> getUserGoldFlow(GoldFlowParam goldFlowParam);
    
    /**
     * 查询我的昨日收益
     * @param userId 用户ID
     * @return
     */
    BigDecimal getYesterdayGold(Long userId);
    
    /**
     * 查询金币每日收益明细
     * @param userId 用户ID
     * @return
     */
    List<FlowDetail> listGoldFlow(Long userId);
    
    /**
     * 统计用户在指定帖子上的金币流水
     * @param postId 帖子ID
     * @param userId 用户ID
     * @return
     */
    Integer countGoldByPostId(Long postId, Long userId);
    
}
