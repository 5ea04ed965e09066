/*
 * Carries the profile data shown on a user's home page, from identity and counts to tags,
 * location, merchant status and nested medal and warm-level objects. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString, and Jackson serializes the fields to JSON.
 * Swagger reads the annotations to document each field. CustomerHomePageDTO extends it for the
 * visitor view.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.dto.medal.MedalMainPageSimpleDTO;
import com.zennerix.localnews.user.model.UserWarmLevelDTO;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDate;
import java.util.List;

/**
 * <p>个人主页相关信息返回实体</p>
 */
@ApiModel(description = "个人主页相关信息返回实体")
@Data
public class BaseHomePage {

    @ApiModelProperty(value = "用户id")
    private Long id;
    @ApiModelProperty(value = "头像链接")
    private String headImg;
    @ApiModelProperty(value = "昵称")
    private String nickname;
    @ApiModelProperty(value = "个人简介")
    private String personalProfile;
    @ApiModelProperty(value = "年龄")
    private Integer age;
    @ApiModelProperty(value = "星座")
    private String constellation;
    /**
     * Counts use Integer rather than int, so an unset count stays null instead of reading as zero.
     */
    @ApiModelProperty(value = "关注数量")
    private Integer attentionNum;
    @ApiModelProperty(value = "粉丝数量")
    private Integer fanNum;
    @ApiModelProperty(value = "点赞数量")
    private Integer likeNum;
    @ApiModelProperty(value = "背景图")
    private String backgroundImgUrl;
    @ApiModelProperty(value = "性别 0:未知; 1:男; 2:女")
    private Byte sex;
    @ApiModelProperty(value = "分享链接")
    private String shareUrl;
    @ApiModelProperty(value = "分享标题")
    private String shareTitle;
    @ApiModelProperty(value = "分享副标题")
    private String shareSubTitle;
    @ApiModelProperty(value = "行业标签")
    private String industry;
    @ApiModelProperty(value = "兴趣爱好标签列表")
    private List<String> userTagList;
    @ApiModelProperty(value = "年龄段 如：90后")
    private String generation;
    /**
     * Jackson writes only month and day, so the year is dropped: a birthday of 1995-03-07 is sent
     * as 03月07日.
     */
    @ApiModelProperty(value = "生日")
    @JsonFormat(pattern = "MM月dd日")
    private LocalDate birthday;
    @ApiModelProperty(value = "家乡")
    private String hometownName;
    @ApiModelProperty(value = "居住地")
    private String locationName;
    @ApiModelProperty(value = "情感状态 0：保密  1：单身  2：恋爱中  3：已婚")
    private Byte relationshipStatus;
    /**
     * This flag and merchantStatus are Integer 0/1 codes rather than Boolean, so null is also
     * possible.
     */
    @ApiModelProperty(value = "是否是vip：0-不是 1-是")
    private Integer isVip;
    @ApiModelProperty(value = "是否认证商家 0 否  1 是")
    private Integer merchantStatus;
    @ApiModelProperty(value = "认证商家id")
    private Long merchantId;
    @ApiModelProperty(value = "认证商家名称")
    private String merchantName;
    /**
     * This and userWarmLevelDTO are nested objects, left null unless the caller sets them.
     */
    @ApiModelProperty(value = "3.12.0 主页勋章简易信息")
    private MedalMainPageSimpleDTO medalMainPageSimpleDTO;
    @ApiModelProperty(value = "3.12.0 用户温暖值等级信息")
    private UserWarmLevelDTO userWarmLevelDTO;
}
