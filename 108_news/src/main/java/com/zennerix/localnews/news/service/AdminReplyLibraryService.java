/*
 * Declares upkeep of reply library entries by id and batch, plus two readers of the library:
 * turning random picks per category into virtual replies, and listing replies for a category.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.model.param.AdminReplyLibraryParam;
import com.zennerix.localnews.news.model.param.AdminReplyOriginalParam;
import com.zennerix.localnews.news.model.param.ReplyCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibrary;
import com.zennerix.localnews.news.vo.PageWarper;

import java.util.List;

public interface AdminReplyLibraryService {

    PageWarper<AdminReplyLibrary> getList(AdminReplyLibraryParam param);

    AdminReplyLibrary selectByPrimaryKey(Long id);

    int batchInsert(List<AdminReplyLibrary> adminReplyLibraryList);

    int updateByPrimaryKey(AdminReplyLibrary adminReplyLibrary);

    int deleteByPrimaryKey(Long id);

    /**
     * Fills the request with library content and passes it on to reply generation; nothing is
     * returned to the caller.
     */
    void generateVirtualReply(AdminReplyOriginalParam param);

    List<AdminReplyLibrary> getReplyByCategoryId(ReplyCategoryParam param);
}
