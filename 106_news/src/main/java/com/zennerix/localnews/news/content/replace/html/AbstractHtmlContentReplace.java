/*
 * Base for replacers that edit the content as a parsed document. Its order is 1, so these run
 * before string replacers, and preCheck switches the context to document model.
 */
package com.zennerix.localnews.news.content.replace.html;

import com.zennerix.localnews.news.content.ContentReplace;
import com.zennerix.localnews.news.content.replace.AbstractContentReplace;
import com.zennerix.localnews.news.model.dto.ContentContext;

public abstract class AbstractHtmlContentReplace extends AbstractContentReplace {

    protected static final String START = "href";

    @Override
    protected boolean preCheck(ContentContext context) {
        // 先执行父类的检查，如果没通过，直接返回false
        if (!super.preCheck(context)) {
            // If the inherited check fails, this returns before the model switch, so the context
            // is left as it was.
            return false;
        }
        // 转成Document模式
        context.switchContentToDocumentModel();
        return true;
    }

    @Override
    public int getOrder() {
        return ContentReplace.HTML_ORDER;
    }
}
