/*
 * One paper-dispensing task: the task id, the machine and device ids, its status code, and when it
 * was added.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;

/**
 * 出纸机的出纸任务记录
 */
@Data
public class MachineRecordBean {

    /** 任务id */
    private Long id;

    private String machineId;

    private String devcId;

    /** 0: 已下发 */
    private Integer status;

    private Date addTime;
}
