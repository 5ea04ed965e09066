/*
 * Request body for saving a medal grant: which medal, which users, when and by which operator.
 */
package com.zennerix.localnews.admin.param.medal;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * @Description 新增或修改勋章发放信息入参
 */

@ApiModel("新增或修改勋章发放信息入参")
@Data
public class SaveCustomMedalGrantParam {
    /**
     * Not validated, so it may be null.
     */
    @ApiModelProperty("授予勋章记录")
    private Long grantRecordId;
    @ApiModelProperty("勋章id")
    @NotNull
    private Long medalId;
    /**
     * No constraint here, so the list may be null, empty or hold duplicates.
     */
    @ApiModelProperty("授予勋章用户列表")
    private List<Long> grantUserIds;
    /**
     * Must arrive as text in the pattern yyyy-MM-dd HH:mm:ss; a date-only string fails to parse.
     */
    @ApiModelProperty("发放时间")
    @NotNull
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date grantTime;
    @ApiModelProperty("当前操作用户id")
    @NotNull
    private Long currentUserId;
}
