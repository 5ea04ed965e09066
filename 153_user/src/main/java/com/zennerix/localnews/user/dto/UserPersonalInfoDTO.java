/*
 * Carries a user's personal profile as a Lombok bean with a getter and setter for every field, and
 * Swagger annotations describe each field. The nested IndustryInfo holds a two-level industry
 * choice plus company and job title.
 */
package com.zennerix.localnews.user.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The all-args constructor is package-private, so code in other packages builds instances through
 * builder().
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@EqualsAndHashCode
@ToString
@Getter
@Setter
public class UserPersonalInfoDTO {

    @ApiModelProperty(value = "id")
    private Long id;

    @ApiModelProperty(value = "用户昵称")
    private String nickname;

    @ApiModelProperty(value = "用户头像路径")
    private String headImg;

    @ApiModelProperty(value = "性别")
    private Byte sex;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "生日(精确到日)")
    @JsonFormat(pattern = "yyyy年MM月dd日")
    private Date birthday;

    @ApiModelProperty(value = "用户是否使用的临时昵称 ps：0代表不能修改昵称了")
    private Byte isTempNickName;

    @ApiModelProperty(value = "行业（显示在个人资料栏目）")
    private String industry;

    @ApiModelProperty(value = "行业详情")
    private IndustryInfo industryInfo;

    @ApiModelProperty(value = "兴趣爱好标签列表")
    private List<String> userTagList;

    @ApiModelProperty(value = "个人简介")
    private String personalProfile;

    @ApiModelProperty(value = "是否默认个人简介 true 默认 false 不是默认")
    private Boolean isDefaultPersonalProfile;

    @ApiModelProperty(value = "情感状态 0：保密  1：单身  2：恋爱中  3：已婚")
    private Byte relationshipStatus;

    @ApiModelProperty(value = "家乡地区编码")
    private String hometownCode;

    @ApiModelProperty(value = "家乡名称")
    private String hometownName;

    @ApiModelProperty(value = "年龄段 如：90后")
    private String generation;

    @ApiModelProperty(value = "微信号，1，微信号的填写规则：\n-可使用6-20个字母，数字，下划线和减号" +
            "\n-不支持设置中文\n2，如果用户输入了表情和中文以及其他特殊符号，点击保存时，提示“请不要输入中文和其他特殊符号”")
    private String wechatId;

    @ApiModelProperty(value = "资料完善百分比，如60")
    private Integer infoCompletePercent;

    @ApiModelProperty(value = "首次完成资料奖励文案")
    private String infoCompleteTaskText;

    @ApiModelProperty(value = "用户是否已完成新手引导,返回1则表示已完成")
    private Byte newbieGuideFlag;

    /**
     * Builder and package-private constructor mirror the outer class, so nested instances are also
     * created via builder().
     */
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Builder
    @Getter
    @Setter
    public static class IndustryInfo {
        @ApiModelProperty(value = "行业一级id")
        private Integer jobType;
        @ApiModelProperty(value = "行业一级名称")
        private String jobTypeName;
        @ApiModelProperty(value = "行业二级名称")
        private String jobCategoryName;
        @ApiModelProperty(value = "行业二级id")
        private Integer jobCategory;
        @ApiModelProperty(value = "公司")
        private String company;
        @ApiModelProperty(value = "职业")
        private String jobTitle;
    }

}
