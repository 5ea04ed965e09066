package com.zennerix.localnews.news.comment.service;

import com.zennerix.localnews.news.model.dto.NewsReplyDTO;
import com.zennerix.localnews.news.model.dto.NewsReplyMirrorDTO;
import com.zennerix.localnews.news.model.param.NewsReplyParam;

import java.util.List;

/**
 * Contract behind the comment screens: counting, cached hot comments, reply mirrors and reply-list
 * post-processing. Only signatures are shown, so null, empty-list and cache-miss behaviour is set
 * by each implementation, not by this type.
 */
public interface CommentFacadeService {
    /**
     * 获取评论数量
     *
     * @param newsId   资讯id
     * @param id id
     * @param type     类型
     * @return 评论数量
     */
    Integer replyNum(Long newsId, Long id, String type);

    /**
     * 获取缓存热评
     *
     * @param userId      用户id
     * @param bizId       资讯/广点通id
     * @param bizType     评论业务类型
     * @return 热评数据
     */
    List<NewsReplyDTO> getCacheHotReply(Long userId, Long bizId, String bizType);

    /**
     * 填充回复镜像信息
     *
     * @param newsReplyMirrorContainer 镜像容器
     * @param replyId                  评论id
     * @param commentIds               已展示回复镜像id集合
     */
    void dealSubMirrorDTO(NewsReplyMirrorDTO newsReplyMirrorContainer, Long replyId, List<Long> commentIds);

    /**
     * 做点赞、回复镜像、和生成二级回复操作
     *
     * @param newsReplyDTOS   评论数据集合
     * @param param           参数
     * @param isSecondComment 是否二级评论 true 是二级评论。false 不是二级评论
     * @return 评论数据集合
     */
    List<NewsReplyDTO> execReplyLogic(List<NewsReplyDTO> newsReplyDTOS, NewsReplyParam param, boolean isSecondComment);

    /**
     * 获取热评列表
     *
     * @param param 评论条件
     * @return 评论列表
     */
    List<NewsReplyDTO> getHotReplays(NewsReplyParam param);
}
