/*
 * Spring service for reply-library categories that forwards each call to
 * AdminReplyLibraryCategoryMapper and returns the mapper's result unchanged. getList is the only
 * method that adds anything: it wraps the returned list in a PageWarper.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminReplyLibraryCategoryMapper;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.localnews.news.service.AdminReplyLibraryCategoryService;
import com.zennerix.localnews.news.vo.PageWarper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 评论库service
 *
 */
@Service
public class AdminReplyLibraryCategoryServiceImpl implements AdminReplyLibraryCategoryService {

    @Resource
    private AdminReplyLibraryCategoryMapper adminReplyLibraryCategoryMapper;

    @Override
    public PageWarper<AdminReplyLibraryCategory> getList(AdminReplyLibraryCategoryParam adminReplyLibraryCategoryParam) {
        // No page is started here, so the wrapper holds whatever list the mapper returns for the
        // given parameters.
        return new PageWarper<>(adminReplyLibraryCategoryMapper.getList(adminReplyLibraryCategoryParam));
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
