/*
 * Serializable facade-layer transfer object for one post image; Lombok @Data generates accessors,
 * equals and hashCode, and Swagger annotations document each field.
 */
package com.zennerix.localnews.news.facade.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * An image of a user's posts (post id, image address, image type and the category of the post).
 */
@Data
@ApiModel(description = "用户帖子图片")
public class ImgDTO implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible as long as the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("帖子ID")
    private Long id;

    @ApiModelProperty("图片地址")
    private String imgUrl;

    @ApiModelProperty("图片类型 IMG / VIDEO")
    private String type;

    @ApiModelProperty("内容类别 eg: POST")
    private String category;
}
