package com.zennerix.localnews.news.comment.service;

import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.entity.NewsReplyAllCountInfo;
import com.zennerix.localnews.news.model.param.NewsReplyParam;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import java.util.Date;
import java.util.List;

/**
 * 评论模块-门面服务
 */
public interface CommentFacadeService {
    /**
     *  统计回帖数量
     * @param newsId   新闻id
     * @param regionId 区域Id
     * @param nid      nid字段
     * @return 回帖数量
     */
    Integer replyNum(Long newsId, Long regionId, String nid);

    /**
     * 获取有缓存机制的热点回帖
     *
     * @param newsId
     * @param regionId
     * @param requestId
     * @return
     */
    List<NewsReplyDTO> getCacheHotReply(Long newsId, Long regionId, String requestId);


    /**
     * 处理跟回复的镜像
     *
     * @param mirrorDTO
     * @param regionId
     * @param replyIds
     */
    void dealSubMirrorDTO(NewsReplyMirrorDTO mirrorDTO, Long regionId, List<Long> replyIds);

    /**
     * 扩展执行回复逻辑
     *
     * @param list
     * @param param
     * @return
     */
    List<NewsReplyDTO> execReplyLogic(List<NewsReplyDTO> list, NewsReplyParam param, boolean checkUser);

    /**
     * 获取热点评论
     * @param param
     * @return
     */
    List<NewsReplyDTO> getHotReplays(NewsReplyParam param);

    /**
     * 获取审核的评论每日的数量
     */
    List<NewsReplyAllCountInfo> getAuditReplyCount(Date startTime,Date endTime);

    /**
     * Declared without a description or return value, so callers get no result or count back. The
     * argument is a ForumPostVo even though it is named newsReplyDTO. No rules on null or
     * duplicate posts are set here, so callers must look at the implementing class for them.
     */
    void addPostReply(ForumPostVo newsReplyDTO);
}
