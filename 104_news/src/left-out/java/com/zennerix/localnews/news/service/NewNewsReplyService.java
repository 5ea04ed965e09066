/*
 * Declares the reply operations for news items: querying reply lists, posting a reply from a
 * NewsReplyAddParam together with the caller's BasicParam, deleting a user's own reply, producing
 * and consuming reply likes, per-reply detail, and reply statistics and counts.
 * doProduceNewsReplyLike returns a Message, while doNewsReplyLikeConsume takes no argument and
 * returns nothing, so the consumer cannot receive its work from its caller.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyDetailDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyListDTO;
import com.zennerix.localnews.news.dto.ReplyDTO;
import com.zennerix.localnews.news.model.param.NewsReplyAddParam;
import com.zennerix.localnews.news.model.param.NewsReplyLikeParam;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.param.ReplyOperateParam;
import com.zennerix.localnews.news.param.UserReplyParam;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.model.vo.NewsReply;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

public interface NewNewsReplyService {

    PageWarper<NewsReplyDTO> queryReplyList(NewsReplyParam newsReplyParam);

    /**
     * doReply returns a Json envelope around a ReplyDTO rather than a bare DTO, so callers read
     * the created reply from that wrapper.
     */
    Json<ReplyDTO> doReply(NewsReplyAddParam newsReply, BasicParam basicParam);

    void saveForumpostReplyRecord(Long postId, Long userId, Date replyTime);

    PageWarper<MyReplysVO> selectMyReplys(UserReplyParam param);

    NewsReplyDTO delMyReply(Long id, Long userId, Long newsId, Byte flag);

    void doTriggerUpdateInfo(Long id, String ownerFlag, String title);

    Message doProduceNewsReplyLike(NewsReplyLikeParam newsReplyLikeParam);

    void doNewsReplyLikeConsume();

    NewsReplyDetailDTO getNewsReplyDetailDTO(Long userId, Long newsId, Long id, String userOriginFlag);

    void processWhenReply(NewsReply newsReply, NewsReplyAddParam newsReplyAddParam, Integer appId, String userOriginFlag);

    void updateComment(NewsReply newsReply);

    Boolean doDealHistoryReply();

    void statisticalPostReply();

    Boolean operateReply(ReplyOperateParam param);

    NewsReplyListDTO replyList(NewsReplyParam param);

    /**
     * hotReplyList and replyNum are keyed by the same newsId, userId and flag triple, so a caller
     * can fetch a hot list and a count for the same context.
     */
    List<NewsReplyDTO> hotReplyList(Long newsId, Long userId, Integer size, String flag);

    Integer replyNum(Long newsId, Long userId, String flag);
}
