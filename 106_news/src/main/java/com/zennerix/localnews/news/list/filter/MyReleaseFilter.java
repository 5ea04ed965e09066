/*
 * For the "my releases" list, rebuilds the context's data so that posts with the ACTIVE promotion
 * status come first and all the others follow. Within each group, posts are ordered by
 * displayTime, newest first.
 */
package com.zennerix.localnews.news.list.filter;

import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PromotionStatusEnum;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * @description: 我的发布-置顶
 **/
@FilterBean(group = "POST_LIST_FILTER")
public class MyReleaseFilter implements IFilter<ForumPostFillContext> {

    @Override
    public void doFilter(ForumPostFillContext context) {
        //如果是我的发布 做置顶逻辑
        if (RecommendTypeEnum.RELEASE.equals(context.getRecommendType())) {
            // The result is built as a new list and then replaces the context's data. The incoming
            // list itself is not reordered in place.
            List<ForumPostVo> result = new ArrayList<>();
            //推广中置顶
            List<ForumPostVo> forumPostVoList = context.getData();
            // First group: actively promoted posts, sorted by descending displayTime.
            result.addAll(forumPostVoList.stream()
                    .filter(e -> e.getPromotionStatus().equals(PromotionStatusEnum.ACTIVE.getCode()))
                    .sorted(Comparator.comparing(ForumPostVo::getDisplayTime).reversed())
                    .collect(Collectors.toList()));
            // Second group: every other status, sorted the same way. The two filters split the
            // input exactly, so each post appears once.
            result.addAll(forumPostVoList.stream()
                    .filter(e -> !e.getPromotionStatus().equals(PromotionStatusEnum.ACTIVE.getCode()))
                    .sorted(Comparator.comparing(ForumPostVo::getDisplayTime).reversed())
                    .collect(Collectors.toList()));
            context.setData(result);
        }
    }

    @Override
    public int getOrder() {
        return OrderConstant.getOrder(this.getClass());
    }

    @Override
    public boolean supportParallel() {
        return false;
    }
}
