/*
 * Request body for creating or editing a group. Bean validation rejects a missing group ID, name
 * or nationwide flag, and out-of-range padding and member counts.
 */
package com.zennerix.localnews.im.param.group;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 保存群组信息参数
 *
 */
@ApiModel(description = "群组信息保存参数")
@Data
public class SaveGroupParam {

	@ApiModelProperty("群组ID，新创建的时候通过调用：12-05-01获得")
	@NotNull
	private Long groupId;

	@ApiModelProperty("群组名称")
	@NotNull
	private String name;

	@ApiModelProperty(value = "群组所属地区（编辑无效）", hidden = true)
	private String areaCode;

	@Min(value = 0, message = "填充的马甲号最少{value}")
	@ApiModelProperty("填充的马甲号最小值")
	private Integer minVirtualNum;

	@Max(value = 1000, message = "填充的马甲号最多{value}")
	@ApiModelProperty("填充的马甲号最大值")
	private Integer maxVirtualNum;

	/**
	 * Only an upper bound is checked here, and a null value also passes.
	 */
	@Max(value = 3000, message = "群组人数最多{value}")
	@ApiModelProperty("群组人数上限")
	private Integer memberMaxNum;

	@ApiModelProperty("群组启用状态")
	private Boolean enable;

	/**
	 * List form of the area, sent alongside the single areaCode, which is hidden from the API
	 * docs.
	 */
	@ApiModelProperty("2.0.5 群组所属地区（编辑无效）")
	private List<String> areaCodes;

	@ApiModelProperty("2.0.5 是否全国投放（0：false，1：true）")
	@NotNull
	private Integer globalStatus;
}
