/*
 * One parameter object covers three member actions on a group record: the action code picks mute,
 * unmute or kick, and blockTime only matters for muting.
 */
package com.zennerix.localnews.im.param.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@ApiModel(description = "群组成员操作参数，偷个懒，用一个对象了")
@Data
public class GroupMemberActionParam {
    @ApiModelProperty("群成员业务记录ID，从列表中有返回")
    private Long recordId;
    @ApiModelProperty("群成员操作，1：禁言，2：解除禁言，3：踢出群聊")
    private Integer action;
    @ApiModelProperty("禁言时间，只有action为1的时候需要传递，可以为空，为空表示永久")
    private Date blockTime;
}
