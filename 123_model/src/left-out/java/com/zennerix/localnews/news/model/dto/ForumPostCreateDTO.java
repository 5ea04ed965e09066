/*
 * Carries the result of creating a forum post: the post's fields sit in a nested object, next to a
 * share link and a payment-guidance flag, with Lombok generating accessors, equals, hashCode and
 * toString.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("帖子发布返回实体")
public class ForumPostCreateDTO {
    @Data
    public static class ForumPost{
        @ApiModelProperty(value = "帖子id")
        private Long id;

        @ApiModelProperty("帖子图片以及视频列表")
        private String postImgUrl;

        @ApiModelProperty("帖子文本")
        private String textField;

        @ApiModelProperty(value = "帖子标题")
        private String title;
    }

    @ApiModelProperty("新闻分享跳转地址")
    private String shareUrl;

    @ApiModelProperty(value = "帖子返回实体")
    private ForumPost forumPost;

    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    @ApiModelProperty("1.2.0 用户支付完成后，支付引导跳转到开仓放粮的支付页面")
    private Boolean guidePayment;
}
