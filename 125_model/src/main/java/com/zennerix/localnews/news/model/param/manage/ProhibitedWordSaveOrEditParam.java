/*
 * Request body for adding or editing a prohibited word. The id decides which: null means add, a
 * value means edit.
 */
package com.zennerix.localnews.news.model.param.manage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * Adds a prohibited word (no id) or changes the word of an existing one (with id).
 */
@Data
@ApiModel(description = "新增或修改违禁词参数")
public class ProhibitedWordSaveOrEditParam {

    @ApiModelProperty("违禁词id，为空时新增")
    private Long id;

    @ApiModelProperty(value = "违禁词", required = true)
    @NotBlank(message = "违禁词不能为空")
    private String word;
}
