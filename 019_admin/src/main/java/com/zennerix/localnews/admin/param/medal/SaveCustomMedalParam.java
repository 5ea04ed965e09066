/*
 * Request body for creating or editing a medal: name, explanation, four image URLs, an expiry date
 * and the operator's id. Only medalId is unvalidated.
 */
package com.zennerix.localnews.admin.param.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description 新增或修改勋章信息入参
 */
@ApiModel("新增或修改勋章信息入参")
@Data
public class SaveCustomMedalParam {
    /**
     * Not validated, so it may be null.
     */
    @ApiModelProperty("勋章id")
    private Long medalId;
    @ApiModelProperty("勋章名称")
    @NotBlank
    @NotNull
    private String medalName;
    @ApiModelProperty("勋章说明")
    @NotBlank
    @NotNull
    private String medalExplain;
    @ApiModelProperty("勋章大图")
    @NotBlank
    @NotNull
    private String bigImgUrl;
    @ApiModelProperty("勋章缩略图")
    @NotBlank
    @NotNull
    private String thumbnailImgUrl;
    @ApiModelProperty("勋章失效图")
    @NotBlank
    @NotNull
    private String expiredImgUrl;
    @ApiModelProperty("勋章动图地址")
    @NotBlank
    @NotNull
    private String gifImgUrl;
    /**
     * Date-only pattern: no time part is read, so the value becomes midnight in the mapper's time
     * zone.
     */
    @NotNull
    @ApiModelProperty("有效期，格式：yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date expiredTime;
    @ApiModelProperty("当前操作用户id")
    @NotNull
    private Long currentUserId;

}
