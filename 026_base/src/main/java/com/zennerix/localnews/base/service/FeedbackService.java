package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.vo.Feedback;

/**
 * 意见反馈
 */
public interface FeedbackService {

    /**
     * 保存意见反馈信息.
     *
     * @param feedback the feedback
     * @return int
     */
    int insertSelective(Feedback feedback);

}
