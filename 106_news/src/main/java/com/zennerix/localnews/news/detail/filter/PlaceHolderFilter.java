/*
 * In posts that enable placeholders, replaces the "areaname" placeholder in the title and content.
 * The replacement is the context location's name, with "本地" as the fallback given to
 * PlaceHolderUtil. Posts without the flag pass through unchanged.
 */
package com.zennerix.localnews.news.detail.filter;

import com.zennerix.localnews.news.detail.context.ForumPostDetailContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.localnews.news.util.PlaceHolderUtil;
import com.zennerix.newidea.component.annotations.FilterBean;

import java.util.Objects;

/**
 * 开启了占位符的帖子，将标题和内容中的地区占位符替换为当前地区名称
 */
@FilterBean(group = "POST_DETAIL_FILTER")
public class PlaceHolderFilter extends AbstractPostDetailFilter {

    private static final String AREA_NAME = "areaname";

    private static final String DEFAULT_AREA_NAME = "本地";

    @Override
    void internalDoFilter(ForumPostDetailContext context) {
        ForumPostVo forumPostVo = context.getPostInfo();
        // Only a byte value of 1 enables replacement. Null or any other value returns here.
        if (!Objects.equals(forumPostVo.getEnablePlaceholder(), (byte) 1)) {
            return;
        }
        // A missing location gives a null name, and PlaceHolderUtil receives the default alongside
        // it.
        String areaName = null == context.getLocation() ? null : context.getLocation().getName();
        forumPostVo.setTitle(PlaceHolderUtil.replace(forumPostVo.getTitle(), AREA_NAME, areaName, DEFAULT_AREA_NAME));
        forumPostVo.setContent(PlaceHolderUtil.replace(forumPostVo.getContent(), AREA_NAME, areaName, DEFAULT_AREA_NAME));
    }

    /**
     * Rewrites the content after the extension filter, outside the parallel batch.
     */
    @Override
    public boolean supportParallel() {
        return false;
    }
}
