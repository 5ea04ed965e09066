/*
 * Deprecated display model for a VIP card: the user's located area, the card number, the area the
 * card applies to, where the card came from and the total discount, with plain hand-written
 * getters and setters.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @description VIP信息展示
 */
@Deprecated
@ApiModel(description = "VIP信息")
public class VipInfoDTO {

    /**
     * Short area name such as 富阳, while applyArea below holds the full form such as 杭州市富阳区, per
     * the annotation notes.
     */
    @ApiModelProperty(value = "用户定位地区", notes = "返回信息例子：富阳")
    private String areaName;

    @ApiModelProperty("卡片编码")
    private String num;

    @ApiModelProperty(value = "适用区域", notes = "返回信息：杭州市富阳区")
    private String applyArea;

    /**
     * Byte code where 1 means activated through an activity and 2 means bought, per the
     * annotation; other values are not checked here.
     */
    @ApiModelProperty("卡片来源，1：活动激活，2：购买")
    private Byte source;

    /**
     * The discount total is kept as a preformatted string.
     */
    @ApiModelProperty("优惠总价格")
    private String reductionAmount;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getApplyArea() {
        return applyArea;
    }

    public void setApplyArea(String applyArea) {
        this.applyArea = applyArea;
    }

    public Byte getSource() {
        return source;
    }

    public void setSource(Byte source) {
        this.source = source;
    }

    public String getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(String reductionAmount) {
        this.reductionAmount = reductionAmount;
    }
}
