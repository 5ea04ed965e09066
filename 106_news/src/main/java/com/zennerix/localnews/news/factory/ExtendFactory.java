/*
 * Picks a display title. A non-blank title wins; otherwise the content is used, with HTML tags
 * removed, whitespace collapsed, and the result cut to 30 characters.
 */
package com.zennerix.localnews.news.factory;

import org.apache.commons.lang3.StringUtils;

/**
 * 帖子展示用的标题：没有标题时取正文文本的开头
 */
public final class ExtendFactory {

    /** Characters of the text taken as title when a post has none. */
    private static final int TITLE_LENGTH = 30;

    private ExtendFactory() {
    }

    public static String getTitle(String title, String content) {
        if (StringUtils.isNotBlank(title)) {
            return title;
        }
        if (StringUtils.isBlank(content)) {
            // Returns the given title unchanged, so a blank or null title stays as it is when
            // there is no content.
            return title;
        }
        String text = content.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
        return StringUtils.left(text, TITLE_LENGTH);
    }
}
