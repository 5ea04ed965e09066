/*
 * Once a minute it pages through posts whose click count has not reached its final target, adds a
 * random increment to each and writes the increments back in batches. Each page of up to 50 posts
 * is fetched, mapped to id-plus-increment records and sent to batchAddClick. Paging stops at the
 * first empty page.
 */
package com.zennerix.localnews.news.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.service.ForumPostFacadeService;
import com.zennerix.localnews.news.vo.ForumPostClickCountVo;
import com.zennerix.localnews.news.vo.PostClickCountVo;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.zennerix.newidea.component.vo.PageParam;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 定时计算新版本帖子相关的阅读数定时任务
 */
@Component
public class CalcPostClickCountNewTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(CalcPostClickCountNewTask.class);

    /**
     * Page size for each fetch, and so the largest batch passed to batchAddClick.
     */
    private static final Integer BATCH_SIZE = 50;

    @Resource
    private ForumPostFacadeService forumPostFacadeService;

    @Override
    protected ReturnT<String> service(String param) {
        log.info(".....................................新版本（青禾版）帖子阅读数相关计算 begin...................................");

        PageParam page = new PageParam();
        int pager = 1;
        page.setPageSize(BATCH_SIZE);
        // 标志位为"是"的取值
        byte yes = 1;

        List<PostClickCountVo> postClickCountVos;
        do {
            // 逐页查询
            page.setPageNum(pager++);
            // 获取阅读数达不到要求的帖子
            postClickCountVos = forumPostFacadeService.getUnFullClickPosts(page);
            if (log.isDebugEnabled()) {
                log.debug("page: {} 获取到的需要计算帖子的列表: {}", pager - 1, JSON.toJSONString(postClickCountVos));
            }

            // 每个帖子补充阅读数
            List<ForumPostClickCountVo> forumPostClickList = postClickCountVos.stream().map(p -> {
                int clickCount;
                // 是否是推荐帖子
                boolean isRecommend = Objects.equals(p.getIsRecommend(), yes);
                // 爆料、精华、红人、现金贴的阅读数
                if (Objects.equals(p.getIsBroke(), yes) || Objects.equals(p.getIsBrilliant(), yes) || Objects.equals(p.getIsRed(), yes) || Objects.equals(p.getIsCash(), yes)) {
                    // RandomUtils.nextInt excludes its upper bound, so featured posts get
                    // 500–1000, recommended ones 100–499 and the rest 40–59. The featured check
                    // runs first, so a post that is both featured and recommended gets the higher
                    // range.
                    clickCount = RandomUtils.nextInt(500, 1001);
                } else if (isRecommend) {
                    // 推荐帖子的阅读数
                    clickCount = RandomUtils.nextInt(100, 500);
                } else {
                    // 普通帖子
                    clickCount = RandomUtils.nextInt(40, 60);
                }

                // 目前阅读数、最终阅读数
                long currentClickCount = Objects.isNull(p.getClickCount()) ? 0 : p.getClickCount();
                // A null click count or final count is read as 0.
                long currentFinalClickCount = Objects.isNull(p.getFinalClickCount()) ? 0 : p.getFinalClickCount();

                // 如果本次计算后的阅读数超过最终阅读数，那么阅读数刚好为最终阅读数
                if (clickCount + currentClickCount > currentFinalClickCount) {
                    // Caps the increment so the post lands exactly on its final count. E.g.
                    // current 900, final 950 and a drawn 120 give 1020 > 950, so the increment
                    // becomes 50.
                    clickCount = (int) (currentFinalClickCount - currentClickCount);
                }

                ForumPostClickCountVo forumPostClickCountVo = new ForumPostClickCountVo();
                forumPostClickCountVo.setId(p.getId());
                forumPostClickCountVo.setClickCount(clickCount);
                return forumPostClickCountVo;
            }).collect(Collectors.toList());

            // Skips the batch call for an empty page, which is also the page that ends the loop.
            if (CollectionUtils.isNotEmpty(forumPostClickList)) {
                forumPostFacadeService.batchAddClick(forumPostClickList);
            }
        } while (!CollectionUtils.isEmpty(postClickCountVos));

        log.info(".....................................新版本（青禾版）帖子阅读数相关计算 end...................................");
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "calcPostClickCountNewTask";
    }

    @Override
    public String cron() {
        // Fires at second 30 of every minute, starting from minute 1.
        return "30 1/1 * * * ? ";
    }

    @Override
    public String description() {
        return "新版本（青禾版）定时增加帖子阅读数任务";
    }
}
