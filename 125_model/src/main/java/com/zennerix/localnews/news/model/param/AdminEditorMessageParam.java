/*
 * Admin parameters for querying or editing editor message templates. Every field is optional and
 * is null when unset.
 */
package com.zennerix.localnews.news.model.param;

import lombok.Data;

/**
 * Admin query/edit parameters of editor message templates.
 */
@Data
public class AdminEditorMessageParam {

    private Long id;

    private String templateName;

    private String content;

    private Long userId;
}
