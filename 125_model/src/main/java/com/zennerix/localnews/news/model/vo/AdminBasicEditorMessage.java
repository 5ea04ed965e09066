/*
 * List row of an editor message template without its content: id, name, and creation and
 * modification times.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * An editor message template as the admin list shows it.
 */
@Data
public class AdminBasicEditorMessage {

    private Long id;

    private String templateName;

    private Date createTime;

    private Date modifyTime;
}
