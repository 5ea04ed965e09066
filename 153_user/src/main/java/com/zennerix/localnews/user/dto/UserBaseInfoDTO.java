/*
 * Carries a user's profile, counters, VIP, merchant, earnings, medal and equity data as one
 * response object described for Swagger. Lombok's @Data supplies getters, setters, equals,
 * hashCode and toString for every field, and the class has no logic of its own.
 */
package com.zennerix.localnews.user.dto;

import com.zennerix.localnews.user.dto.officialAccount.UserEarningsDTO;
import com.zennerix.localnews.user.model.UserEquityDTO;
import com.zennerix.localnews.user.model.dto.medal.UserMedalDTO;
import com.zennerix.localnews.user.vo.GoldTodayInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 用户基本信息
 */
@Data
@ApiModel(description = "用户基本信息（万事通WST-version）")
public class UserBaseInfoDTO {
    @ApiModelProperty("头像链接")
    private String headImg;
    @ApiModelProperty("昵称")
    private String nickname;

    /**
     * The gender is stored as a small code (0 unknown, 1 male, 2 female), and nothing here rejects
     * other values.
     */
    @ApiModelProperty("用户性别：0:未知; 1:男; 2:女")
    private Byte sex;

    @ApiModelProperty("红花数量")
    private Integer goldNum;
    @ApiModelProperty("我的发布数量")
    private Integer forumNum;
    @ApiModelProperty("个人简介")
    private String personalProfile;
    @ApiModelProperty("关注数量")
    private Integer attentionNum;
    @ApiModelProperty("粉丝数量")
    private Integer fanNum;
    /**
     * Unlike the Integer counters around it, this one is a Long.
     */
    @ApiModelProperty("粉丝数量右上角未读小红点")
    private Long unReadFanNum;
    @ApiModelProperty("所有访问数量")
    private Integer allInterviewNum;
    @ApiModelProperty("今日访问数量")
    private Integer todayInterviewNum;
    /**
     * hidden only drops the field from the generated API docs. Lombok still creates its getter and
     * setter.
     */
    @ApiModelProperty(value = "手机号",hidden = true)
    @Deprecated
    private String phone;
    @ApiModelProperty("邀请（徒弟）人数")
    private Integer inviteNum;
    @ApiModelProperty(value = "签到信息",hidden = true)
    @Deprecated
    private SignWarper signWarper;
    @ApiModelProperty(value = "用户是否已完善资料",hidden = true)
    @Deprecated
    private Boolean materialFinished;
    @ApiModelProperty(value = "消息通知数量",hidden = true)
    @Deprecated
    private Integer noticeNum;
    @ApiModelProperty(value = "通知红点显示，true显示/false不显示",hidden = true)
    @Deprecated
    private Boolean redPoint;

    @ApiModelProperty("用户账户信息（包括用户现金余额、金币余额）")
    private UserCashGoldDTO userCashGoldDTO;
    /**
     * This is an integer flag (0 or 1) rather than a Boolean, so null stands for "not set" and is
     * distinct from 0.
     */
    @ApiModelProperty("是否是vip：0-不是 1-是")
    private Integer isVip;
    @ApiModelProperty("剩余开卡次数")
    private Integer leftOpenNum;
    @ApiModelProperty("VIP卡号")
    private String  cardNo;
    @ApiModelProperty("VIP激活邀请码")
    private String activeCode;
    /**
     * The date is kept as text in yyyy-MM-dd form, and no parsing or format check happens in this
     * class.
     */
    @ApiModelProperty("有效截止日期：yyyy-MM-dd")
    private String endDate;
    @ApiModelProperty("邀请的徒弟的头像地址列表，用于在个人中心显示")
    private List<String> inviteUserHeadImgList;
    @ApiModelProperty("订单隐私状态 true: 开启 false: 关闭")
    private Boolean orderPrivacy;
    @ApiModelProperty("是否认证商家 0 否  1 是")
    private Integer merchantStatus;
    @ApiModelProperty("认证商家id")
    private Long merchantId;
    @ApiModelProperty("认证商家名称")
    private String merchantName;

    @ApiModelProperty("3.10.0需求 今日红花收益")
    private GoldTodayInfo goldTodayInfo;

    @ApiModelProperty("达人等级：0普通用户，1小达人，2中达人，3大达人")
    private Integer talentLevel;

    @ApiModelProperty("用户收益相关信息")
    private UserEarningsDTO userEarnings;

    @ApiModelProperty("用户勋章相关信息")
    private UserMedalDTO userMedalDTO;

    @ApiModelProperty("3.12.0用户权益等级信息")
    private UserEquityDTO equityDTO;

    /**
     * Because this setter is written by hand, Lombok skips generating one with the same name. It
     * only assigns the value.
     */
    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    /**
     * Lombok likewise skips generating this setter, and this one only stores the argument.
     */
    public void setUnReadFanNum(Long unReadFanNum) {
        this.unReadFanNum = unReadFanNum;
    }

}
