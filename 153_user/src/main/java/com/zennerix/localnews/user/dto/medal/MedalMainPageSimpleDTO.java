/*
 * Summarizes a user's medals for the main page: how many they have and thumbnails of recently
 * earned ones.
 */
package com.zennerix.localnews.user.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

@ApiModel("主页勋章简易信息")
@Data
public class MedalMainPageSimpleDTO {

    @ApiModelProperty(value ="3.12.0 勋章数量")
    private Integer medalNum;

    /**
     * Nothing here caps the list at three.
     */
    @ApiModelProperty(value ="3.12.0 最近获得勋章的缩略图，最多展示三个")
    private List<String> medalImgList;

}
