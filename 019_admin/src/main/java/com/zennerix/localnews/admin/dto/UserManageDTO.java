/*
 * Pairs a user id with flags for the chat-room, post and virtualManageFlag administrator roles.
 * Lombok generates a builder, no-argument and all-argument constructors, and accessors.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 
 * @Description: 用户管理信息
 *
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@ApiModel("用户管理信息")
public class UserManageDTO {
	
	/**
	 * Only userId is marked required in the API docs. The Boolean flags are boxed, so each may be
	 * null as well as true or false.
	 */
	@ApiModelProperty(value = "用户id", required = true)
	private Long userId;
	
	@ApiModelProperty(value = "聊天室管理员,true-是,false-不是")
	private Boolean chatRoomAdminFlag;
	
	@ApiModelProperty(value = "帖子管理员, true-是 false-不是")
	private Boolean forumManageFlag;
	@ApiModelProperty(value = "马甲号管理员, true-是 false-不是")
	private Boolean virtualManageFlag;
	
}
