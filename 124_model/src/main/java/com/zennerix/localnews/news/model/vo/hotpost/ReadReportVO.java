/*
 * Result of a hot-post read report, carrying only whether the off-site access token has expired.
 * The field is a Boolean wrapper, so it is null when unset.
 */
package com.zennerix.localnews.news.model.vo.hotpost;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 热文阅读上报结果
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(description = "热文阅读上报结果")
public class ReadReportVO {

    @ApiModelProperty("站外访问凭证是否过期")
    private Boolean webTokenExpired;
}
