/*
 * A plain Lombok holder; its status codes are the same ones that UserCoverListParam filters the
 * audit list by.
 */
package com.zennerix.localnews.user.dto.warmlevel;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * The owner's last uploaded cover and where its audit stands.
 */
@Data
public class OneselfHomePageCoverDTO {

    @ApiModelProperty("最近上传的封面图地址")
    private String coverUrl;

    @ApiModelProperty("审核状态 0-待审核 1-审核通过 2-审核拒绝")
    private Integer status;

    @ApiModelProperty("审核说明")
    private String remark;
}
