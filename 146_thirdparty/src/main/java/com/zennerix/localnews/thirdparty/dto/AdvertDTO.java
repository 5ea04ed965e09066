/*
 * Carries one advert as stored, with extra popup, task and material fields; preconditions and
 * extraData stay raw text, and equality includes BaseDTO fields through callSuper.
 */
package com.zennerix.localnews.thirdparty.dto;

import com.zennerix.localnews.common.dto.BaseDTO;

import java.util.Date;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 广告位上的广告 (数据库读出的形式: preconditions 为逗号分隔, extraData 为 JSON 文本)
 */
@ApiModel(description = "广告")
@Data
@EqualsAndHashCode(callSuper = true)
public class AdvertDTO extends BaseDTO {

    @ApiModelProperty("是否全局广告")
    private Byte globalFlag;

    @ApiModelProperty("跳转地址")
    private String address;

    @ApiModelProperty("图片地址")
    private String imgUrl;

    @ApiModelProperty("标题")
    private String title;

    private Date startTime;

    private Date endTime;

    /**
     * Byte caps the display duration at 127.
     */
    @ApiModelProperty("展示时长")
    private Byte timeout;

    @ApiModelProperty("展示类型")
    private Byte showType;

    @ApiModelProperty("任务主标题")
    private String taskMaintitle;

    @ApiModelProperty("任务副标题")
    private String taskSubtitle;

    @ApiModelProperty("按钮文案")
    private String copy;

    private String materialContent;

    private String iconUrl;

    @ApiModelProperty("素材id")
    private Long materialId;

    private Byte materialType;

    private String deliveryObject;

    @ApiModelProperty("广告名称")
    private String name;

    private String ext;

    private String imgSubtitle;

    private String popImgUrl;

    private String popContent;

    private String popButtonText;

    private String popButtonLinkUrl;

    private Integer needPop;

    /**
     * An Integer code; TopShowcaseContextProcess compares the same field on AdvertVO against
     * FollowActEnum types.
     */
    @ApiModelProperty("后续动作 见 FollowActEnum")
    private Integer followAct;

    private String followContent;

    private String adzoneId;

    private String headImg;

    private Integer hotWords;

    private Integer advertStyle;

    @ApiModelProperty("广告位业务id")
    private Long positionBizId;

    /**
     * Kept as one string such as "1,3"; this class does no splitting.
     */
    @ApiModelProperty("前置条件, 逗号分隔")
    private String preconditions;

    /**
     * Held as JSON text and not parsed here, so malformed JSON goes unnoticed when the DTO is
     * filled.
     */
    @ApiModelProperty("扩展数据 JSON")
    private String extraData;
}
