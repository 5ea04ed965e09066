package com.zennerix.localnews.news.model.dto;

import lombok.Data;

/**
 * 后台获取帖子链接的参数
 */
@Data
public class AdminGetPostUrlDTO {

    /** 用户id */
    private Long userId;

    /** 区域编码，可以是逗号分隔的多个 */
    private String areaCode;

    /** 帖子id */
    private Long id;

    /** 区域名称 */
    private String cityName;

    /** 0-短链 1-长链接 2-站内链接 */
    private Integer type;

    /** 预留字段-渠道名称，现在默认是wx */
    private String channel;
}
