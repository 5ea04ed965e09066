/*
 * Response item for the home recommendation feed, described for Swagger documentation. An instance
 * holds either a news entry with an optional advert and a post, or a list of videos, depending on
 * which constructor builds it; every field stays mutable through its setter.
 */
package com.zennerix.localnews.news.dto;

import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.vo.News;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "【新版】首页推荐的返回结果")
public class HomeRecommend4Client {

    @ApiModelProperty(value = "推荐新闻，包括视频新闻、组图新闻")
    private News news;

    @ApiModelProperty(value = "插入的信息流广告,可能为null")
    private AdvertDTO advert;
    @ApiModelProperty(value = "推荐帖子")
    private ForumPostVo post;
    @ApiModelProperty(value = "插入的小视频列表，可能为null。列表长度12")
    private List<VideoDto> videos;

    /**
     * Leaves all fields null for the setters to fill.
     */
    public HomeRecommend4Client() {
    }

    /**
     * Fills news and advert; videos stay null.
     */
    public HomeRecommend4Client(News news, AdvertDTO advert) {
        this.news = news;
        this.advert = advert;
        this.post = post;
    }

    /**
     * Fills only the videos; news, advert and post stay null.
     */
    public HomeRecommend4Client(List<VideoDto> videos) {
        this.videos = videos;
    }

    public List<VideoDto> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoDto> videos) {
        this.videos = videos;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public AdvertDTO getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertDTO advert) {
        this.advert = advert;
    }

    public ForumPostVo getPost() {
        return post;
    }

    public void setPost(ForumPostVo post) {
        this.post = post;
    }

}
