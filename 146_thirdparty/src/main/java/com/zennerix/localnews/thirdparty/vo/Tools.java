/*
 * One convenience tool: title, image, link and an area code, keyed by a Long id.
 */
package com.zennerix.localnews.thirdparty.vo;

import lombok.Data;

/**
 * 便民工具 (表 t_tools)
 */
@Data
public class Tools {

    private Long id;

    private String title;

    private String imgUrl;

    private String url;

    private String areaCode;
}
