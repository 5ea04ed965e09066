/*
 * Describes one row of the admin talent relationship list: a user's identity, inviter,
 * registration time, talent level, and order and earnings totals, with Jackson formatting and
 * Swagger documentation.
 */
package com.zennerix.localnews.admin.vo.talent;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel("达人关系列表VO")
public class TalentListVO {

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户名称")
    private String username;

    @ApiModelProperty("手机号码")
    private String phone;

    @ApiModelProperty("邀请人")
    private String inviteUsername;

    @ApiModelProperty("邀请人用户id")
    private Long inviteUserId;

    @ApiModelProperty("注册时间，日期已经格式化，可直接使用")
    @JsonFormat(pattern = "yyyy.MM.dd HH:mm")
    private Date registerTime;

    /**
     * Only levels 1 to 3 are described; nothing here enforces that range.
     */
    @ApiModelProperty("达人等级：1小达人，2中达人，3大达人")
    private Integer talentLevel;

    @ApiModelProperty("自购商品单数")
    private Integer purchaseOrderCount;

    @ApiModelProperty("直购收益")
    private BigDecimal directProfile;

    @ApiModelProperty("直卖订单数")
    private BigDecimal directOrderCount;

    @ApiModelProperty("团队收益")
    private BigDecimal groupProfile;

    @ApiModelProperty("团队人数")
    private Integer groupCount;

    @ApiModelProperty("团队订单数")
    private BigDecimal groupOrderCount;
}
