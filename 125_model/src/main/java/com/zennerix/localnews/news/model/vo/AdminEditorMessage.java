/*
 * Editor message template as the admin edits it: the list-row fields plus the content and the
 * creator's id.
 */
package com.zennerix.localnews.news.model.vo;

import lombok.Data;

import java.util.Date;

/**
 * An editor message template (编辑留言) as the admin edits it.
 */
@Data
public class AdminEditorMessage {

    private Long id;

    private String templateName;

    private String content;

    private Long createId;

    private Date createTime;

    private Date modifyTime;
}
