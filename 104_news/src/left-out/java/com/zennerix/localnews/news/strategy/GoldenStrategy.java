package com.zennerix.localnews.news.strategy;

import com.zennerix.localnews.news.param.ExecGoldCalParam;

public interface GoldenStrategy {
    /**
     * 支持的积分类型
     * @param type
     * @return
     */
    boolean support(int type);

    /**
     * 获取积分优先级
     * @return
     */
    default int order() {
        // Default is the lowest possible value; implementations override it to change precedence
        // among strategies.
        return Integer.MIN_VALUE;
    }

    /**
     * 计算获取的积分
     * @param execGoldCalParam
     */
    void calculator(ExecGoldCalParam execGoldCalParam);

    /**
     * 公共判断
     * @param execGoldParam
     */
    void commonJudgment(ExecGoldCalParam execGoldParam);
}
