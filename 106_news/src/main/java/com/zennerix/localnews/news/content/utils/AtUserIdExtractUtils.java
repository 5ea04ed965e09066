/*
 * Collects the user ids carried by mention links in a parsed jsoup HTML document. It reads the
 * same placeholder attribute that the selector matches on, and returns them in document order.
 */
package com.zennerix.localnews.news.content.utils;

import com.zennerix.localnews.news.model.enums.ForumContentPlaceHolderEnum;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AtUserIdExtractUtils {
    /**
     * Matches anchor elements that have the placeholder attribute, whatever its value.
     */
    public static final String WST_USER_HREF = "a[" + ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder() + "]";

    public static List<Long> processAtInfo(Document document) {
        // 找出文本中的链接
        Elements select = document.select(WST_USER_HREF);
        if (Objects.isNull(select) || select.isEmpty()) {
            return Collections.emptyList();
        }

        return select.stream().map((e) -> {
            String wstUserHref = e.attr(ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder());

            if (StringUtils.isNotBlank(wstUserHref) && StringUtils.isNumeric(wstUserHref)) {
                return Long.valueOf(wstUserHref);
            }
            // Blank or non-digit values, such as "-5" or "12a", map to 0L, so the list keeps one
            // entry per matched link.
            return 0L;
        }).collect(Collectors.toList());
    }
}
