package com.zennerix.localnews.im.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 群操作参数
 *
 */
@Data
@ApiModel(description = "群租操作参数")
public class MessageWithdrawParam  extends BaseBean {
    /**
     * 当前操作用户id
     */
    @ApiModelProperty("当前操作用户id")
    @NotNull
    private Long fromUserId;
    /**
     * 群id
     */
    @ApiModelProperty("群组id")
    @NotBlank
    private String targetId;
    /**
     * 消息uid
     */
    @ApiModelProperty("消息id")
    @NotBlank
    private String messageUID;

}
