/*
 * Plain bean pairing a user id with that user's points balance; both properties are marked
 * required in the API docs, but nothing here rejects null.
 */
package com.zennerix.localnews.market.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "用户积分信息DTO")
public class UserGoldDTO {

	@ApiModelProperty(value = "用户id", required = true)
	private Long userId;
	@ApiModelProperty(value = "用户积分", required = true)
	private Integer userGold;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(final Long userId) {
		this.userId = userId;
	}

	public Integer getUserGold() {
		return userGold;
	}

	public void setUserGold(final Integer userGold) {
		this.userGold = userGold;
	}
}
