/*
 * Admin service that lists user feedback in pages. It passes the query parameters to
 * FeedbackMapper.listFeedBack and wraps the result in a PageWarper. The mapper is set once through
 * the constructor and held in a final field; the class also extends BaseService.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.FeedbackMapper;
import com.zennerix.localnews.admin.dto.UserFeedBackDTO;
import com.zennerix.localnews.admin.param.FeedbackParam;
import com.zennerix.localnews.admin.service.base.UserFeedbackService;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserFeedbackServiceImpl extends BaseService implements UserFeedbackService{

    private final FeedbackMapper feedbackMapper ;

    @Autowired
    public UserFeedbackServiceImpl(FeedbackMapper feedbackMapper) {
        this.feedbackMapper = feedbackMapper;
    }

    @Override
    public PageWarper<UserFeedBackDTO> listFeedBack(FeedbackParam feedbackParam) {
        return new PageWarper<>(feedbackMapper.listFeedBack(feedbackParam));
    }
}
