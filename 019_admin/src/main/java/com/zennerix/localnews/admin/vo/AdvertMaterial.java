package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 广告素材
 */
@Data
public class AdvertMaterial {

    private Long id;
    private String name;
    private String imgUrl;
    private String url;
    private Integer materialType;
    private Integer status;
    private java.util.Date createTime;
}
