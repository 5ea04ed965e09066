/*
 * Save request for an editor message: id, template name, content and operator.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * 编辑寄语保存参数
 */
@Data
public class EditorMessageParam {

    private Long id;

    private String templateName;

    private String content;

    /**
     * 操作人
     */
    private Long userId;
}
