/*
 * Base for replacers that work on the content as a string. Its order is 2, so these run after HTML
 * replacers, and preCheck switches the context from document back to string model once the
 * inherited check passes.
 */
package com.zennerix.localnews.news.content.replace.string;

import com.zennerix.localnews.news.content.ContentReplace;
import com.zennerix.localnews.news.content.replace.AbstractContentReplace;
import com.zennerix.localnews.news.model.dto.ContentContext;

public abstract class AbstractStringContentReplace extends AbstractContentReplace {

    @Override
    protected boolean preCheck(ContentContext context) {
        // 先执行父类的检查，如果没通过，直接返回false
        if (!super.preCheck(context)) {
            return false;
        }
        // 转成String模式
        context.switchDocumentToContentModel();
        return true;
    }

    @Override
    public int getOrder() {
        return ContentReplace.STRING_ORDER;
    }
}
