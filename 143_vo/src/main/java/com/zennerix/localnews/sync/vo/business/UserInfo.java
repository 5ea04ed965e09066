/*
 * Extends User with profile data (sex code, birthday, last login, phone model, region codes, job
 * category and completion state), with Lombok generating the accessors, equality and string
 * output.
 */
package com.zennerix.localnews.sync.vo.business;

import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * Because callSuper is false, equals, hashCode and toString use only the fields declared here, so
 * two objects that differ only in inherited User fields compare equal.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class UserInfo extends User {


    @ApiModelProperty("用户性别：0:未知; 1:男; 2:女")
    private Byte sex;

    /**
     * Left out of the Swagger model docs, but Lombok still gives it a getter and setter.
     */
    @ApiModelProperty(hidden = true)
    private Byte state;

    @ApiModelProperty("生日(精确到日)")
    private Date birthday;
    /**
     * 最后登录时间
     */
    @ApiModelProperty("最后登录时间")
    private Date lastLoginTime;
    /**
     * 手机型号
     */
    @ApiModelProperty("手机型号")
    private String phoneModel;

    /**
     * 家乡地区编码
     */
    @ApiModelProperty("家乡地区编码")
    private String hometownCode;

    /**
     * 地区编码
     */
    @ApiModelProperty("地区编码")
    private String locationCode;

    /**
     * 行业二级id
     */
    @ApiModelProperty("行业二级id")
    private Integer jobCategory;

    /**
     * 用户资料完善情况
     */
    @ApiModelProperty("用户资料完善情况")
    private Long infoCompleteState;
}
