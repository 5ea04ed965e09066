/*
 * Promotion detail that adds description, sharing, area-targeting and per-user fields to the list
 * item. Because callSuper is true, equals and hashCode also compare the inherited PrivilegeListDTO
 * fields.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "优惠活动详情")
public class PrivilegeDTO extends PrivilegeListDTO {

    @ApiModelProperty("活动说明")
    private String description;

    @ApiModelProperty("分享背景图")
    private String shareBgUrl;

    @ApiModelProperty("是否全国投放")
    private Boolean globalFlag;

    /**
     * Used together with globalFlag for area targeting.
     */
    @ApiModelProperty("投放地区")
    private List<String> areaCodeList;

    @ApiModelProperty("当前用户是否已参加")
    private Boolean participated;

    @ApiModelProperty("当前用户邀请参加的人数")
    private Integer inviteNum;

    /**
     * Declared as Long here, while MerchantListDTO declares merchantId as Integer.
     */
    @ApiModelProperty("商户ID")
    private Long merchantId;
}
