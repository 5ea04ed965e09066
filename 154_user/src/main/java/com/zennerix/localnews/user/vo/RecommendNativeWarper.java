/*
 * Response wrapper that pairs the list of recommended people with the category the client sends
 * back when paging.
 */
package com.zennerix.localnews.user.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 本地人的展现包装类
 */
@Data
public class RecommendNativeWarper {

    @ApiModelProperty(
            "推荐类型， NORMAL：普通的本地人推荐 " + " FILTER：筛选推荐 OTHER：其他推荐  "
                    + " 备注：NORMAL：平常在xx人栏目得到的列表 下拉、上划都传NORMAL"
                    + "FILTER：点筛选之后得到的列表，（注意）有数据的情况：下拉、上划都传FILTER"
                    + "OTHER：如果点筛选之后，没有命中数据，则会出现<其他推荐>栏目，这时候（注意） 下拉则传FILTER，上划则传OTHER "
    )
    private String recommendCategory;

    /**
     * Elements compare equal by userId alone.
     */
    @ApiModelProperty("推荐人列表")
    private List<RecommendNative> recommendNativeList;
}
