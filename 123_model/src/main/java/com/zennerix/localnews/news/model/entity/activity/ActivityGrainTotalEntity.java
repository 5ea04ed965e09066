/*
 * Maps a row of table t_activity_grain_total, holding the counts for one grain activity record on
 * a post. Lombok generates accessors, a builder, a public no-arg constructor and a package-private
 * all-args constructor that the builder calls.
 */
package com.zennerix.localnews.news.model.entity.activity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * 开仓放粮计数统计
 *
 */
@TableName("t_activity_grain_total")
@ApiModel(value="ActivityGrainTotalEntity对象", description="开仓放粮统计数据")
@Builder
@ToString
@Data
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ActivityGrainTotalEntity implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty("主键")
    private Long id;

    /**
     * Links these counts to their grain activity record.
     */
    @ApiModelProperty("开仓放粮活动记录ID")
    private Long grainId;

    @ApiModelProperty("所属帖子ID")
    private Long postId;

    /**
     * The counters are boxed Integers, so a count that was never set stays null rather than zero.
     */
    @ApiModelProperty("粮食总数")
    private Integer total;

    /**
     * Shares that behaviour with total; nothing here keeps it at or below total.
     */
    @ApiModelProperty("已被领取的粮食总数")
    private Integer receivedNum;

    @ApiModelProperty("曝光次数")
    private Integer visibleNum;

    @ApiModelProperty("有效阅读次数")
    private Integer readNum;

    @ApiModelProperty("创建时间")
    private Date createTime;


}
