/*
 * Carries the area, chat room and user for a user joining a chat room. Bean validation rejects a
 * blank area code, a blank room id or a null user id. The builder uses the package-private
 * constructor, while the public no-args one lets frameworks fill it.
 */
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
 * 用户加入聊天室
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@ApiModel(description = "用户加入聊天室参数")
public class JoinChatroomParam extends BaseBean {

    @NotBlank
    @ApiModelProperty("地区编码")
    private String areaCode;

    @NotBlank
    @ApiModelProperty("聊天室id")
    private String chatRoomId;

    @NotNull
    @ApiModelProperty("用户id")
    private Long userId;


}
