/*
 * Client-facing list item of an editor message template. It has only an id, name and creation
 * time, with no content field.
 */
package com.zennerix.localnews.news.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * An editor message template as listed (without its content).
 */
@Data
@ApiModel(description = "编辑留言模板")
public class BasicEditorMessage {

    @ApiModelProperty("ID")
    private Long id;

    @ApiModelProperty("模板名称")
    private String templateName;

    @ApiModelProperty("创建时间")
    private Date createTime;
}
