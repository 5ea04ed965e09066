/*
 * Admin filter for forum boards by id, name, area code and enable flag.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Admin query parameters of forum boards.
 */
@Data
public class AdminForumParam {

    private Long id;

    private String name;

    private String areaCode;

    private Integer enable;
}
