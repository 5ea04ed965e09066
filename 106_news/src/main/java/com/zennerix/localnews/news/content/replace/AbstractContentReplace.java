/*
 * Provides the template for placeholder replacement. replace first calls preCheck and then
 * doReplace. Subclasses name their placeholders through supports(), and the context supplies a
 * value supplier for each one. A subclass may override preCheck or doReplace to change when or how
 * its placeholders are replaced.
 */
package com.zennerix.localnews.news.content.replace;

import com.zennerix.localnews.news.content.ContentReplace;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.dto.ContentContext;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * 占位符替换的基类：上下文带有本类支持的占位符的值时才替换，默认把占位符直接替换为值
 */
public abstract class AbstractContentReplace implements ContentReplace {

    @Override
    public void replace(ContentContext context) {
        // Without any supplier for a supported placeholder, the content is left untouched.
        if (preCheck(context)) {
            doReplace(context);
        }
    }

    /**
     * 上下文中有本类支持的任一占位符的值
     */
    protected boolean preCheck(ContentContext context) {
        // Only the presence of a supplier is checked. The supplier isn't called here, so a
        // supplier that would return null still passes.
        return Arrays.stream(supports()).anyMatch(holder -> context.getReplaceValue(holder) != null);
    }

    /**
     * 内容中的每个占位符替换为它的值
     */
    protected void doReplace(ContentContext context) {
        String content = context.getContent();
        for (ForumContentPlaceHolderEnum holder : supports()) {
            Supplier<Object> value = context.getReplaceValue(holder);
            if (value != null) {
                // String.replace swaps every occurrence of the placeholder. A supplier returning
                // null turns the placeholder into an empty string. Each supplier is called once
                // per holder.
                content = content.replace(holder.getPlaceHolder(), Objects.toString(value.get(), ""));
            }
        }
        context.setContent(content);
    }
}
