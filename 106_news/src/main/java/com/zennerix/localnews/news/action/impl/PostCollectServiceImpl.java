/*
 * Toggles whether a user has collected a post. If a collect row already exists, it is removed and
 * the post's collect count drops by one; otherwise the count rises by one and a new row is
 * inserted. Both branches return Message.build().
 */
package com.zennerix.localnews.news.action.impl;

import com.zennerix.localnews.news.action.PostCollectService;
import com.zennerix.localnews.news.domain.ForumPostCollectMapper;
import com.zennerix.localnews.news.model.entity.ForumPostCollectEntity;
import com.zennerix.localnews.news.model.entity.ForumPostTotalEntity;
import com.zennerix.localnews.news.service.ForumPostStatisticService;
import com.zennerix.newidea.component.bo.Message;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PostCollectServiceImpl implements PostCollectService {
    @Resource
    private ForumPostCollectMapper forumPostCollectMapper;
    @Resource
    private ForumPostStatisticService forumPostStatisticService;
    @Override
    public Message collectNews(ForumPostCollectEntity entity) {
        // Any count above zero for this user and post means the post is already collected, so this
        // call uncollects it.
        if (forumPostCollectMapper.queryCollect(entity.getUserId(),entity.getPostId())>0){
            forumPostCollectMapper.removeCollection(entity.getUserId(),entity.getPostId());
            ForumPostTotalEntity totalEntity = ForumPostTotalEntity.builder().postId(entity.getPostId()).collectCount(-1).build();
            forumPostStatisticService.addCount(totalEntity);
        }else {
            // For a new collect, the counter is raised before the row is stored, and addTime is
            // stamped with the current time just before the insert.
            ForumPostTotalEntity totalEntity = ForumPostTotalEntity.builder().postId(entity.getPostId()).collectCount(1).build();
            forumPostStatisticService.addCount(totalEntity);
            entity.setAddTime(new Date());
            forumPostCollectMapper.insert(entity);
        }
        return Message.build();
    }
}
