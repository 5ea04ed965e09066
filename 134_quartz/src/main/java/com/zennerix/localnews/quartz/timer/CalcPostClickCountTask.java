/*
 * Adds randomised click increments to recent forum posts in batches. service fetches posts via
 * getRecentPosts(6000) and sorts their ids into three groups by click count and status.
 * addPostClickCount then builds one increment record per id and sends the records to batchAddClick
 * in slices of at most BATCH_SIZE. An empty or null fetch sends nothing.
 */
package com.zennerix.localnews.quartz.timer;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.vo.ForumPostClickCountVo;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class CalcPostClickCountTask extends AbstractTask {

    /**
     * Upper bound on the number of records passed to one batchAddClick call.
     */
    private static final Integer BATCH_SIZE = 50;

    @Resource(name = "quartzNewsIntegrationService")
    private NewsIntegrationService newsIntegrationService;

    public CalcPostClickCountTask(){
        // No trigger of its own: the news part's calcPostClickCountNewTask adds the clicks every minute, up to each post's final count.
        super("定时增加帖子阅读数任务", "calculate", ONCE, "每6分钟消费一次");
    }

    @Override
    public Message service() {
        logger.info(".....................................帖子阅读数相关计算 begin...................................");
        List<ForumPostClickCountVo> forumPostClickCountVoList = newsIntegrationService.getRecentPosts(6000);
        if (CollectionUtils.isNotEmpty(forumPostClickCountVoList)) {
            logger.debug("获取到需要计算的帖子列表：" + JSON.toJSONString(forumPostClickCountVoList));
            List<Long> newForumPosts = new ArrayList<>();
            List<Long> oldPassedForumPosts = new ArrayList<>();
            List<Long> oldOtherForumPosts = new ArrayList<>();
            // Posts with no click count or fewer than 1500 clicks count as new whatever their
            // status. At 1500 or more, status 1 goes to the passed group and any other non-null
            // status to the other group. A null status at that level leaves the post out of this
            // run.
            for (ForumPostClickCountVo forumPostClickCountVo : forumPostClickCountVoList) {
                if (null == forumPostClickCountVo.getClickCount()
                        || forumPostClickCountVo.getClickCount() < 1500) {
                    newForumPosts.add(forumPostClickCountVo.getId());
                } else {
                    //按帖子状态分类
                    if(forumPostClickCountVo.getStatus() != null){
                        if(1 == forumPostClickCountVo.getStatus()){//状态为1的帖子
                            oldPassedForumPosts.add(forumPostClickCountVo.getId());
                        }else{ //其他状态的帖子
                            oldOtherForumPosts.add(forumPostClickCountVo.getId());
                        }
                    }
                }

            }
            addPostClickCount(newForumPosts, oldPassedForumPosts, oldOtherForumPosts);
        }
        logger.info(".....................................帖子阅读数相关计算 end...................................");
        return Message.build(true);
    }

    /**
     * Increments, bounds inclusive: new posts get 0 to 19, passed posts 2 to 19, other posts 2 to
     * 4. Records are appended group by group, so one batch can mix groups.
     */
    private void addPostClickCount(List<Long> newForumPosts, List<Long> oldPassedForumPosts, List<Long> oldOtherForumPosts) {
        List<ForumPostClickCountVo> forumPostClickList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(newForumPosts)) {
            newForumPosts.forEach(e -> {
                ForumPostClickCountVo forumPostClickCountVo =
                        new ForumPostClickCountVo();
                forumPostClickCountVo.setId(e);
                forumPostClickCountVo.setClickCount(new Random().nextInt(20));
                forumPostClickList.add(forumPostClickCountVo);
            });
        }
        if (CollectionUtils.isNotEmpty(oldPassedForumPosts)) {
            oldPassedForumPosts.forEach(e -> {
                ForumPostClickCountVo forumPostClickCountVo =
                        new ForumPostClickCountVo();
                forumPostClickCountVo.setId(e);
                forumPostClickCountVo.setClickCount(2 + new Random().nextInt(18));
                forumPostClickList.add(forumPostClickCountVo);
            });
        }
        if (CollectionUtils.isNotEmpty(oldOtherForumPosts)) {
            oldOtherForumPosts.forEach(e -> {
                ForumPostClickCountVo forumPostClickCountVo =
                        new ForumPostClickCountVo();
                forumPostClickCountVo.setId(e);
                forumPostClickCountVo.setClickCount(2 + new Random().nextInt(3));
                forumPostClickList.add(forumPostClickCountVo);
            });
        }
        if (CollectionUtils.isNotEmpty(forumPostClickList)) {
            int i;
            // Full slices are sent only while at least one item lies past the slice, so the final
            // call always gets 1 to 50 items. For example, 120 records go as 0-50, 50-100 and then
            // 100-120; exactly 100 go as 0-50 and 50-100; 50 or fewer go in the final call alone.
            for (i = 0; i + BATCH_SIZE < forumPostClickList.size(); i = i + BATCH_SIZE) {
                newsIntegrationService.batchAddClick(forumPostClickList.subList(i, i + BATCH_SIZE));
            }
            newsIntegrationService.batchAddClick(forumPostClickList.subList(i, forumPostClickList.size()));
        }
    }
}
