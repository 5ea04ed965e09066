/*
 * Carries barrage display data: the top barrage items, onlooker avatar strings and the onlooker
 * count. The all-args constructor is package-private, so code outside this package builds
 * instances with the builder, or with the no-args constructor and setters.
 */
package com.zennerix.localnews.merchant.dto.goods;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class BarrageDTO {

    @ApiModelProperty("顶部弹幕")
    List<BarrageTopDTO> barrageTopList;

    @ApiModelProperty("围观头像,最多展示30个")
    List<String> headImgList;

    @ApiModelProperty("围观人数")
    private Integer number;
}
