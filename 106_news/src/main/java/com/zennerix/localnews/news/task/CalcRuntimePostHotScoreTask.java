/*
 * Every ten minutes, asks PostHotScoreMapper to recompute hot scores for posts published within
 * the last 30 days, with a modify-time bound 30 minutes back, and logs the number of rows updated.
 * The nightly history task's 31-to-30-day band lies just past this 30-day floor.
 */
package com.zennerix.localnews.news.task;

import com.zennerix.localnews.news.domain.PostHotScoreMapper;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @description: 实时计算帖子热度值
 */
@Component
public class CalcRuntimePostHotScoreTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(CalcRuntimePostHotScoreTask.class);

    @Resource
    private PostHotScoreMapper postHotScoreMapper;

    @Override
    protected void executeLogic() {
        //根据发布时间区间、更新时间区间重新计算帖子的热度值
        Date startPublishTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -30);
        // Both bounds are offsets from each run, so a 12:10 run passes a modify time of 11:40.
        Date lastModifyTime = DateUtils.addField(new Date(), Calendar.MINUTE, -30);
        int recordNum = postHotScoreMapper.updateRuntimeScore(startPublishTime, lastModifyTime);
        log.info("重新计算帖子热度值，更新条数：{}", recordNum);
    }

    @Override
    public String cron() {
        return "0 0/10 * * * ? ";
    }

    @Override
    public String jobDesc() {
        return "实时计算帖子的热度值";
    }

    @Override
    public String author() {
        return "张明";
    }
}
