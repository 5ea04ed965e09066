/*
 * Configuration of one task. It holds the task's kind (NEWBIE_TASK or DAILY_TASK, in type), the
 * TaskEnum type it tracks, the reward for each completion, the daily limit, its order and on/off
 * state, and the icon, button text and link it shows. It also records the areas and apps where it
 * applies; an empty areaCode covers every area.
 */
package com.zennerix.localnews.user.vo;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DailyTask {

    /** 任务类别：新手任务 */
    public static final Byte NEWBIE_TASK = 1;

    /** 任务类别：日常任务 */
    public static final Byte DAILY_TASK = 2;

    private Long id;

    /** 任务名称 */
    private String name;

    /** 任务说明 */
    private String remark;

    /** 任务类别：1 新手任务，2 日常任务 */
    private Byte type;

    /** 任务类型，对应 TaskEnum 的 type */
    private Byte taskType;

    /** 单次奖励 */
    private BigDecimal reward;

    /** 每日可完成次数 */
    private Integer number;

    /** 排序 */
    private Integer sort;

    /** 状态：1 开启，0 关闭 */
    private Byte state;

    /** 图标 */
    private String headImg;

    /** 按钮文案 */
    private String action;

    /** 跳转地址 */
    private String address;

    /** 生效地区编码，逗号分隔，为空表示全部地区 */
    private String areaCode;

    /** 适用端：APP / APPLET_APP */
    private String appletType;

}
