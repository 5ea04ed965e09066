/*
 * Collects user IDs from the anchors in a parsed jsoup document that carry the user-jump
 * placeholder attribute, giving one entry per anchor in document order. The CSS attribute selector
 * is built once from the enum's placeholder name.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * @Desc 用户ID提取工具
 */
public class AtUserIdExtractUtils {

    private final static String WST_USER_HREF = "a["+ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder()+"]";

    /**
     * 转换用户ID，非数字的用户ID记为0
     *
     * @param document 待处理内容
     * @return 用户ID列表
     */
    public static List<Long> processAtInfo(Document document) {
        Elements select = document.select(WST_USER_HREF);
        if (Objects.nonNull(select) && !select.isEmpty()) {
            return select.stream().map(e -> {
                String wstUserHref = e.attr(ForumContentPlaceHolderEnum.USER_JUMP_URL.getPlaceHolder());
                // Blank or non-numeric values become 0, so the list keeps one entry per anchor,
                // duplicates included.
                if (StringUtils.isNotBlank(wstUserHref) && StringUtils.isNumeric(wstUserHref)) {
                    return Long.valueOf(wstUserHref);
                }
                return 0L;
            }).collect(Collectors.toList());
        }
        // When nothing matches, an immutable empty list comes back.
        return Collections.emptyList();
    }
}
