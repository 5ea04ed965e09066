/*
 * Lombok data holder for one advert material: name, image, link, Integer type and status codes,
 * and creation time.
 */
package com.zennerix.localnews.admin.vo;

import java.util.Date;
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
    private Date createTime;
}
