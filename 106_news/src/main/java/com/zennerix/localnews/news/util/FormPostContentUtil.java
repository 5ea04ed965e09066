/*
 * Fills the area-name placeholders in a post's title and text field, and picks a display title.
 * Both placeholder forms from ForumContentPlaceHolderEnum are replaced in sequence.
 */
package com.zennerix.localnews.news.util;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.news.enums.ForumContentPlaceHolderEnum;
import com.zennerix.localnews.news.model.vo.ForumPostVo;

import org.apache.commons.lang3.StringUtils;

/**
 * 帖子标题与纯文本内容中的地区占位符替换
 */
public final class FormPostContentUtil {

    private FormPostContentUtil() {
    }

    /** Replaces the area-name placeholders of title and text field by the location's name (none: empty). */
    public static void replace(ForumPostVo forumPostVo, LocationDTO location) {
        // No location, or a location with no name, replaces the placeholders with an empty string
        // rather than leaving them in place.
        String areaName = location == null || location.getName() == null ? "" : location.getName();
        forumPostVo.setTitle(replaceAreaName(forumPostVo.getTitle(), areaName));
        forumPostVo.setTextField(replaceAreaName(forumPostVo.getTextField(), areaName));
    }

    private static String replaceAreaName(String text, String areaName) {
        // Null or empty text is returned as it is; whitespace-only text still goes through replace
        // and comes back unchanged.
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        return text.replace(ForumContentPlaceHolderEnum.AREA_NAME.getPlaceHolder(), areaName)
                .replace(ForumContentPlaceHolderEnum.AREA_NAME_2.getPlaceHolder(), areaName);
    }

    /** The post's title, or its text content when it has no title. */
    public static String getForumPostTitleTotally(String title, String textField) {
        // A whitespace-only title counts as missing, so the text field is used.
        return StringUtils.isBlank(title) ? textField : title;
    }
}
