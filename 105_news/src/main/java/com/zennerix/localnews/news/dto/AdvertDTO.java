/*
 * Holds one advert's display, timing, material and follow-up action settings as a plain data
 * holder. Swagger annotations describe each field for generated API docs. No logic runs here, so
 * the meaning of each value depends on whoever fills and reads it.
 */
package com.zennerix.localnews.news.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field changes equality as well as the accessors.
 */
@Data
@ApiModel(description = "广告")
public class AdvertDTO {
    @ApiModelProperty("id, 不需要解释了")
    private Long id;

    @ApiModelProperty("是否全球投放")
    private Byte globalFlag;

    @ApiModelProperty("广告跳转地址")
    private String address;

    @ApiModelProperty(" 缩略图 ")
    private String imgUrl;

    @ApiModelProperty("广告名称")
    private String title;

    @ApiModelProperty("开始时间")
    private Date startTime;

    @ApiModelProperty("结束时间")
    private Date endTime;

    /**
     * As a Byte, the countdown can hold at most 127.
     */
    @ApiModelProperty("广告倒计时时间（广告倒计时结束后自动关闭）")
    private Byte timeout;

    @ApiModelProperty("展示方式：0默认展示，1新用户展示一次，2所有用户只展示1次，3每天第一次打开App时展示")
    private Byte showType;

    @ApiModelProperty("[任务]主标题")
    private String taskMaintitle;

    @ApiModelProperty("[任务]副标题")
    private String taskSubtitle;

    @ApiModelProperty("[任务]文案")
    private String copy;

    @ApiModelProperty("素材内容")
    private String materialContent;

    @ApiModelProperty("按钮地址")
    private String iconUrl;

    @ApiModelProperty("素材id")
    private Long materialId;

    /**
     * The material type decides which field groups apply; the pop fields below, for example, are
     * described only for image material.
     */
    @ApiModelProperty("素材类型，1-文字，2-图片，3-任务素材，4：小程序客服，5：小程序分享，6：星河SSP广告")
    private Byte materialType;

    @ApiModelProperty("广告投放对象")
    private String deliveryObject;

    @ApiModelProperty("广告素材名称")
    private String name;

    @ApiModelProperty("配置的拓展信息")
    private String ext;

    @ApiModelProperty("图片素材副标题")
    private String imgSubtitle;

    @ApiModelProperty("图片素材时-弹窗大图")
    private String popImgUrl;

    @ApiModelProperty("图片素材时 -弹窗 文案")
    private String popContent;

    @ApiModelProperty("图片素材时 -弹窗 按钮文案")
    private String popButtonText;

    @ApiModelProperty("图片素材时 -弹窗 按钮跳链地址")
    private String popButtonLinkUrl;


    /**
     * This flag is an Integer while globalFlag is a Byte, so callers must not assume one numeric
     * type for all flags.
     */
    @ApiModelProperty("是否配置弹窗 0-不需要  1-需要")
    private Integer needPop;

    @ApiModelProperty("前置条件 1：vip卡引导")
    private List<Integer> preconditions;

    @ApiModelProperty("后续动作选项，0-无，1-打开商品，2-跳转链接，3-跳转联盟官方活动 ，4-跳转搜索")
    private Integer followAct;

    /**
     * Read together with followAct: when followAct is 1 this holds a product id, and when it is 2
     * it holds a link.
     */
    @ApiModelProperty("后续动作的内容 当follow_act为1时则为商品id,2时为链接地址，3为活动id")
    private String followContent;

    @ApiModelProperty("follow_act为3时的联盟推广位id")
    private String adzoneId;

    @ApiModelProperty("图片素材-头像地址")
    private String headImg;

    @ApiModelProperty("是否热词 0 否   1 是")
    private Integer hotWords;

    @ApiModelProperty("0 : 无  1-左文右小图 ; 2-上文下三图 ; 3-上文下大图")
    private Integer advertStyle;

    /**
     * Typed as Object, so any structure is accepted and no format is enforced here.
     */
    @ApiModelProperty("拓展数据，具体数据格式查看：http://203.0.113.10:8090/pages/resumedraft.action?draftId=25989105&draftShareId=SHARE_ID_PLACEHOLDER")
    private Object extData;
}
