package com.zennerix.localnews.im.entity.activity;

import java.util.Date;
import lombok.Data;

@Data
public class RedpacketPlanDetailEntity {

    private Long id;

    private Long planId;

    private Long relationId;

    private Integer totalGrain;

    private Integer minNum;

    private Integer maxNum;

    private Integer status;

    private Date receiveTime;

    private Date finishTime;

    private Date createTime;
}
