/*
 * Mutable holder for one read report, passed to IHotPostCashFilter.handle; Lombok @Data generates
 * its getters, setters, equals and hashCode.
 */
package com.zennerix.localnews.news.hotpost.filter.context;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 热帖分享上下文
 *
 */
@Data
public class HotPostShareContext {

    @ApiModelProperty("帖子id")
    private Long postId;

    @ApiModelProperty("阅读用户openid")
    private String openid;

    @ApiModelProperty("分享帖子的受益人用户id")
    private Long shareUserId;

    @ApiModelProperty("上报的日期")
    private Date reportDate;

    @ApiModelProperty("用户userAgent")
    private String userAgent;

    @ApiModelProperty("用户ip")
    private String ip;

    /**
     * IpFilter resolves this code to a province and city, and rejects the read when that lookup
     * returns null.
     */
    @ApiModelProperty("分享人的地区编码")
    private String areaCode;
}
