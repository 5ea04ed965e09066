/*
 * Holds the title, image URL and jump URL for the topic-square and city-friends entries, each
 * overridable under forum.config.crumbs.
 */
package com.zennerix.localnews.news.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@Data
@ConfigurationProperties("forum.config.crumbs")
public class LocalCrumbsProperties {

    /**
     * Relaxed binding maps each field to a kebab-case key, e.g.
     * forum.config.crumbs.topic-square-title.
     */
    private String topicSquareTitle = "话题广场";
    private String cityFriendsTitle = "同城交友";

    private String topicSquareImgUrl = "https://static.example/localnews_test/png/20201012/H8UKWHWUXWQJNYXZ24PELAPYBYWT3FZ8N36GKD.png";
    private String cityFriendsImgUrl = "https://static.example/localnews_test/png/20201012/H8UKWHWUXWQJNYXZ24PELAPYBYWT3A6TP36GKE.png";

    private String topicSquareJumpUrl = "wst://community/topicList";
    /**
     * The key here is city-friend-jump-url, without the s used by the other city-friends keys.
     */
    private String cityFriendJumpUrl = "wst://local/localList";

}
