/*
 * Request fields used when replacing link placeholders in post content: user, area name and area
 * code, plus the fields of BasicParam.
 */
package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.param.BasicParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 替换帖子内容中跳转链接占位符所需的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ReplaceTopicNeedParam extends BasicParam {

    private Long userId;

    private String areaName;

    private String areaCode;
}
