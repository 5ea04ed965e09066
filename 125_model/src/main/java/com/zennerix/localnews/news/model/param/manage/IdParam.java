/*
 * Request body carrying a single id. The required flag is only Swagger metadata, so a missing id
 * arrives as null.
 */
package com.zennerix.localnews.news.model.param.manage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A request body carrying only the id of the record to act on.
 */
@Data
@ApiModel(description = "id参数")
public class IdParam {

    @ApiModelProperty(value = "id", required = true)
    private Long id;
}
