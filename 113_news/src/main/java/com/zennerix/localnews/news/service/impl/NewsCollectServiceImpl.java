/*
 * Serves news collecting by delegating to the post collect service, which toggles the collection
 * record. The news id is carried over as the post id together with the user id.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.action.PostCollectService;
import com.zennerix.localnews.news.model.entity.ForumPostCollectEntity;
import com.zennerix.localnews.news.service.NewsCollectService;
import com.zennerix.localnews.news.vo.NewsCollect;
import com.zennerix.newidea.component.bo.Message;

import org.springframework.stereotype.Service;

/**
 * 收藏：帖子（type 3）的收藏记录由帖子收藏服务维护
 */
@Service
public class NewsCollectServiceImpl implements NewsCollectService {

    private PostCollectService postCollectService;

    @Override
    public Message collectNews(NewsCollect newsCollect, Integer platform, String areaCode) {
        // Only userId and newsId are carried into the entity; the entity's builder sets newsId as
        // postId.
        return postCollectService.collectNews(ForumPostCollectEntity.builder()
                .userId(newsCollect.getUserId()).postId(newsCollect.getNewsId()).build());
    }

    public NewsCollectServiceImpl(PostCollectService postCollectService) {
        this.postCollectService = postCollectService;
    }
}
