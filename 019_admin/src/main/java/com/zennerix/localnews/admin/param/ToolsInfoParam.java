/*
 * Extends Tools with a list of area entries; because callSuper is false, equals and hashCode
 * compare only that list.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.thirdparty.vo.Tools;
import com.zennerix.localnews.thirdparty.vo.ToolsLocation;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 工具
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ToolsInfoParam extends Tools {
    @ApiModelProperty(value = "工具地区信息列表")
    private List<ToolsLocation> toolAreaList;
}
