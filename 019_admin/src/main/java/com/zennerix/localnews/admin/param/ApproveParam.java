/*
 * Request body for a bulk approval, carrying every entry to approve in one list.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.admin.dto.ApproveDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @description: 批量通过实体
 */
@ApiModel("批量通过实体")
@Data
public class ApproveParam {

    /**
     * Declared without private, yet Lombok still generates its accessors.
     */
    @ApiModelProperty("内容")
    List<ApproveDTO> approveList;
}
