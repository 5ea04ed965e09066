/*
 * MyBatis-Plus row of t_redpacket_plan. It holds a start time as separate hour and minute
 * integers, a grain total with min/max bounds, the currentTimes and maxTimes counters, an enable
 * flag and a version value.
 */
package com.zennerix.localnews.im.entity.activity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_redpacket_plan")
public class RedpacketPlanEntity {

    private Long id;

    private Long relationId;

    private Integer type;

    private Integer hour;

    private Integer minute;

    private Integer totalGrain;

    private Integer minNum;

    private Integer maxNum;

    private Integer currentTimes;

    private Integer maxTimes;

    private Integer enable;

    private Integer version;
}
