/*
 * An empty Lombok data model labelled for Swagger; it declares no fields.
 */
package com.zennerix.localnews.news.model.dto.hotpost;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(value = "web Token信息")
public class WebTokenInfoDTO {
}
