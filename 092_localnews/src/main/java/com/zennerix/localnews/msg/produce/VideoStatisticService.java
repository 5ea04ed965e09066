package com.zennerix.localnews.msg.produce;

import com.zennerix.localnews.msg.param.VideoBlackParam;
import com.zennerix.localnews.msg.param.VideoShareParam;
import com.zennerix.localnews.msg.param.VideoViewParam;

/**
 * Description : 视频相关统计发送接口.
 */
public interface VideoStatisticService {


    /**
     * 视频失败
     * @param videoBlackParam
     */
    void pushVideoBlackData(VideoBlackParam videoBlackParam);


    /**
     * 分享视频
     * @param videoShareParam
     */
    void pushShareData(VideoShareParam videoShareParam);

    /**
     * 阅读视频
     * @param videoViewParam
     */
    void pushViewData(VideoViewParam videoViewParam);

    /**
     * 评论视频
     * @param videoId
     * @param userId
     */
    void pushCommentData(Long videoId, Long userId);
}
