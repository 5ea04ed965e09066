/*
 * Reports the outcome of joining an activity as one numeric error type; there is no equals
 * override, so two results compare by identity only.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "参加活动结果")
public class ParticipateResultDTO {

    @ApiModelProperty(value = "错误类型，1-普通错误/2-地区错误/3-系统错误/0-没有错误")
    private Integer type;

    public ParticipateResultDTO() {
    }

    public ParticipateResultDTO(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
