/*
 * One row of the cover audit list, documented for Swagger through ApiModelProperty. status holds
 * the 0/1/2 audit codes its note lists, and remark holds the audit explanation.
 */
package com.zennerix.localnews.user.model.dto;

import java.util.Date;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * One uploaded cover in the audit list.
 */
@Data
public class UserCoverListDTO {

    @ApiModelProperty("封面id")
    private Long id;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("用户昵称")
    private String nickname;

    @ApiModelProperty("封面图地址")
    private String coverUrl;

    @ApiModelProperty("审核状态 0-待审核 1-审核通过 2-审核拒绝")
    private Integer status;

    @ApiModelProperty("审核说明")
    private String remark;

    @ApiModelProperty("上传时间")
    private Date createTime;
}
