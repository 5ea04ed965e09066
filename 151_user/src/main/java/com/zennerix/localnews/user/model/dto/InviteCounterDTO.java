/*
 * Summarises invitations: total count, ranking percentage and scrolling barrage notes.
 */
package com.zennerix.localnews.user.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(description = "收徒信息汇总")
@Data
public class InviteCounterDTO {

    @ApiModelProperty("收徒数量总数")
    private Long total;

    /**
     * Preformatted with the percent sign, so callers show it as is.
     */
    @ApiModelProperty("收徒排名百分比，已包括%号")
    private String percent;

    @ApiModelProperty("收徒信息滚动弹幕")
    private List<String> scollNotes;
}
