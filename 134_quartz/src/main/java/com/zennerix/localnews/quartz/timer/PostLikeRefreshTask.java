package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.facade.NewsFeignService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时重新计算帖子点赞数据
 */
@Component("quartzPostLikeRefreshTask")
public class PostLikeRefreshTask extends AbstractTask {

    @Autowired
    private NewsFeignService newsFeignService;

    public PostLikeRefreshTask() {
        // No trigger of its own: the news part's postLikeRefreshTask does the same refresh every five minutes.
        super("定时修改帖子点赞数据", "refresh", ONCE, "每5分钟消费一次");
    }

    @Override
    protected Message service() {
        logger.info("定时修改帖子点赞数据..............");
        // Remote call; an exception propagates instead of returning failure.
        newsFeignService.refreshLikeInfo();
        return Message.build(true);
    }
}
