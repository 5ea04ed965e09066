/*
 * Lombok data holder of one piece of content, keyed by area code and Integer type, with a sort
 * value.
 */
package com.zennerix.localnews.admin.vo;

import lombok.Data;

/**
 * 地区关联配置项(分享话术、分享图片等)，按地区编码和类型区分
 */
@Data
public class LocationRelationBean {

    private Long id;
    private String code;
    private Integer type;
    private String content;
    private Integer sort;
}
