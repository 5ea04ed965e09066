/*
 * Saves a feedback row through BaseFeedbackMapper and returns the mapper's result. When the caller
 * left the create time unset, it is stamped with the current time. The passed object itself is
 * changed.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseFeedbackMapper;
import com.zennerix.localnews.base.service.FeedbackService;
import com.zennerix.localnews.common.vo.Feedback;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Stores user feedback.
 */
@Service
public class FeedbackServiceImpl implements FeedbackService {

    private final BaseFeedbackMapper baseFeedbackMapper;

    public FeedbackServiceImpl(BaseFeedbackMapper baseFeedbackMapper) {
        this.baseFeedbackMapper = baseFeedbackMapper;
    }

    @Override
    public int insertSelective(Feedback feedback) {
        if (feedback.getCreateTime() == null) {
            feedback.setCreateTime(new Date());
        }
        return baseFeedbackMapper.insertSelective(feedback);
    }
}
