package com.zennerix.localnews.news.service;

import com.zennerix.localnews.admin.param.OptimizationNoticeParam;

/**
 * 综合推荐池定时任务service
 */
public interface MixRecommandQuarzService {

    /**
     * 帖子被选为优质头条的通知：发放奖励、推送消息并更新通知状态
     * @param optimizationNoticeParam 包含帖子id的参数
     * @return 是否发放奖励成功
     */
    Boolean doSendOptimizationNotice(OptimizationNoticeParam optimizationNoticeParam);
}
