/*
 * Extends Advert with a list of AdvertAreaDTO entries; Lombok generates only getters and setters,
 * so equals stays identity-based.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.thirdparty.vo.Advert;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@ApiModel(description = "广告")
@Getter
@Setter
public class AdvertDTO extends Advert {
    @ApiModelProperty(value = "广告地区列表")
    private List<AdvertAreaDTO> areaList;
}
