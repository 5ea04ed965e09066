/*
 * Serializable, Swagger-documented channel row that both NewsKindMapper.selectAll and
 * UserKindMapper.selectMyKinds return; it declares no serialVersionUID, so the JVM computes one
 * from the class shape.
 */
package com.zennerix.localnews.news.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

import lombok.Data;

/**
 * A news channel (资讯分类/频道).
 */
@Data
@ApiModel(description = "新闻频道")
public class NewsKind implements Serializable {

    @ApiModelProperty("频道ID")
    private Long id;

    @ApiModelProperty("频道名称")
    private String name;

    @ApiModelProperty("是否默认频道 1是")
    private Integer isDefault;

    @ApiModelProperty("是否固定频道 1是")
    private Integer isFix;

    @ApiModelProperty("是否敏感频道")
    private Byte sensitiveFlag;

    @ApiModelProperty("排序")
    private Integer sortNo;
}
