/*
 * Stored editor message template: name, content, creator id, and creation and modification times,
 * with Lombok accessors.
 */
package com.zennerix.localnews.news.model.vo.message;

import lombok.Data;

import java.util.Date;

/**
 * An editor message template (编辑留言) that admin posts can carry.
 */
@Data
public class EditorMessageEntity {

    private Long id;

    /** 模板名称 */
    private String templateName;

    /** 留言内容 */
    private String content;

    /** 创建人ID */
    private Long createId;

    private Date createTime;

    private Date modifyTime;
}
