/*
 * Asks for one page of timed red packet plans in a single chat room, with paging fields inherited
 * from PageParam.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据聊天室id查询所有定时红包计划参数
 */
@Data
@ApiModel(description = "根据聊天室id查询所有定时红包计划参数")
public class ListPlansByChatRoomIdParam extends PageParam {

    @ApiModelProperty(value = "聊天室id")
    private String chatRoomId;

}
