package com.zennerix.localnews.news.model.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;

/**
 * Admin short-video list query; only the inherited paging fields.
 */
@ApiModel(description = "小视频列表参数")
public class VideoParam extends PageParam {
}
