/*
 * Holds the original parameters of a post-detail request: the post id, the requesting and sharing
 * user ids, the area, the IP and a nested BasicParam. It extends BasicParam but also carries one
 * as a field, and equality includes the inherited fields.
 */
package com.zennerix.localnews.news.detail.context;

import com.zennerix.newidea.component.param.BasicParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 帖子详情初始请求参数
 */
@EqualsAndHashCode(callSuper = true)
@Data
@Builder
public class PostDetailOriginalParam extends BasicParam {

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("请求用户ID")
    private Long userId;

    @ApiModelProperty("站外分享用户ID")
    private Long shareUserId;

    @ApiModelProperty(value = "请求的基础参数", hidden = true)
    private BasicParam basicParam;

    @ApiModelProperty("请求区域")
    private String areaCode;

    @ApiModelProperty(value = "请求IP", hidden = true)
    private String ip;

    public PostDetailOriginalParam() {
    }

    public PostDetailOriginalParam(Long postId) {
        this.id = postId;
    }

    /**
     * The builder creates instances through this all-args constructor, which has to be written by
     * hand because the class declares other constructors; its parameter order must match the field
     * order.
     */
    PostDetailOriginalParam (Long id, Long userId, Long shareUserId, BasicParam basicParam, String areaCode
        , String ip) {
        this.id = id;
        this.userId = userId;
        this.shareUserId = shareUserId;
        this.basicParam = basicParam;
        this.areaCode = areaCode;
        this.ip = ip;
    }
}
