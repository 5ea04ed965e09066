package com.zennerix.localnews.news.model.dto.hotpost;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * web端token对象
 */
@Data
@ApiModel("web Token信息")
public class WebTokenInfoDTO {



}
