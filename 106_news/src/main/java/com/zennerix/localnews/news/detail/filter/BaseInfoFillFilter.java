/*
 * Formats the post's display time as text in the "POST_DETAIL_FILTER" group. It writes displayTime
 * from displayDateTime using the DISPLAY_TIME_PATTERN pattern.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 填充帖子基础展示信息：展示时间
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class BaseInfoFillFilter extends AbstractPostDetailFilter {

    private static final String DISPLAY_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // With no display date, displayTime keeps whatever value it already had.
        if (null != forumPostVo.getDisplayDateTime()) {
            // DateFormatUtils uses the server's default time zone here and truncates the time to
            // minutes.
            forumPostVo.setDisplayTime(DateFormatUtils.format(forumPostVo.getDisplayDateTime(), DISPLAY_TIME_PATTERN));
        }
    }
}
