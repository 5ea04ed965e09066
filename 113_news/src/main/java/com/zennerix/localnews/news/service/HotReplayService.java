package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.ReplyOperateParam;

/**
 * 热评
 */
public interface HotReplayService {

    /**
     * 设置热评：近期点赞数达到配置数量的评论标为热评
     */
    void calHotReplay();

    /**
     * 评论操作 1：设置仅用户可见  2：设置热门 3：取消热门
     * @return 是否有评论被修改
     */
    Boolean operateReply(ReplyOperateParam param);
}
