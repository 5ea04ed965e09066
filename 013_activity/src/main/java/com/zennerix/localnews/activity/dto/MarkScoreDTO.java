/*
 * Holds the inputs for scoring a spoken red-packet command. These are the user being scored, the
 * packet, the recording's object-storage location and the command length.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * Discription:语音评分实体
 */
@Data
@ApiModel(description = "语音评分实体")
public class MarkScoreDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * required=true only marks the field in the Swagger docs and does not validate it at runtime.
     */
    @ApiModelProperty(value = "评分用户id", required = true)
    private Long userId;

    @ApiModelProperty(value = "红包id", required = true)
    private Long rpId;

    @ApiModelProperty(value = "口令oss地址", required = true)
    private String commandUrl;

    @ApiModelProperty(value = "口令长度", required = true)
    private Integer commandLength;
}
