/*
 * Request body for listing groups, carrying the caller's area code and user ID on top of the
 * paging fields inherited from PageParam. Equality also compares those inherited fields.
 */
package com.zennerix.localnews.im.param.group;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 获取群组列表查询入参
 *
 */
@ApiModel(value="群列表查询入参")
@Data
@EqualsAndHashCode(callSuper = true)
public class GroupListParam extends PageParam {

	@ApiModelProperty(value="当前用户所属地区", required = true)
	private String areaCode;

	@ApiModelProperty(value="当前用户ID", required = true)
	private Long userId;
}
