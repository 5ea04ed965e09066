/*
 * Holder for one entry of a mixed client feed; Lombok @Data gives the accessors, and
 * @NoArgsConstructor gives an empty instance to fill through setters.
 */
package com.zennerix.localnews.news.vo;

import com.zennerix.localnews.news.dto.AdvertDTO;
import com.zennerix.localnews.news.dto.VideoDto;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.model.vo.topic.TopicVo;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * One item of a client list: a news item, an advert, a group of videos, a post or a recommended
 * topic (only one of them is set).
 */
@Data
@NoArgsConstructor
public class News4Client {

    /** 新闻 */
    private News news;

    /** 广告 */
    private AdvertDTO advert;

    /** 视频组 */
    private List<VideoDto> videos;

    /** 帖子 */
    private ForumPostVo post;

    /** 推荐话题 */
    private TopicVo recommendTopicVo;

    /**
     * Sets news and advert together, so an entry built this way can carry both; videos, post and
     * recommendTopicVo stay null.
     */
    public News4Client(News news, AdvertDTO advert) {
        this.news = news;
        this.advert = advert;
    }

    /**
     * Builds a video-group entry; news, advert, post and recommendTopicVo stay null.
     */
    public News4Client(List<VideoDto> videos) {
        this.videos = videos;
    }
}
