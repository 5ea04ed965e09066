/*
 * Describes one row in a list of shared content: its title, read, share and clue counts, and the
 * id and type of the article it points to.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("我的分享文列表")
public class MerchantCounterShareContentDTO {
    @ApiModelProperty("内容title")
    private String title;

    @ApiModelProperty("阅读数")
    private Long readNum;

    @ApiModelProperty("分享数")
    private Integer shareNum;

    @ApiModelProperty("提供线索数")
    private Long clueNum;

    @ApiModelProperty("文章id")
    private Long relationId;

    /**
     * The type is a plain string, so values other than NEWS, FORUM and TOPIC are not rejected
     * here.
     */
    @ApiModelProperty("文章类型：NEWS-新闻 ，FORUM-帖子，TOPIC-话题")
    private String relationType;
}
