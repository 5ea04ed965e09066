/*
 * Maps one row of the t_im_group_total table through MyBatis-Plus, keyed by group id. Each row
 * holds a group's member limit, its current member count, how many red packets and how much grain
 * have been given out, and a creation time.
 */
package com.zennerix.localnews.im.entity.group;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * 群组统计数据
 */
@TableName(value = "t_im_group_total")
@ApiModel(value = "ImGroupTotalEntity对象", description = "群组统计数据")
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class ImGroupTotalEntity implements Serializable {
	/**
	 * Fixed version number checked by Java serialization, so changing it stops previously
	 * serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 群组id
	 */
	@ApiModelProperty(value = "群组ID")
	@TableId
	private Long groupId;
	/**
	 * 群组人数上限
	 */
	@ApiModelProperty(value = "群组人数上限")
	private Integer maxMemberNum;
	/**
	 * 当前群成员数量
	 */
	@ApiModelProperty(value = "当前群成员数量")
	private Integer currentMemberNum;
	/**
	 * 已发放红包数量
	 */
	@ApiModelProperty(value = "已发放红包数量")
	private Integer redPackageNum;
	/**
	 * 已发放粮食数量
	 */
	@ApiModelProperty(value = "已发放粮食数量")
	private Integer grainNum;
	/**
	 * 创建时间
	 */
	@ApiModelProperty(value = "创建时间")
	private Date createTime;
}
