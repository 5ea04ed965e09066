/*
 * Serves the activity data of forum posts from forum_post_activity through one mapper. It offers a
 * paged listing, a lookup by primary key, and a save that upserts by post ID. Keying the save on
 * the post ID keeps at most one row per post from this path. The listing relies on PageHelper's
 * thread-bound paging around the mapper query.
 */
package com.zennerix.localnews.news.activity.impl;

import com.zennerix.localnews.news.activity.ActivityPostService;
import com.zennerix.localnews.news.domain.activity.ForumPostActivityMapper;
import com.zennerix.localnews.news.model.dto.activity.ActivityPostItemDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostActivityEntity;
import com.zennerix.localnews.news.model.param.activity.ActivityPostPageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;
import com.zennerix.newidea.component.bo.Message;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * Activity posts: the posts that have a row in forum_post_activity (one row a post).
 */
@Service
public class ActivityPostServiceImpl implements ActivityPostService {

    private final ForumPostActivityMapper forumPostActivityMapper;

    public ActivityPostServiceImpl(ForumPostActivityMapper forumPostActivityMapper) {
        this.forumPostActivityMapper = forumPostActivityMapper;
    }

    @Override
    public PageWarper<ActivityPostItemDTO> queryByPage(ActivityPostPageParam param) {
        // PageHelper pages only the next query run on this thread, so nothing may query between
        // this line and queryByPage.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        // PageWarper is built from the list that PageHelper paged, which carries the page totals.
        return new PageWarper<>(forumPostActivityMapper.queryByPage(param));
    }

    @Override
    public ForumPostActivityEntity getDetail(Long id) {
        return forumPostActivityMapper.selectByPrimaryKey(id);
    }

    /**
     * Writes the post's activity row: a new one, or the given values over the post's existing one.
     */
    @Override
    public Message save(ForumPostActivityEntity entity) {
        // The lookup is by post ID, not by the entity's own ID, so an ID the caller supplies
        // doesn't decide between insert and update.
        ForumPostActivityEntity existing = forumPostActivityMapper.selectByPostId(entity.getPostId());
        if (existing == null) {
            entity.setCreateTime(new Date());
            return Message.build(forumPostActivityMapper.insert(entity));
        }
        // Taking the existing row's ID makes the selective update hit that row. Null fields in the
        // entity keep the stored values, and the create time is left alone.
        entity.setId(existing.getId());
        entity.setModifyTime(new Date());
        return Message.build(forumPostActivityMapper.updateByPrimaryKeySelective(entity));
    }
}
