/*
 * Holds a daily schedule for clearing expired mixed-recommendation data, but service performs no
 * work and always returns a successful Message.
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.facade.NewsFeignService;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 删除混合推荐池中过期的历史数据（已停用）
 */
@Component
@Deprecated
public class MixRecommendTask extends AbstractTask {

    @Autowired
    private NewsFeignService newsFeignService;

    public MixRecommendTask() {
        // Quartz cron: second 0, minute 0, hour 3, every day.
        super("删除过期的混合推荐池的数据", "refresh", "0 0 3 * * ?", "每天3点运行一次");
    }

    @Override
    protected Message service() {
        return Message.build(true);
    }
}
