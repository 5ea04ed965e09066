/*
 * Post writes and a freshness check on the forum post table through the mapper: soft delete by
 * status, topic list update, and a check for newer posts in an area. Updates build a fresh entity
 * holding only the id and the changed fields. Transcoding only logs.
 */
package com.zennerix.localnews.news.post.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.enums.PostStatusEnum;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.post.ForumPostService;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.bo.Message;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@Service("newsForumPostServiceImpl")
public class ForumPostServiceImpl implements ForumPostService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostServiceImpl.class);

    private final ForumPostMapper forumPostMapper;

    public ForumPostServiceImpl(ForumPostMapper forumPostMapper) {
        this.forumPostMapper = forumPostMapper;
    }

    /**
     * 删除帖子（作者删除）
     */
    @Override
    public Message deleteForumPost(Long postId) {
        ForumPostEntity entity = new ForumPostEntity();
        entity.setId(postId);
        // Soft delete: the row stays, with status USER_DELETE and a new modify time. The result is
        // success only if a row was updated, so an unknown id gives failure.
        entity.setStatus(PostStatusEnum.USER_DELETE.getCode());
        entity.setModifyTime(new Date());
        return Message.build(forumPostMapper.updateById(entity) > 0);
    }

    /**
     * Video transcoding is done by an outside service that does not run here: the post keeps its images as given.
     */
    @Override
    public void execTransCode(Long transPostId, String translateTitle, List<PostImgVo> postImgVos) {
        log.info("帖子[{}]无转码服务，保留原视频", transPostId);
    }

    /**
     * 更新帖子关联的话题
     */
    @Override
    public void updateTopic(Long postId, List<Long> topicIdList, Long userId) {
        ForumPostEntity entity = new ForumPostEntity();
        entity.setId(postId);
        // Ids are joined with commas after nulls are dropped; for example, [3, null, 7] gives
        // "3,7". A null list stores an empty string, which clears the topics rather than leaving
        // them unchanged.
        entity.setTopicIds(null == topicIdList ? "" : topicIdList.stream().filter(Objects::nonNull).map(String::valueOf)
                .collect(Collectors.joining(",")));
        forumPostMapper.updateById(entity);
    }

    /**
     * 地区内是否有在给定时间后发布的帖子
     */
    @Override
    public Boolean getContentUpdate(Date modifyTime, String areaCode) {
        // A missing time or area answers false without running a query.
        if (null == modifyTime || StringUtils.isBlank(areaCode)) {
            return false;
        }
        // Counts normal posts published strictly after the time and linked to the area through the
        // area relation table. The area code is bound as a parameter through apply's {0}.
        QueryWrapper<ForumPostEntity> wrapper = new QueryWrapper<ForumPostEntity>().eq("status", PostStatusEnum.NORMAL.getCode())
                .gt("publish_time", modifyTime)
                .apply("id IN (SELECT post_id FROM t_forum_post_area_relation WHERE area_code = {0})", areaCode);
        return forumPostMapper.selectCount(wrapper) > 0;
    }
}
