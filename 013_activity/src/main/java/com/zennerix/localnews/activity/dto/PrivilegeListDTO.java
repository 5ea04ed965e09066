/*
 * Promotion list item; PrivilegeDTO extends it, so a field added here also appears in the detail
 * response.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

@Data
@ApiModel(description = "优惠活动列表项")
public class PrivilegeListDTO {

    @ApiModelProperty("活动ID")
    private Long id;

    @ApiModelProperty("活动标题")
    private String title;

    @ApiModelProperty("活动图片")
    private String imgUrl;

    @ApiModelProperty("奖品名称")
    private String prizeName;

    @ApiModelProperty("奖品数量")
    private Integer prizeNum;

    /**
     * Holds a PrivilegeStatusEnum code; getEnumByStatus turns it back into the constant and
     * returns null for codes outside 0 to 3.
     */
    @ApiModelProperty("状态：0 未开始，1 进行中，2 已结束，3 已取消")
    private Byte status;

    @ApiModelProperty("商户名")
    private String merchantName;

    @ApiModelProperty("参与人数")
    private Integer participantNum;

    /**
     * startTime and endTime have no JsonFormat, unlike VoteDetailDTO, so they use the serializer's
     * default date format.
     */
    private Date startTime;

    private Date endTime;
}
