/*
 * Calls PostLikeService.doRefreshLikeInfo at second 0 of minutes 3, 8, 13 and so on of each hour,
 * passing no post id.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.action.PostLikeService;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 定期修改点赞数
 */
@Component
public class PostLikeRefreshTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(PostLikeRefreshTask.class);

    @Resource
    private PostLikeService postLikeService;

    @Override
    protected void executeLogic() {
        log.info("定时修改帖子点赞数据..............");
        // Passes null where FirstPostLikeCallback passes a single post id; what null selects is
        // decided inside PostLikeService.
        postLikeService.doRefreshLikeInfo(null);
    }

    @Override
    public String cron() {
        return "0 3/5 * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "定时修改帖子点赞数据";
    }

    @Override
    public String author() {
        return "张明";
    }
}
