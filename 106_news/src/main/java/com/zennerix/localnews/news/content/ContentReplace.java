/*
 * Contract for a placeholder replacer: replace rewrites the content held in a ContentContext,
 * supports lists the placeholders it handles, and getOrder from Ordered sets when it runs.
 */
package com.zennerix.localnews.news.content;

import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;

import org.springframework.core.Ordered;

/**
 * 帖子内容的替换
 */
public interface ContentReplace extends Ordered {

    /**
     * Lower values run first, so HTML replacers (1) run before string replacers (2).
     */
    int HTML_ORDER = 1;
    int STRING_ORDER = 2;

    /**
     * 替换占位符
     *
     * @param context 入参对象，包含了替换占位符需要的所有数据：相关参数、数据来源等
     */
    void replace(ContentContext context);

    /**
     * 该实现类支持替换的枚举
     *
     * @return 返回支持的占位符
     */
    ForumContentPlaceHolderEnum[] supports();
}
