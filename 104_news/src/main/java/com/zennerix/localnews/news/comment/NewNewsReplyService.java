/*
 * Declares the reply operations for news and forum posts: paged and non-paged listings, posting,
 * deleting, likes, reply details, post-reply hooks, statistics and an admin delete. Most
 * user-facing calls take a BasicParam alongside their own parameter object. Results come back as
 * PageWarper pages, DTOs, a Json-wrapped ReplyDTO or a Message, while the hook and statistics
 * methods return nothing.
 */
package com.zennerix.localnews.news.comment;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyListDTO;
import com.zennerix.localnews.news.model.dto.ReplyDTO;
import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.param.NewsReplyLikeParam;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.param.UserReplyParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;

public interface NewNewsReplyService {


    PageWarper<NewsReplyDTO> queryReplyList(NewsReplyParam newsReplyParam, BasicParam basicParam);

    Json<ReplyDTO> doReply(NewsReplyAddParam newsReplyAddParam, BasicParam basicParam);

    void saveForumPostReplyRecord(Long forumId, Long userId, Date replyTime);

    PageWarper<MyReplysVO> selectMyReplys(UserReplyParam param, BasicParam basicParam);

    /**
     * Needs the news type as well as the news, reply and user ids, and returns a NewsReplyDTO
     * rather than a status flag.
     */
    NewsReplyDTO delMyReply(Long newsId, Long replyId, Long userId, Byte newsType);

    void doTriggerUpdateInfo(Long starId, String changeStatus, String subCategoryIds);

    Message doProduceNewsReplyLike(NewsReplyLikeParam newsReplyLikeParam);

    /**
     * Takes no arguments, so whatever it consumes has to come from state outside the call.
     */
    void doNewsReplyLikeConsume();

    NewsReplyDetailDTO getNewsReplyDetailDTO(Long replyId, Long newsId, Long userId, String osVersion,
                                             BasicParam basicParam);

    /**
     * Receives a score and a prompt alongside the reply entity and the original add request, and
     * returns nothing, so its effects show only through side effects.
     */
    void processWhenReply(NewsReply newsReply, NewsReplyAddParam param, Integer score, String prompt);

    void processWhenReplySuccess(NewsReply newsReply);

    void pushPostReplyATMessage(NewsReply newsReply, ForumPostVo forumPostVo);

    void updateComment(NewsReply newsReply);

    Boolean doDealHistoryReply();

    void statisticalPostReply();

    NewsReplyListDTO replyList(NewsReplyParam newsReplyParam, BasicParam basicParam);

    // 管理后台-回复相关
    void delReply(Long newsId, Long replyId);
}
