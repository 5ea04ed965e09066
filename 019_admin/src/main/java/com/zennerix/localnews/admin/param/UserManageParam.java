/*
 * Pairs a required user id with three admin role flags for chat rooms, posts and alias accounts;
 * Lombok supplies a builder, both constructors and accessors.
 */
package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("用户管理信息")
public class UserManageParam {

    @ApiModelProperty(value = "用户id",required = true)
    private Long userId;

    @ApiModelProperty("聊天室管理员,true-是,false-不是")
    private Boolean chatRoomAdminFlag;

    @ApiModelProperty("帖子管理员, true-是 false-不是")
    private Boolean forumManageFlag;

    @ApiModelProperty("马甲号管理员, true-是 false-不是")
    private Boolean virtualManageFlag;
}
