/*
 * Calculate-group task registered with a half-hourly cron; its service() returns
 * Message.build(true).
 */
package com.zennerix.localnews.quartz.timer;

import com.zennerix.localnews.quartz.domain.UserNewsTagMapper;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

import static com.zennerix.localnews.quartz.constant.TaskGroup.CALCULATE;

@Component
public class InitWeightTask extends AbstractTask {

    @Resource
    private UserNewsTagMapper userNewsTagMapper;

    /**
     * Field injection happens after this constructor runs, so the mapper is still null here and
     * only literal schedule data can be passed to super.
     */
    public InitWeightTask() {
        super(
                "重置用户新闻标签权重",  //任务名称
                CALCULATE, //计算组
                "0 0/30 * * * ?",   //每30分钟
                "定时计算用户标签权重");
    }

    @Override
    protected Message service() {
        return Message.build(true);
    }
}
