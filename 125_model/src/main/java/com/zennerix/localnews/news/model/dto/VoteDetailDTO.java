/*
 * Carries the details of one vote plugin (options, button state and action, labels, layout and
 * deadline) to clients as JSON; Lombok generates accessors, the builder and constructors, and the
 * Swagger annotations describe each field.
 */
package com.zennerix.localnews.news.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import com.zennerix.localnews.activity.dto.VoteOptionDTO;

import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "投票插件详情")
public class VoteDetailDTO {

    @ApiModelProperty(value = "投票插件ID")
    private Long voteId;

    @ApiModelProperty(value = "投票插件名称")
    private String name;

    @ApiModelProperty(value = "投票选项类型，RADIO：单选，CHECKBOX：多选")
    private String optionType;

    @ApiModelProperty(value = "投票按钮状态,ENABLE:可点击，DISABLE：不可点击")
    private String status;

    @ApiModelProperty(value = "投票按钮触发动作，VOTE:投票，SHARE：引导分享")
    private String action;

    @ApiModelProperty(value = "投票对应显示文案，为空时不显示。eg：你已投票、投票活动已结束")
    private String statusLabel;

    @ApiModelProperty(value = "投票状态副标题，如果为null则不显示,eg:今日还可再投N次")
    private String subTitle;

    @ApiModelProperty(value = "布局方案，TEXT：竖排纯文字布局，IMG：两列的图片布局")
    private String layoutType;

    @ApiModelProperty(value = "投票选项信息")
    private List<VoteOptionDTO> options;

    /**
     * Fields marked hidden are left out of the API docs only; Jackson still serializes them.
     */
    @ApiModelProperty(value = "投票限制（策略），DAY:每日上限，MAX：总数上限", hidden = true)
    private String voteStrategy;

    @ApiModelProperty(value = "投票截止时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime;

    @ApiModelProperty(value = "投票是否已过期", hidden = true)
    private Boolean expired;

    @ApiModelProperty(value = "最多投票次数，根据投票策略不同，定义不同", hidden = true)
    private Integer max;

}
