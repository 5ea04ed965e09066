/*
 * Holds one row of the help leaderboard, or a single user's standing.
 */
package com.zennerix.localnews.activity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(description = "助力排行信息")
public class HelpRankInfo {

    @ApiModelProperty("助力者id")
    private Long id;

    /**
     * In the paged list this is the position across pages, so page 2 of size 10 starts at 11; for
     * one user it is countAhead plus one.
     */
    @ApiModelProperty("排名")
    private Integer rank;

    @ApiModelProperty("助力者类型：1个人用户 2团队")
    private Byte type;

    @ApiModelProperty("用户id（团队为创建人）")
    private Long userId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("头像")
    private String img;

    @ApiModelProperty("地区名")
    private String areaName;

    @ApiModelProperty("助力值")
    private Integer helpCount;
}
