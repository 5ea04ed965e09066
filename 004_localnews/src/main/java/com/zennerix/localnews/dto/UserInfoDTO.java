/*
 * User view returned to clients and kept in the user cache: identity, profile, counters, location,
 * job, permissions, membership and invite data. @Data generates the getters, setters, equals,
 * hashCode and toString over every instance field, including v, the arrays and the nested objects.
 * Two instances with the same data but different v are therefore unequal. Neither @JsonFormat sets
 * a time zone, so Jackson formats both dates in its configured default zone.
 */
package com.zennerix.localnews.dto;

import com.zennerix.localnews.user.dto.auth.UserAuthResourceDto;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 用户实体返回包装类
 */
@ApiModel(description = "用户实体返回包装类")
@Data
public class UserInfoDTO {
    /**
     * Instances start at CURRENT_VERSION through this initializer, so a changed field layout only
     * takes effect here by raising that constant. An instance filled from older stored or
     * serialized data can carry a lower value.
     */
    @ApiModelProperty(value = "当前对象的版本",hidden = true)
    private int v = CURRENT_VERSION;

    /**
     * Raise this whenever a field is added, removed or retyped, so that v on existing instances no
     * longer matches it.
     */
    public final static int CURRENT_VERSION = 4;

    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("用户昵称")
    private String nickname;

    @ApiModelProperty("用户头像路径")
    private String headImg;

    @ApiModelProperty("性别")
    private Byte sex;

    /**
     * The token travels inside this object, so anything that serializes it, including toString,
     * carries the token along.
     */
    @ApiModelProperty("用户访问凭证")
    private String token;

    @ApiModelProperty("微信")
    private String weixin;

    @ApiModelProperty("状态")
    private Byte state;

    @ApiModelProperty("手机号")
    private String phone;

    /**
     * This is the only date here that includes a time part.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    /**
     * Serialized with Chinese year, month and day markers and no time part, unlike createTime, so
     * clients parsing both need two formats.
     */
    @ApiModelProperty("生日(精确到日)")
    @JsonFormat(pattern = "yyyy年MM月dd日")
    private Date birthday;

    /**
     * A value of 0 means the nickname can no longer be changed.
     */
    @ApiModelProperty("用户是否使用的临时昵称 ps：0代表不能修改昵称了")
    private Byte isTempNickName;

    @ApiModelProperty("注册来源")
    private String registerChannel;

    @ApiModelProperty("注册关联id")
    private Long relationId;

    @ApiModelProperty("邀请人id")
    private Long inviteUserId;

    @ApiModelProperty("个人简介")
    private String personalProfile;

    @ApiModelProperty("关注数量")
    private Integer attentionNum;

    @ApiModelProperty("粉丝数量")
    private Integer fanNum;

    @ApiModelProperty("点赞数量")
    private Integer likeNum;

    @ApiModelProperty("发帖数量")
    private Integer postNum;

    @ApiModelProperty("背景图")
    private String backgroundImgUrl;

    /**
     * A boxed Boolean, so besides true and false it can also be null.
     */
    @ApiModelProperty("是否默认个人简介 true 默认 false 不是默认")
    private Boolean isDefaultPersonalProfile;

    @ApiModelProperty("行业标签")
    private String industry;

    /**
     * The level-one industry is stored both as an id and as a name (jobTypeName), and the two must
     * be kept in step when either changes.
     */
    @ApiModelProperty("行业一级id")
    private Integer jobType;

    @ApiModelProperty("行业一级名称")
    private String jobTypeName;

    @ApiModelProperty("行业二级名称")
    private String jobCategoryName;

    /**
     * This is the level-two id that goes with jobCategoryName, declared after the name, unlike the
     * level-one pair.
     */
    @ApiModelProperty("行业二级id")
    private Integer jobCategory;

    @ApiModelProperty("公司")
    private String company;

    @ApiModelProperty("职业")
    private String jobTitle;

    /**
     * Only 0 to 3 are listed; a Byte allows other values.
     */
    @ApiModelProperty("情感状态 0：保密  1：单身  2：恋爱中  3：已婚")
    private Byte relationshipStatus;

    @ApiModelProperty("家乡地区编码")
    private String hometownCode;

    @ApiModelProperty("家乡名称")
    private String hometownName;

    @ApiModelProperty("当前地区编码")
    private String locationCode;

    @ApiModelProperty("当前地区名称")
    private String locationName;

    /**
     * locationName is filled with the full name during conversion, while the stored value is the
     * short form. This field holds that short form, so do not merge the two.
     */
    @ApiModelProperty("当前地区名称-简称 历史遗留原因 locationName存在库内是简称，但对象转换是转成了fullName，所以定义这个字段为简称")
    private String locationShortName;

    /**
     * Lombok compares array fields with Arrays.deepEquals in equals and hashCode, so two equal
     * code arrays count as equal even when they are different array objects.
     */
    @ApiModelProperty("用户持有的权限编码数组")
    private Long[] combineAuthCode;

    @ApiModelProperty("用户持有的权限数据资源列表")
    private List<UserAuthResourceDto> authResources;

    @ApiModelProperty("用户资料完善情况")
    private Long infoCompleteState;

    @ApiModelProperty("用户是否已完成新手引导,返回1则表示已完成")
    private Byte newbieGuideFlag;

    @ApiModelProperty("用户微信号")
    private String wechatId;

    /**
     * Boxed, so besides 0 and 1 it can be null when the value was never filled.
     */
    @ApiModelProperty("是否是vip：0-不是 1-是")
    private Integer isVip;

    @ApiModelProperty("激活码剩余使用次数")
    private Integer leftActiveNum;

    @ApiModelProperty("用户收徒总数")
    private Integer inviteNum;

    @ApiModelProperty("用户绑定的商户ID")
    private Long merchantId;

    @ApiModelProperty("标志位")
    private Long judgeMarker;

    @ApiModelProperty("评论数")
    private Integer replyNum;

    /**
     * Only levels 0 to 3 are listed.
     */
    @ApiModelProperty("达人等级：0普通用户，1小达人，2中达人，3大达人")
    private Integer talentLevel;

    /**
     * The nested equity object takes part in equals, hashCode and toString through its own
     * methods.
     */
    @ApiModelProperty("3.12.0用户权益等级信息")
    private UserEquityDTO equityDTO;
}
