/*
 * Client view of a public account; Lombok @Data supplies the accessors, and mpId carries the
 * account's string id.
 */
package com.zennerix.localnews.news.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A public account as the client sees it, with whether the asking user follows it.
 */
@Data
@ApiModel("公众号")
public class TTMPDTO {
    @ApiModelProperty("公众号id")
    private String mpId;
    @ApiModelProperty("公众号名称")
    private String mpName;
    @ApiModelProperty("头像")
    private String avatar;
    @ApiModelProperty("简介")
    private String intro;
    @ApiModelProperty("关注人数")
    private Integer favorNum;
    /**
     * An Integer 1/0 flag rather than a boolean, matching the documented API values; its value
     * depends on which user asked.
     */
    @ApiModelProperty("当前用户是否已关注 1是 0否")
    private Integer isFavor;
}
