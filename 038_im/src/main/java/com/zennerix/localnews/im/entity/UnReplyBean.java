/*
 * Lombok data bean that holds one virtual user id, one real user id and the virtual user's latest
 * reply time.
 */
package com.zennerix.localnews.im.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString
public class UnReplyBean {

    @ApiModelProperty("虚拟用户id")
    private Long virtualUserId;
    @ApiModelProperty("真实用户id")
    private Long fromUserId;
    @ApiModelProperty("虚拟用户最大的回复时间")
    private Date maxReplyTime;

}
