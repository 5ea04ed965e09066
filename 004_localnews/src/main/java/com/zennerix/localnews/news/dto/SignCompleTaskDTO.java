/*
 * Lombok @Data result of a sign task call: the reward, the task name and whether the task is
 * complete.
 */
package com.zennerix.localnews.news.dto;

import lombok.Data;

/**
 * Result of completing a sign task.
 */
@Data
public class SignCompleTaskDTO {

    /** 奖励 */
    private Integer reward;

    private String taskName;

    private Boolean complete;
}
