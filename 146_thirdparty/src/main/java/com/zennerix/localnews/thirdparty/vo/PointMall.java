/*
 * Row of the points-mall table; type (Byte) and status (Integer) are codes from the enums named on
 * them, and createTime stamps the row.
 */
package com.zennerix.localnews.thirdparty.vo;

import java.util.Date;

import lombok.Data;

/**
 * 积分商城栏位商品 (表 t_points_mall)
 */
@Data
public class PointMall {

    private Long id;

    /** 栏位 见 PointsMallTypeEnum */
    private Byte type;

    private String title;

    private String img;

    private String desc;

    private String url;

    /** 见 PointsMallStatusEnum */
    private Integer status;

    private Integer sort;

    private Date createTime;
}
