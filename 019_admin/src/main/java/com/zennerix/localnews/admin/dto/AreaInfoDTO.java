/*
 * Carries the full detail of one second-level area for the admin API: codes and names for the area
 * and its province, VIP and paid-promotion settings, feature switches, and lists of share, recall,
 * customer-service and chat room entries held as LocationRelationBean items. Lombok @Data
 * generates getters, setters, equals, hashCode and toString, so the class holds no logic of its
 * own. The Swagger annotations only describe the fields in the API documentation.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.admin.vo.LocationRelationBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "区域详情实体")
@Data
public class AreaInfoDTO implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable across compatible field changes; an
	 * incompatible field type change still fails when the data is read.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键")
	private Long id;

	@ApiModelProperty(value = "一级区域编码")
	private String provinceCode;

	@ApiModelProperty(value = "一级区域名称")
	private String provinceName;

	@ApiModelProperty(value = "二级区域编码")
	private String code;

	@ApiModelProperty(value = "二级区域名称")
	private String name;

	/**
	 * Population, cover rate and transmission rate are stored as text, so no numeric format or
	 * range is enforced here.
	 */
	@ApiModelProperty(value = "常住人口")
	private String population;

	@ApiModelProperty(value = "地区描述（文案性质的描述），支持html")
	private String description;

	@ApiModelProperty(value = "覆盖率")
	private String coverRate;

	@ApiModelProperty(value = "传播率")
	private String transmissionRate;

	/**
	 * A boxed Byte can be null, which is distinct from 0 (disabled).
	 */
	@ApiModelProperty(value = "是否启用VIP，1：启用，0：禁用", allowableValues = "0,1")
	private Byte enableVip;

	@ApiModelProperty(value = "VIP总价值")
	private String value;

	/**
	 * Primitive int defaults to 0 when not set and can never be null, unlike the boxed switches
	 * around it.
	 */
	@ApiModelProperty(value = "激活VIP需要邀请人数")
	private int invitedCount;

	@ApiModelProperty(value = "是否启用推广赚钱")
	private Byte enablePaidPromote;

	/**
	 * BigDecimal keeps money amounts exact, without the binary rounding a double would bring.
	 */
	@ApiModelProperty(value = "新人红包金额")
	private BigDecimal newRedPacket;

	@ApiModelProperty(value = "推广赏金")
	private BigDecimal promoteBounty;

	/**
	 * Nothing here gives these lists a default, so each one may be null as well as empty.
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

	@ApiModelProperty(value = "VIP分享配置文案")
	private List<LocationRelationBean> vipShareContentSeg;

	/**
	 * These switches are Integer while the VIP and chat room switches are Byte, so
	 * Integer.valueOf(1).equals(Byte.valueOf((byte) 1)) is false; compare each one against its own
	 * boxed type or unbox it first.
	 */
	@ApiModelProperty(value = "是否启用社区内容，1：启用，0：禁用")
	private Integer enableCommunityContent;

	@ApiModelProperty(value = "是否启用首页发帖，1：启用，0：禁用")
	private Integer enableIndexPublish;

	@ApiModelProperty(value = "是否启用客服小助手，1：启用，0：禁用")
	private Integer enableCustomerService;

	@ApiModelProperty(value = "客服信息列表")
	private List<LocationRelationBean> customerServiceInfo;

	@ApiModelProperty(value = "是否开启聊天室 0:关闭  1:开启")
	private Byte enableChatRoom;

	@ApiModelProperty(value = "是否开启定时红包 0:关闭  1:开启")
    private Byte enableTimingRedPacket;

	@ApiModelProperty(value = "聊天室分享配置")
	private List<LocationRelationBean> chatRoomImgSeg;

	@ApiModelProperty(value = "聊天室id")
	private String chatRoomId;

	/**
	 * Nothing here requires the start value to be at or below the end value; the code that fills
	 * them must keep that order.
	 */
	@ApiModelProperty(value = "聊天室虚拟人数最小值")
	private Integer startIntervalNumber;

	@ApiModelProperty(value = "聊天室虚拟人数最大值")
	private Integer endIntervalNumber;

	@ApiModelProperty(value = "聊天室虚拟人数最大值")
	private String chatRoomName;
}
