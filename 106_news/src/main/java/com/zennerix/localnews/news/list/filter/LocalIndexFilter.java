/*
 * Inserts promoted grain posts into the local-index post list at a fixed interval, driven by the
 * configured number of posts per page. It first clears the finished promotion status on each post.
 * It then asks GrainVisibleService for one grain post per full run of regular posts and places
 * them into the context's data list.
 */
package com.zennerix.localnews.news.list.filter;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.activity.GrainVisibleService;
import com.zennerix.localnews.news.config.ActivityGrainProperties;
import com.zennerix.localnews.news.constant.OrderConstant;
import com.zennerix.localnews.news.enums.PromotionStatusEnum;
import com.zennerix.localnews.news.enums.RecommendTypeEnum;
import com.zennerix.localnews.news.model.param.ForumPostFillContext;
import com.zennerix.localnews.news.model.vo.ForumPostVo;
import com.zennerix.newidea.component.annotations.FilterBean;
import com.zennerix.newidea.component.filter.IFilter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 本地圈发粮草
 */
@FilterBean(group = "POST_LIST_FILTER")
public class LocalIndexFilter implements IFilter<ForumPostFillContext> {

    private static final Logger log = LoggerFactory.getLogger(LocalIndexFilter.class);

    /**
     * Supplies the grain posts to insert, chosen from the context's query param.
     */
    private GrainVisibleService grainVisibleService;
    /**
     * Gives eachPageVisitableNum, the count of regular posts between two inserted grain posts.
     */
    private ActivityGrainProperties properties;

    public LocalIndexFilter(GrainVisibleService grainVisibleService, ActivityGrainProperties properties) {
        this.grainVisibleService = grainVisibleService;
        this.properties = properties;
    }

    @Override
    public void doFilter(ForumPostFillContext context) {

        //如果是本地圈
        if (RecommendTypeEnum.LOCAL_INDEX.equals(context.getRecommendType())) {
            log.debug("本地圈插入数据入参前,{}", JSON.toJSONString(context.getData().size()));

            // The context's data is rebuilt into a new ArrayList, and the index-based inserts
            // further down work on that list.
            List<ForumPostVo> data = new ArrayList<>();
            context.getData().stream().forEach(e -> {
                if (PromotionStatusEnum.FINISH.equestCode(e.getPromotionStatus())) {
                    e.setPromotionStatus(PromotionStatusEnum.NONE.getCode());
                }
                data.add(e);
            });
            context.setData(data);

            // One grain post is fetched per full run of regular posts. With 12 posts and 5 per
            // run, 12 / 5 = 2 are fetched.
            int fetchNum = context.getData().size() / properties.getEachPageVisitableNum();
            List<ForumPostVo> grainPostList = grainVisibleService.fetch(context.getQueryParam(), fetchNum);

            int fillIndex = 0;
            // The bound re-reads size on each pass, so each insert stretches the range. Because of
            // the <=, a post can also be added at the very end of the list.
            for (int i = properties.getEachPageVisitableNum(); i <= context.getData().size(); i++) {
                // With N per run, this matches i = N, 2N+1, 3N+2, and so on. For N = 5 and 12
                // posts, inserts land at index 5 and then 11, and the list grows to 14.
                if ((i + 1) % (properties.getEachPageVisitableNum() + 1) == 0) {
                    // If fewer grain posts came back than there are slots, the remaining slots are
                    // left unfilled.
                    if (fillIndex < grainPostList.size()) {
                        ForumPostVo grainPost = grainPostList.get(fillIndex);
                        context.getData().add(i, grainPost);
                        log.debug("本地圈插入推广送粮,{}", grainPost);
                        fillIndex++;
                    }
                }
            }

            log.debug("本地圈插入数据入参后,{}", JSON.toJSONString(context.getData().size()));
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
