/*
 * Adds profile details to the fields inherited from BaseBean, each described for Swagger; Lombok
 * generates the accessors.
 */
package com.zennerix.localnews.thirdparty.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

@Data
public class User extends BaseBean {

    @ApiModelProperty("用户性别：0:未知; 1:男; 2:女")
    private Byte sex;

    @ApiModelProperty("生日(精确到日) [注册不需传]")
    private Date birthday;

    @ApiModelProperty("家乡地区编码")
    private String hometownCode;

    @ApiModelProperty("情感状态 0：保密  1：单身  2：恋爱中  3：已婚")
    private Byte relationshipStatus;

    @ApiModelProperty("职业")
    private String jobTitle;

    @ApiModelProperty("用户手机号码")
    private String phone;

    @ApiModelProperty("个人简介")
    private String personalProfile;

    /**
     * Starts true in every new instance, so it reads true until a caller sets it.
     */
    @ApiModelProperty("标签是否为空")
    private Boolean userTag = true;
}
