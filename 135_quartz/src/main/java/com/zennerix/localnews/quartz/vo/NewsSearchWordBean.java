/*
 * Carries a hot search word with its sort value and creation time.
 */
package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.util.Date;

/**
 * 热门搜索词
 */
@Data
public class NewsSearchWordBean {

    private Long id;
    private String title;
    private Integer sort;
    private Date createTime;
}
