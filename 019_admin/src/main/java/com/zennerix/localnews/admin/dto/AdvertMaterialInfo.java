/*
 * Carries one advert material's id, name, display order and preconditions; Lombok generates only
 * getters and setters.
 */
package com.zennerix.localnews.admin.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@ApiModel(description = "广告素材信息")
@Getter
@Setter
public class AdvertMaterialInfo {
    @ApiModelProperty(value = "素材id")
    private Long id;
    @ApiModelProperty(value = "素材名称")
    private String materialName;
    @ApiModelProperty(value = "同一广告位的显示顺序")
    private Integer advertOrder;
    @ApiModelProperty(value = "前置条件 1-vip 多个条件的组合  (多个前置条件都逗号隔开)")
    private String preconditions;
    /**
     * Starts at 0, so a material that never sets it reads as needing no popup rather than null.
     */
    @ApiModelProperty(value = "是否配置弹窗 0-不需要  1-需要")
    private Integer needPop = 0;

}
