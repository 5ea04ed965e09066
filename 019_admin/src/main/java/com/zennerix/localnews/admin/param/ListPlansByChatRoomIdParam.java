/*
 * A paged request that lists the timed red packet plans of one chat room, selected by chatRoomId.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel(description = "根据聊天室id查询所有定时红包计划参数")
public class ListPlansByChatRoomIdParam extends PageParam{

    /**
     * Unlike the creation parameter, this id has no emptiness check.
     */
    @ApiModelProperty("聊天室id")
    private String chatRoomId;

}
