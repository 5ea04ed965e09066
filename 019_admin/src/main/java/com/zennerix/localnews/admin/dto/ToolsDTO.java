/*
 * Extends the Tools value object with that tool's ToolsLocation entries, so one object carries
 * both; Lombok generates the accessors.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.localnews.thirdparty.vo.ToolsLocation;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * 工具信息表
 */
@Data
public class ToolsDTO extends Tools {

    /**
     * Each entry holds one region record that belongs to this tool.
     */
    @ApiModelProperty(value = "工具地区信息列表")
    private List<ToolsLocation> locationList;
}
