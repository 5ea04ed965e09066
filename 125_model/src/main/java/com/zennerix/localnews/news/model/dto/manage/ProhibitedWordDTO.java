/*
 * A prohibited word as the admin console lists it: its id, the word and when it was created.
 */
package com.zennerix.localnews.news.model.dto.manage;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * A reply prohibited word as the admin console lists it.
 */
@Data
@ApiModel(description = "违禁词")
public class ProhibitedWordDTO {

    @ApiModelProperty("违禁词id")
    private Long id;

    @ApiModelProperty("违禁词")
    private String word;

    /**
     * Jackson writes this as "yyyy-MM-dd HH:mm:ss" in GMT+8, so clients get the same wall-clock
     * text whatever the server's time zone.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;
}
