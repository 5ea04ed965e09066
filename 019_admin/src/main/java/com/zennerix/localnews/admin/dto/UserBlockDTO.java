/*
 * Carries an admin request to restrict one user: a required user id, six Boolean switches for
 * chat, blacklist, recommendation, comment, post and note limits, and a restriction time. Lombok
 * generates accessors, a builder and both constructors, and the class is Serializable.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.springframework.format.annotation.DateTimeFormat;

@ApiModel("限制用户请求参数")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UserBlockDTO implements Serializable{
    @ApiModelProperty(value = "用户id", required = true)
    private Long userId;
    /**
     * The flags are Boolean wrappers, so each can be true, false or null when the request omits
     * it.
     */
    @ApiModelProperty(value = "禁止私聊,true-禁止,false-不禁止")
    private Boolean chatLimitFlag;
    @ApiModelProperty(value = "拉黑,true-拉黑,false-不拉黑")
    private Boolean blockFlag;
    @ApiModelProperty(value = "推荐降权,true-降权,false-不降权")
    private Boolean recommendLimitFlag;
    @ApiModelProperty(value = "true 禁止评论,false不禁止")
    private Boolean forbidComment;
    @ApiModelProperty(value = "true 禁止发帖,false不禁止")
    private Boolean forbidPost;
    @ApiModelProperty(value = "true 禁止发小纸条,false不禁止")
    private Boolean forbidNote;
    /**
     * When Spring binds this from request text, the value must match this pattern or binding
     * fails.
     */
    @ApiModelProperty(value = "限制时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date blockTime;
    /**
     * A fixed id keeps serialized instances readable after recompiling.
     */
    private static final long serialVersionUID = 1L;
}
