/*
 * Data holder for the post a reply belongs to, with Swagger field descriptions. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.news.model.dto;

import com.zennerix.localnews.vo.PostImgVo;

import java.util.List;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * The post a reply was written on, as shown beside the reply.
 */
@Data
@ApiModel(description = "评论所属帖子信息")
public class ReplyPostDTO {

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("状态")
    private Byte status;

    /**
     * Images of the post as PostImgVo items. Nothing here initializes the list, so it stays null
     * until it is set.
     */
    @ApiModelProperty("帖子图片")
    private List<PostImgVo> postImgList;
}
