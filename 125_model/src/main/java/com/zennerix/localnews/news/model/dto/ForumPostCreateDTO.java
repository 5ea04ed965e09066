/*
 * Response returned after publishing a post; it inherits the task-completion fields of
 * NewsCompleTaskDTO and adds share links, a payment-guide flag and a nested summary of the new
 * post.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@ApiModel("帖子发布返回实体")
@Data
public class ForumPostCreateDTO extends NewsCompleTaskDTO {
    @ApiModelProperty(value = "新闻分享跳转地址")
    private String shareUrl;

    @ApiModelProperty(value = "小程序分享跳转地址")
    private String appletShareUrl;

    @ApiModelProperty(value = "帖子返回实体")
    private ForumPost forumPost;

    @ApiModelProperty("1.2.0 用户支付完成后，支付引导跳转到开仓放粮的支付页面")
    private Boolean guidePayment;

    @Getter
    @Setter
    public static class ForumPost {
        @ApiModelProperty(value = "帖子id")
        private Long id;

        @ApiModelProperty(value = "帖子图片以及视频列表")
        private String postImgUrl;

        @ApiModelProperty(value = "帖子文本")
        private String textField;

        @ApiModelProperty(value = "帖子标题")
        private String title;
    }
}
