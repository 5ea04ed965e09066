package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.UserFeedBackDTO;
import com.zennerix.localnews.admin.param.FeedbackParam;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 用户反馈Service
 */
public interface UserFeedbackService {

    /**
     * 用户反馈列表
     *
     * @param param 查询参数
     * @return PageWarper
     */
    PageWarper<UserFeedBackDTO> listFeedBack(FeedbackParam param);
}
