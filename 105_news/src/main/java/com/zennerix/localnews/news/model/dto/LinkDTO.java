/*
 * Holds one entry link on the publish page, with an ID, titles, icon, jump protocol address and a
 * minimum client version, all with Lombok-generated accessors.
 */
package com.zennerix.localnews.news.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * An entry link of the publish page (首页加号), built from a news publish entry.
 */
@Data
@ApiModel(description = "发布页面的入口链接")
public class LinkDTO {

    @ApiModelProperty("入口ID")
    private Long id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("副标题")
    private String subTitle;

    @ApiModelProperty("图标地址")
    private String icon;

    @ApiModelProperty("跳转协议地址")
    private String protocolUrl;

    @ApiModelProperty("最低展示的客户端版本，空或0表示全部版本")
    private String version;
}
