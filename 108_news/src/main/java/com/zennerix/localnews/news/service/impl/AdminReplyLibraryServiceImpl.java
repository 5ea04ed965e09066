/*
 * Backs the reply library with a mapper, and most methods pass straight through to it.
 * generateVirtualReply is the one composed flow: for each category in the request it asks the
 * mapper for that category's count of random content strings, wraps each string as a reply, stores
 * the whole list on the request, and hands the request to the news reply service, which does the
 * generating and timing. Reply order follows category order, then the order the mapper returns.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.AdminReplyLibraryMapper;
import com.zennerix.localnews.news.model.param.AdminNewsReplyOriginalParam;
import com.zennerix.localnews.news.model.param.AdminReplyLibraryParam;
import com.zennerix.localnews.news.model.param.AdminReplyOriginalParam;
import com.zennerix.localnews.news.model.param.ReplyCategoryParam;
import com.zennerix.localnews.news.model.vo.AdminReplyLibrary;
import com.zennerix.localnews.news.model.vo.AdminReplyLibraryCategory;
import com.zennerix.localnews.news.service.AdminNewsReplyService;
import com.zennerix.localnews.news.service.AdminReplyLibraryService;
import com.zennerix.localnews.news.vo.PageWarper;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 评论库：评论的维护，以及从各类别随机取评论生成马甲评论
 */
@Service
public class AdminReplyLibraryServiceImpl implements AdminReplyLibraryService {

    @Resource
    private AdminReplyLibraryMapper adminReplyLibraryMapper;

    @Resource
    private AdminNewsReplyService adminNewsReplyService;

    @Override
    public PageWarper<AdminReplyLibrary> getList(AdminReplyLibraryParam param) {
        // The mapper's full result list is wrapped in a PageWarper; no paging arguments are set in
        // this method.
        return new PageWarper<>(adminReplyLibraryMapper.getList(param));
    }

    @Override
    public AdminReplyLibrary selectByPrimaryKey(Long id) {
        return adminReplyLibraryMapper.selectByPrimaryKey(id);
    }

    @Override
    public int batchInsert(List<AdminReplyLibrary> adminReplyLibraryList) {
        // A null or empty list returns 0 without calling the mapper, so a batch insert never runs
        // with no rows.
        if (CollectionUtils.isEmpty(adminReplyLibraryList)) {
            return 0;
        }
        return adminReplyLibraryMapper.batchInsert(adminReplyLibraryList);
    }

    @Override
    public int updateByPrimaryKey(AdminReplyLibrary adminReplyLibrary) {
        return adminReplyLibraryMapper.updateByPrimaryKey(adminReplyLibrary);
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        return adminReplyLibraryMapper.deleteByPrimaryKey(id);
    }

    /**
     * Draws the asked number of random replies from each category and adds them to the news or post as
     * virtual replies, over the request's time window.
     */
    @Override
    public void generateVirtualReply(AdminReplyOriginalParam param) {
        // Starts empty, so a request without categories still gets an empty list set on it, and
        // generation is still invoked.
        List<AdminNewsReplyOriginalParam.Reply> replyList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(param.getAdminReplyLibraryCategoryList())) {
            for (AdminReplyLibraryCategory category : param.getAdminReplyLibraryCategoryList()) {
                // category.getNum() is how many random entries to draw from that category.
                for (String content : adminReplyLibraryMapper.getRandList(category.getId(), category.getNum())) {
                    AdminNewsReplyOriginalParam.Reply reply = new AdminNewsReplyOriginalParam.Reply();
                    reply.setContent(content);
                    replyList.add(reply);
                }
            }
        }
        // Replaces any list the request already carried.
        param.setList(replyList);
        adminNewsReplyService.doGenerateReply(param);
    }

    @Override
    public List<AdminReplyLibrary> getReplyByCategoryId(ReplyCategoryParam param) {
        // Reads through the mapper's random-list query, passing the whole parameter object.
        return adminReplyLibraryMapper.getRandListByCategoryId(param);
    }
}
