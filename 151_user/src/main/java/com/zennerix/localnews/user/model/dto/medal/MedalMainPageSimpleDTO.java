/*
 * Sums up a user's medals for the main page as a count plus a list of thumbnail URLs.
 */
package com.zennerix.localnews.user.model.dto.medal;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 用于返回主页勋章数量使用的数据传输体
 */
@Data
@ApiModel("主页勋章简易信息")
public class MedalMainPageSimpleDTO {

    @ApiModelProperty(value = "3.12.0 勋章数量")
    private Integer medalNum;

    /**
     * Holds image URLs only; the limit of three is not enforced in this class.
     */
    @ApiModelProperty(value = "3.12.0 最近获得勋章的缩略图，最多展示三个")
    private List<String> medalImgList;
}
