/*
 * Every minute, pages through posts whose click count has not reached its final target and adds a
 * random increment to each, capped at the target. Pages of 50 come from getUnFullClickPosts. Each
 * page is mapped to id-plus-increment records and written with batchAddClick. The loop stops at
 * the first empty page.
 */
package com.zennerix.localnews.news.task;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.action.PostClickService;
import com.zennerix.localnews.news.model.vo.PostClickCountVo;
import com.zennerix.localnews.news.model.vo.ForumPostClickCountVo;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.vo.PageParam;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CalcPostClickCountNewTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(CalcPostClickCountNewTask.class);
    private static final Integer BATCH_SIZE = 50;

    @Resource
    private PostClickService postClickService;

    @Override
    public void executeLogic() {
        PageParam page = new PageParam();
        int pager = 1;
        page.setPageSize(BATCH_SIZE);
        // Flags are compared to this byte through Objects.equals, so a null flag counts as not
        // set.
        final byte yes = 1;
        List<PostClickCountVo> postClickCountVos;
        do {
            // The page number is incremented after use, so the first request is page 1; the debug
            // log subtracts 1 to report the page just fetched.
            page.setPageNum(pager++);
            postClickCountVos = postClickService.getUnFullClickPosts(page);
            if (log.isDebugEnabled()) {
                log.debug("page: {} 获取到的需要计算帖子的列表: {}", pager - 1,
                        JSON.toJSONString(postClickCountVos));
            }
            List<ForumPostClickCountVo> forumPostClickList = postClickCountVos.stream().map(p -> {
                boolean isRecommend = Objects.equals(p.getIsRecommend(), yes) ? true : false;
                int clickCount;
                // Any of the four special flags takes precedence over recommendation and gives 500
                // to 1000, since nextInt's upper bound is exclusive. Otherwise a recommended post
                // gets 100 to 499 and any other post gets 40 to 59.
                if (Objects.equals(p.getIsBroke(), yes) || Objects.equals(p.getIsBrilliant(), yes)
                        || Objects.equals(p.getIsRed(), yes) || Objects.equals(p.getIsCash(), yes)) {
                    clickCount = RandomUtils.nextInt(500, 1001);
                } else {
                    if (isRecommend) {
                        clickCount = RandomUtils.nextInt(100, 500);
                    } else {
                        clickCount = RandomUtils.nextInt(40, 60);
                    }
                }
                // Null current and final counts are treated as 0 before the cap is applied.
                long currentClickCount =
                        Objects.isNull(p.getClickCount()) ? 0 : p.getClickCount();
                long currentFinalClickCount =
                        Objects.isNull(p.getFinalClickCount()) ? 0 : p.getFinalClickCount();
                //增加后的阅读数不超过最终阅读数
                if (clickCount + currentClickCount > currentFinalClickCount) {
                    clickCount = (int) (currentFinalClickCount - currentClickCount);
                }
                ForumPostClickCountVo forumPostClickCountVo = new ForumPostClickCountVo();
                forumPostClickCountVo.setId(p.getId());
                forumPostClickCountVo.setClickCount(clickCount);
                return forumPostClickCountVo;
            }).collect(Collectors.toList());
            // An empty page maps to an empty list, so the batch write is skipped and the while
            // condition then ends the loop.
            if (CollectionUtils.isNotEmpty(forumPostClickList)) {
                postClickService.batchAddClick(forumPostClickList);
            }
        } while (!CollectionUtils.isEmpty(postClickCountVos));
    }

    @Override
    public String cron() {
        // Fires at second 30 of every minute.
        return "30 * * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "定时增加帖子阅读数任务";
    }

    @Override
    public String author() {
        return "张明";
    }
}
