/*
 * Plain holder for one media item of a post, with Lombok accessors.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

/**
 * 帖子图片（帖子图片JSON数组的一项）
 */
@Data
public class PostImg {

    private String imgUrl;

    /** 类型：VIDEO 为视频（imgUrl 为其封面），其余为图片 */
    private String type;
}
