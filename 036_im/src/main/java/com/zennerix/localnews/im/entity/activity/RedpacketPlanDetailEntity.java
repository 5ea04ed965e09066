/*
 * MyBatis-Plus row of t_redpacket_plan_detail, tied to a plan by planId. It holds its own round
 * number in times, a grain total, min/max bounds, a status, and receive and finish times.
 */
package com.zennerix.localnews.im.entity.activity;

import java.util.Date;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("t_redpacket_plan_detail")
public class RedpacketPlanDetailEntity {

    private Long id;

    private Long planId;

    private Long relationId;

    private Integer type;

    private Integer times;

    private Integer totalGrain;

    private Integer minNum;

    private Integer maxNum;

    private Integer status;

    private Date receiveTime;

    private Date finishTime;

    private Date createTime;
}
