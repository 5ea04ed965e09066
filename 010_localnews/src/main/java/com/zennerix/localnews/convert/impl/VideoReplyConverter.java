/*
 * Converts a spider video comment and every comment below it, found recursively by matching parent
 * ids, into NewsReply records. The records are appended in depth-first order to a list that the
 * caller supplies. judgeNewsReplyLevel drives the walk over the full comment list, and
 * newsCommentToReply builds each record, taking its root id, level and parent fields from the
 * reply built one step up.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.sync.vo.local.NewsReply;
import com.zennerix.localnews.sync.vo.spider.VideoComment;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class VideoReplyConverter {

    /**
     * 递归将评论及其所有子评论转换为回复，并加入结果列表
     * @param resultList 结果列表
     * @param videoComment 当前评论
     * @param allComent 全部评论，用于查找子评论
     * @param parentReply 父级回复，顶级评论为null
     * @return 结果列表
     */
    public List<NewsReply> judgeNewsReplyLevel(List<NewsReply> resultList, VideoComment videoComment, List<VideoComment> allComent, NewsReply parentReply){
        if(Objects.isNull(videoComment)){
            return resultList;
        }
        // Each reply is added before its children, so every parent precedes its descendants in
        // resultList, and it is passed down so children can read its id and level.
        NewsReply newsReply = newsCommentToReply(videoComment,parentReply);
        resultList.add(newsReply);

        if(!CollectionUtils.isEmpty(allComent)){
            Iterator<VideoComment> it = allComent.iterator();
            while(it.hasNext()){
                VideoComment videoCom = it.next();
                // Every call scans the whole comment list, matching children by comparing the
                // parent id and the current id as long values.
                if(Objects.nonNull(videoCom.getParentId()) && videoCom.getParentId().longValue() == videoComment.getId().longValue()){
                    judgeNewsReplyLevel(resultList,videoCom,allComent,newsReply);
                }
            }
        }
        return resultList;
    }

    private NewsReply newsCommentToReply(VideoComment videoComment,NewsReply parentReply){
        NewsReply reply = new NewsReply();
        reply.setInteractiveCount(0);
        reply.setDeleteFlag((byte) 0);
        reply.setType((byte) 2);
        reply.setHeadImg(videoComment.getAuthImg());
        reply.setNewsId(videoComment.getSourceId());
        reply.setAddTime(videoComment.getCreateTime());
        reply.setUserId(0L);
        reply.setId(videoComment.getId());
        reply.setLikeCount(videoComment.getPraiseTimes());
        reply.setDeleteFlag((byte) 0);
        reply.setUserNickname(videoComment.getNickName());
        reply.setStatus((byte) 1);
        reply.setParentId(Objects.isNull(videoComment.getParentId()) ? 0L : videoComment.getParentId());


        // Content longer than 500 characters keeps only its first 500; null or blank content is
        // stored as it is.
        if(StringUtils.isNotBlank(videoComment.getContent()) && videoComment.getContent().length() > 500){
            reply.setReplyContent(videoComment.getContent().substring(0,500));
        } else {
            reply.setReplyContent(videoComment.getContent());
        }

        if(Objects.nonNull(parentReply)){
            // Root id comes from the topmost reply: if top reply 5 has root 0, its child 9 gets
            // root 5, and 9's child inherits root 5.
            reply.setRootId(parentReply.getRootId() == 0 ? parentReply.getId() : parentReply.getRootId());
            // Levels stop at 2: a child of level 0 gets 1, while a child of level 1 or 2 gets 2.
            if(parentReply.getLevel() == 0){
                reply.setLevel((byte)1);
            } else {
                reply.setLevel((byte)2);
            }
            reply.setParentHeadImg(parentReply.getHeadImg());
            reply.setParentUserId(0L);
            reply.setParentUserNickname(parentReply.getUserNickname());
            reply.setParentId(parentReply.getId());
        } else {
            reply.setRootId(0L);
            reply.setLevel((byte) 0);
            reply.setParentId(0L);
        }
        return reply;
    }
}
