/*
 * Carries the admin request body for an area's settings: VIP and promotion options, WeChat share
 * configuration lists, feature switches and chat-room options. Lombok's @Data generates the
 * accessors, equals, hashCode and toString. The Swagger annotations only document the fields, so
 * this class does not check their required flags or allowed values.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.vo.LocationRelationBean;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 地区信息参数
 * </p>
 *
 */
@Data
@ApiModel(description = "地区信息参数实体")
public class AreaInfoParam implements Serializable {

    /**
     * An explicit version stops Java serialization from deriving one from the class shape, which
     * would change whenever a field is added.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty(value = "区域编码", required = true)
    private String code;

    @ApiModelProperty(value = "区域名称(更新时不用传)")
    private String name;

    @ApiModelProperty(value = "常住人口")
    private String population;

    /**
     * JsonIgnore makes Jackson skip this field both ways, so a JSON request cannot set it and
     * serialized output omits it.
     */
    @ApiModelProperty(value = "地区描述（文案性质的描述），支持html", hidden = true)
    @JsonIgnore
    private String description;

    @ApiModelProperty(value = "覆盖率")
    private String coverRate;

    @ApiModelProperty(value = "传播率")
    private String transmissionRate;

    @ApiModelProperty(value = "开通类型：1:vip 2:推广赚钱 3:聊天室")
    private Integer type;

    /**
     * Switches here are Byte, but the community and customer-service ones are Integer, and Byte 1
     * does not equal Integer 1.
     */
    @ApiModelProperty(value = "是否启用VIP，1：启用，0：禁用", required = true, allowableValues = "0,1")
    private Byte enableVip;

    /**
     * As a primitive int, an omitted value becomes 0 rather than null, so "not sent" and "zero
     * invites" look the same.
     */
    @ApiModelProperty(value = "激活VIP需要邀请人数", required = true)
    private int invitedCount;

    /**
     * Amounts such as this, the red packet and the bounty are strings, so no numeric parsing or
     * range check happens here.
     */
    @ApiModelProperty(value = "VIP总价值", required = true)
    private String value;

    @ApiModelProperty(value = "是否启用推广赚钱")
    private Byte enablePaidPromote;

    @ApiModelProperty(value = "新人红包金额")
    private String newRedPacket;

    @ApiModelProperty(value = "推广赏金")
    private String promoteBounty;

    /**
     * Each share list is null when left out of the request, which differs from an empty list sent
     * on purpose.
     */
    @ApiModelProperty(value = "微信分享话术配置项")
    private List<LocationRelationBean> shareWechatSeg;

    @ApiModelProperty(value = "微信分享图片配置项")
    private List<LocationRelationBean> shareWechatImgSeg;

    @ApiModelProperty(value = "微信朋友圈分享话术配置项")
    private List<LocationRelationBean> shareMomentSeg;

    @ApiModelProperty(value = "微信朋友圈图片配置项")
    private List<LocationRelationBean> shareMomentImgSeg;

    @ApiModelProperty(value = "微信小程序分享话术配置项")
    private List<LocationRelationBean> shareMiniAppWechatSeg;

    @ApiModelProperty(value = "微信小程序分享图片配置项")
    private List<LocationRelationBean> shareMiniAppWechatImgSeg;

    @ApiModelProperty(value = "微信小程序朋友圈分享话术配置项")
    private List<LocationRelationBean> shareMiniAppMomentSeg;

    @ApiModelProperty(value = "微信小程序朋友圈图片配置项")
    private List<LocationRelationBean> shareMiniAppMomentImgSeg;

    @ApiModelProperty(value = "提醒召回小程序分享")
    private List<LocationRelationBean> recallMiniAppWechatImgSeg;

    @ApiModelProperty(value = "提醒召回小程序图片分享")
    private List<LocationRelationBean> recallMiniAppMomentImgSeg;

    @ApiModelProperty(value = "聊天室分享配置")
    private List<LocationRelationBean> chatRoomImgSeg;

    @ApiModelProperty(value = "是否启用社区内容，1：启用，0：禁用")
    private Integer enableCommunityContent;

    @ApiModelProperty(value = "是否启用首页发帖，1：启用，0：禁用")
    private Integer enableIndexPublish;

    @ApiModelProperty(value = "是否启用客服小助手，1：启用，0：禁用")
    private Integer enableCustomerService;

    @ApiModelProperty(value = "客服微信号")
    private String customerServiceNumber;

    @ApiModelProperty(value = "客服二维码")
    private String customerServiceQrCode;

    @ApiModelProperty(value = "是否开启聊天室 0:关闭  1:开启")
    private Byte enableChatRoom;

    @ApiModelProperty(value = "是否开启定时红包 0:关闭  1:开启")
    private Byte enableTimingRedPacket;

    /**
     * Nothing here checks that the minimum does not exceed the maximum below.
     */
    @ApiModelProperty(value = "聊天室虚拟人数最小值")
    private Integer startIntervalNumber;

    @ApiModelProperty(value = "聊天室虚拟人数最大值")
    private Integer endIntervalNumber;

    @ApiModelProperty(value = "聊天室名称")
    private String chatRoomName;

}
