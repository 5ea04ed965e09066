/*
 * Declares the reply operations for news items: a paged reply list for one news id, posting a
 * reply, listing and deleting a user's own replies, and listing replies a user has received.
 * Paging travels as an MPage, and the two writes report their outcome in a Json result.
 */
package com.zennerix.localnews.news.comment;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.dto.OldNewsReplyDto;
import com.zennerix.localnews.news.model.vo.MyReceiveReplysVO;
import com.zennerix.localnews.news.vo.OldMyReplysVO;
import com.zennerix.localnews.news.vo.OldNewsReply;

import java.util.List;

public interface NewsReplyService {


    /**
     * 新闻评论列表
     *
     * @param newsId
     * @param mPage
     * @return
     */
    List<OldNewsReplyDto> queryReplyList(Long newsId, MPage mPage);

    Json reply(OldNewsReply vo);

    List<OldMyReplysVO> selectMyReplys(Long userId, MPage mPage);

    Json delMyReply(Long replyId);

    List<MyReceiveReplysVO> myReceiveReplys(Long userId, MPage mPage);
}
