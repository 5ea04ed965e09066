package com.zennerix.localnews.im.param;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 加入群参数
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel(description = "用户加入群组参数")
public class JoinChatroomParam extends BaseBean {
    /**
     * 地区编码
     */
    @ApiModelProperty("地区编码")
    @NotBlank
    private String areaCode;
    /**
     * 群组id
     */
    @NotBlank
    @ApiModelProperty("群组id")
    private String chatRoomId;
    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    @NotNull
    private Long userId;
}
