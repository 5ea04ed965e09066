/*
 * Short "note" posted by a user, carrying author details, text, posting time and a validity
 * period, exposed as a Lombok data class.
 */
package com.zennerix.localnews.im.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 小纸条
 */
@Data
@ApiModel(description = "小纸条信息")
public class Note {

    @ApiModelProperty(value = "小纸条id")
    private Long id;

    @ApiModelProperty(value = "作者id")
    private Long userId;

    @ApiModelProperty(value = "作者头像")
    private String userImg;

    @ApiModelProperty(value = "小纸条文本")
    private String textField;

    /**
     * Counted in days; nothing in this class enforces a range.
     */
    @ApiModelProperty(value = "有效期(单位:天)")
    private Integer validDay;

    @ApiModelProperty(value = "发布时间")
    private Date displayTime;

}
