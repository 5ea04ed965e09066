/*
 * Maps one tool (toolId) to one area code with a whitelist or blacklist type.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

/**
 * 便民工具的投放区域, areaType 1: 白名单 2: 黑名单
 */
@Data
public class ToolsLocation {

    private Long id;

    private Long toolId;

    private String areaCode;

    private Integer areaType;
}
