/*
 * Describes one advert placement for the admin side: where it shows, its time window, display
 * rule, materials, target areas and audience. Lombok @Data supplies accessors, equals, hashCode
 * and toString.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@ApiModel(description = "广告位置(投放)DTO")
@Data
public class AdvertPositionDTO {

    @ApiModelProperty(value = "广告id")
    private Long id;

    @ApiModelProperty(value = "广告名称")
    private String advertName;

    @ApiModelProperty(value = "投放位置类型,1：首页弹窗广告 2：个人中心随机广告  3：赚钱中心轮播广告 4：列表广告 5：赚钱中心公告 6：首页悬浮广告 7:开屏广告 8:首页配置广告 9:签到页面轮播广告 10:消息中心轮播广告 11:社区首页文字广告")
    private Integer positionType;

    /**
     * Holds the readable label beside positionType; nothing here keeps the two in step, so set
     * both together.
     */
    @ApiModelProperty(value = "投放位置类型中文名称")
    private String positionTypeStr;

    @ApiModelProperty(value = "全国投放状态,1-全国投放，0-非全国投放")
    private Integer globalStatus;

    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    @ApiModelProperty(value = "展示方式：0默认展示，1新用户展示一次，2所有用户只展示1次，3每天第一次打开App时展示")
    private Integer showType;

    /**
     * Each entry carries its own advertOrder, which sets display order within this placement.
     */
    @ApiModelProperty(value = "广告素材信息List")
    private List<AdvertMaterialInfo> materialList;

    @ApiModelProperty(value = "是否上架（1：是，0：否）")
    private Integer enableStatus;

    /**
     * Uses the same AdvertAreaDTO type as AdvertDTO's area list.
     */
    @ApiModelProperty(value = "广告地区列表")
    private List<AdvertAreaDTO> areaList;

    @ApiModelProperty(value = "倒计时")
    private Integer timeout;

    @ApiModelProperty(value = "投放对象")
    private String deliveryObject;

    @ApiModelProperty(value = "1-左文右小图 ; 2-上文下三图 ; 3-上文下大图")
    private Integer advertStyle;

    @ApiModelProperty(value = "某个投放位置关联的业务id")
    private Long positionBizId;

    /**
     * Held as a Byte, unlike the Integer codes, so callers must pass a Byte.
     */
    @ApiModelProperty(value = "投放人群 0 全部人群 1 淘客新人 2 非淘客新人 3 新用户 4 老用户 5 vip 6 非vip")
    private Byte deliveryCrowd;

}
