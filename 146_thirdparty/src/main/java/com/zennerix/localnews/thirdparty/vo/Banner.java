/*
 * Row of the banner table; bannerType and status are Byte codes, sort is an Integer, and addTime
 * and updateTime stamp the row.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;

/**
 * banner (表 t_banner)
 */
@Data
public class Banner {

    private Integer id;

    private String title;

    private String imgUrl;

    private String url;

    /** banner类型 见 BannerEunm */
    private Byte bannerType;

    private Byte status;

    private Integer sort;

    private Date addTime;

    private Date updateTime;
}
