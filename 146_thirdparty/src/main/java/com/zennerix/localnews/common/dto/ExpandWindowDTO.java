package com.zennerix.localnews.common.dto;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 首页拓展弹窗 (HomeWindowDTO.expandWindowDTO)
 */
@ApiModel(description = "首页拓展弹窗")
@Data
public class ExpandWindowDTO {
}
