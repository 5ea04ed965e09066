/*
 * Names one leaderboard by a display title and a code, such as FORUM, INTERACT or INVITE, used to
 * locate or query it.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "排行榜基础信息")
public class BaseRankDTO {

    @ApiModelProperty("排行榜标题，发帖榜、互动榜等")
    private String rankTitle;

    @ApiModelProperty("排行榜编码，用于跳转进行定位或者作为参数查询,FORUM:发帖排行榜，INTERACT：互动排行榜，INVITE：收徒排行榜")
    private String rankCode;
}
