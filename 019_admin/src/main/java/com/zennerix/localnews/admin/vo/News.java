/*
 * Lombok data holder of a news item's title, kind id, area detail, status code and publish time.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
import lombok.Data;

/**
 * 新闻(评论详情中展示的原新闻信息)
 */
@Data
public class News {

    private Long id;
    private String title;
    private Long kindId;
    private String areaDetail;
    private Byte status;
    private Date publishTime;
}
