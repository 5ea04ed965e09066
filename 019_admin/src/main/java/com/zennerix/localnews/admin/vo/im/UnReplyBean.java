/*
 * Pairs a virtual user with a real sender and the virtual user's latest reply time; Lombok @Data
 * generates the accessors.
 */
package com.zennerix.localnews.admin.vo.im;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class UnReplyBean {

    @ApiModelProperty(value = "虚拟用户id")
    private Long virtualUserId;

    @ApiModelProperty(value = "真实用户id")
    private Long fromUserId;

    @ApiModelProperty(value = "虚拟用户最大的回复时间")
    private Date maxReplyTime;
}
