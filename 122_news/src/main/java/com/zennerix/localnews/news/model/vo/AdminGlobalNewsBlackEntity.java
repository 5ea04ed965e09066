/*
 * Lombok @Data row of the global news blacklist, pointing at a news item by newsId, with a remark,
 * a type code and a creation time.
 */
package com.zennerix.localnews.news.model.vo;

import java.util.Date;

import lombok.Data;

/**
 * A news item on the global blacklist.
 */
@Data
public class AdminGlobalNewsBlackEntity {

    private Long id;

    private Long newsId;

    private String remark;

    private Integer type;

    private Date createTime;
}
