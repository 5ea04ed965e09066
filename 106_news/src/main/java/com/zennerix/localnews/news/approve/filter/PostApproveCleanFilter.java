/*
 * Clears cached data once an admin approves a post, running as one filter in the post-approval
 * filter group. Only notes trigger work, and the filter's position in that chain comes from
 * OrderConstant keyed by this class.
 */
package com.zennerix.localnews.news.approve.filter;

import com.zennerix.localnews.news.approve.context.PostApproveContext;
import com.zennerix.localnews.news.constant.LogicGroupConstant;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PostTypeEnum;
import com.zennerix.localnews.news.model.entity.ForumPostEntity;
import com.zennerix.localnews.news.note.NoteService;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.Objects;

/**
 * @Desc 帖子审核后，清除其它的临时缓存数据
 */
@FilterBean(group = LogicGroupConstant.ADMIN_POST_APPROVE_FILTER)
public class PostApproveCleanFilter implements IFilter<PostApproveContext> {

    private NoteService noteService;

    /**
     * Only notes are touched; every other post type, or none, passes through without side effects.
     */
    @Override
    public void doFilter(PostApproveContext context) {
        ForumPostEntity postInfo = context.getPostInfo().getPostInfo();

        // 清除笔记的缓存
        if (Objects.equals(postInfo.getPostType(), (int) PostTypeEnum.NOTE.getCode())) {
            // The note cache is cleared per author, keyed by user id rather than post id.
            noteService.removeCache(postInfo.getUserId());
        }
    }

    public int getOrder() {
        // The class itself is the lookup key, which places this cleanup among the group's other
        // filters.
        return OrderConstant.getOrder(getClass());
    }

    /**
     * doFilter dereferences noteService for notes, so a null service fails there.
     */
    public PostApproveCleanFilter(NoteService noteService) {
        this.noteService = noteService;
    }
}
