/*
 * Carries a user's interest-tag selection as a request body. It pairs a user ID, which must not be
 * null once validated, with a list of nested tag entries. Each entry holds a label, a string id
 * and two byte flags.
 */
package com.zennerix.localnews.user.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * 用户标签请求实体
 */
@Data
@ApiModel(value = "用户标签传参实体")
public class UserTagParam {

    @ApiModelProperty(value = "用户ID")
    @NotNull
    private Long userId;

    @ApiModelProperty(value = "兴趣爱好标签列表")
    private List<SpecificUserTagParam> specificUserTagParamList;

    /**
     * Has only Lombok getters and setters, so unlike the outer class it gets no generated equals,
     * hashCode or toString.
     */
    @Getter
    @Setter
    public static class SpecificUserTagParam {

        @ApiModelProperty(value = "兴趣爱好标签名称")
        private String label;

        @ApiModelProperty(value = "兴趣爱好标签id")
        private String id;

        @ApiModelProperty(value = "是否是默认标签 0：不是  1：是")
        private Byte defaultFlag;

        /**
         * Boxed Byte, so a flag absent from the request stays null instead of becoming zero.
         */
        @ApiModelProperty(value = "是否选中")
        private Byte chooseFlag;
    }
}
