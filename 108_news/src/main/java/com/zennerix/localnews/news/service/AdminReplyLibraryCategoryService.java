/*
 * Declares the admin operations on reply library categories: a paged listing and by-id lookup,
 * insert, update and delete, each write returning an int.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminReplyLibraryCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 评论库类别service
 */
public interface AdminReplyLibraryCategoryService {

    PageWarper<AdminReplyLibraryCategory> getList(AdminReplyLibraryCategoryParam param);

    AdminReplyLibraryCategory selectByPrimaryKey(Long id);

    int insert(AdminReplyLibraryCategory adminReplyLibraryCategory);

    int updateByPrimaryKey(AdminReplyLibraryCategory adminReplyLibraryCategory);

    int deleteByPrimaryKey(Long id);
}
