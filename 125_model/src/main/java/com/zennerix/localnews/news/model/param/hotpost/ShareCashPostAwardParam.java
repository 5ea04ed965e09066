/*
 * Carries a post id with the start and end of its award validity period, used to change when a hot
 * post's award applies.
 */
package com.zennerix.localnews.news.model.param.hotpost;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 变帖子的奖励时间
 */
@ApiModel(description = "变更热文贴的奖励时间")
@Data
public class ShareCashPostAwardParam {

    @ApiModelProperty("帖子ID")
    private Long id;

    /**
     * Jackson reads and writes both times as yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @ApiModelProperty("奖励有效期-开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date awardStartTime;

    @ApiModelProperty("奖励有效期-截止时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date awardEndTime;

}
