/*
 * One reported read of a rewarded hot post: post, reader openid, sharer, report date, and the
 * client's user agent, ip and area. It can be built with the builder.
 */
package com.zennerix.localnews.news.model.vo.hotpost;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户阅读有奖热文的上报数据
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HotPostReadDataDTO {

    private Long postId;

    private String openid;

    private Long shareUserId;

    private Date reportDate;

    private String userAgent;

    private String ip;

    private String areaCode;
}
