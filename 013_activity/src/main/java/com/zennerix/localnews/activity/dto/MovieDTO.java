/*
 * Swagger-annotated data type that declares no fields.
 */
package com.zennerix.localnews.activity.dto;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(description = "vip电影票详情")
public class MovieDTO {
}
