/*
 * Admin service for user opinions (feedback). It hands a paged opinion query and a selective
 * feedback update straight to AdminFeedbackMapper, with no checks or caching of its own.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.AdminFeedbackMapper;
import com.zennerix.localnews.admin.dto.AdminOpinionInfoDTO;
import com.zennerix.localnews.admin.param.AdminOpinionInfoParam;
import com.zennerix.localnews.admin.service.base.AdminOpinionService;
import com.zennerix.localnews.common.vo.Feedback;
import com.zennerix.newidea.component.vo.PageWarper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminOpinionServiceImpl implements AdminOpinionService {

    @Resource
    private AdminFeedbackMapper adminFeedbackMapper;

    @Override
    public PageWarper<AdminOpinionInfoDTO> queryOpinions(AdminOpinionInfoParam operationParam) {
        // The mapper result is wrapped directly, so paging depends on what selectOpinionList
        // returns.
        return new PageWarper<>(adminFeedbackMapper.selectOpinionList(operationParam));
    }

    @Override
    public int updateByPrimaryKeySelective(Feedback record) {
        // Returns the mapper's affected-row count unchanged.
        return adminFeedbackMapper.updateByPrimaryKeySelective(record);
    }
}
