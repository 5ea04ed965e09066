/*
 * Statistics row for one grain placement, built through Lombok @Builder and marked Serializable.
 */
package com.zennerix.localnews.news.model.dto.grain;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Builder;
import lombok.Data;

@ApiModel(description = "开仓放粮统计列表")
@Data
@Builder
public class GrainTotalListDTO implements Serializable {
	/**
	 * Plain Integer code, with no enum or check tying it to the two listed values.
	 */
	@ApiModelProperty("投放状态 1 推广中 2 推广完成")
	private Integer status;
	/**
	 * Jackson writes this Date as text in the pattern below, not as a number, using the mapper's
	 * time zone because none is given.
	 */
	@ApiModelProperty("投放时间 已处理格式")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private Date activeTime;
	@ApiModelProperty("投放粮食")
	private Long total;
	@ApiModelProperty("已发放粮食")
	private Long receivedNum;
	@ApiModelProperty("引流人次")
	private Long visibleNum;
	@ApiModelProperty("引流人数")
	private Long readNum;
}
