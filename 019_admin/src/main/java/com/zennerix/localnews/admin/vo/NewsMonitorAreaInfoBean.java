/*
 * Lombok data holder linking one news monitor to one area code and name.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 新闻监控关联的地区
 */
@Data
public class NewsMonitorAreaInfoBean {

    private Long id;
    private Long newsMonitorId;
    private String areaCode;
    private String areaName;
}
