/*
 * Admin service for reply-library categories. Each operation passes straight to the mapper with no
 * checks of its own, and the int results are whatever the mapper returns.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminReplyLibraryCategoryMapper;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.localnews.news.service.AdminReplyLibraryCategoryService;
import com.zennerix.newidea.component.vo.PageWarper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdminReplyLibraryCategoryServiceImpl implements AdminReplyLibraryCategoryService {

    @Resource
    private AdminReplyLibraryCategoryMapper adminReplyLibraryCategoryMapper;

    @Override
    public PageWarper<AdminReplyLibraryCategory> getList(AdminReplyLibraryCategoryParam param) {
        // The mapper list is wrapped as is. No paging or filtering is applied in this method.
        return new PageWarper<>(adminReplyLibraryCategoryMapper.getList(param));
    }

    @Override
    public AdminReplyLibraryCategory selectByPrimaryKey(Long id) {
        return adminReplyLibraryCategoryMapper.selectByPrimaryKey(id);
    }

    @Override
    public int insert(AdminReplyLibraryCategory adminReplyLibraryCategory) {
        return adminReplyLibraryCategoryMapper.insert(adminReplyLibraryCategory);
    }

    @Override
    public int updateByPrimaryKey(AdminReplyLibraryCategory adminReplyLibraryCategory) {
        return adminReplyLibraryCategoryMapper.updateByPrimaryKey(adminReplyLibraryCategory);
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        return adminReplyLibraryCategoryMapper.deleteByPrimaryKey(id);
    }
}
