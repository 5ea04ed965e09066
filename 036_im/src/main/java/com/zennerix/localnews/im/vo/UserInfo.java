/*
 * Response wrapper that carries a user's profile, login token data, social counters and region
 * fields back to API clients. Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString, Jackson turns it into JSON, and the Swagger annotations only describe fields in the
 * API docs without validating anything.
 */
package com.zennerix.localnews.im.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.Date;

/**
 * 用户实体返回包装类
 */
@Data
@ApiModel(description = "用户实体返回包装类")
public class UserInfo {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "用户昵称")
    private String nickname;

    @ApiModelProperty(value = "用户头像路径")
    private String headImg;

    @ApiModelProperty(value = "性别")
    private Byte sex;

    @ApiModelProperty(value = "用户访问凭证")
    private String token;

    @ApiModelProperty(value = "token过期时间")
    private Long expireTime;

    @ApiModelProperty(value = "刷新token")
    private String refreshToken;

    @ApiModelProperty(value = "是否是新用户")
    private Byte isNew;

    @ApiModelProperty(value = "微信")
    private String weixin;

    @ApiModelProperty(value = "状态")
    private Byte state;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @ApiModelProperty(value = "生日(精确到日)")
    @JsonFormat(pattern = "yyyy年MM月dd日")
    private Date birthday;

    /**
     * A value of 0 means the nickname can no longer be changed.
     */
    @ApiModelProperty(value = "用户是否使用的临时昵称 ps：0代表不能修改昵称了")
    private Byte isTempNickName;

    @ApiModelProperty(value = "注册来源")
    private String registerChannel;

    @ApiModelProperty(value = "注册关联id")
    private Long relationId;

    @ApiModelProperty("邀请人id")
    private Long inviteUserId;

    @ApiModelProperty(value = "个人简介")
    private String personalProfile;

    @ApiModelProperty(value = "关注数量")
    private Integer attentionNum;

    @ApiModelProperty(value = "粉丝")
    private Integer fanNum;

    @ApiModelProperty(value = "点赞数")
    private Integer likeNum;

    @ApiModelProperty(value = "背景图")
    private String backgroundImgUrl;

    @ApiModelProperty(value = "是否默认个人简介 true 默认 false 不是默认")
    private Boolean isDefaultPersonalProfile;

    @ApiModelProperty(value = "行业标签")
    private String industry;

    /**
     * Nothing here limits the value to the documented codes 0 to 3, so any byte passes through
     * unchanged.
     */
    @ApiModelProperty(value = "情感状态 0：保密  1：单身  2：恋爱中  3：已婚")
    private Byte relationshipStatus;

    @ApiModelProperty(value = "家乡地区编码")
    private String hometownCode;

    @ApiModelProperty(value = "家乡名称")
    private String hometownName;

    @ApiModelProperty(value = "当前地区编码")
    private String locationCode;

    @ApiModelProperty(value = "当前地区名称")
    private String locationName;

}
