/*
 * Runs once a day and hands two date windows to PostHotScoreMapper for posts leaving the runtime
 * scoring range. The first update covers posts in the band from 31 to 30 days back. The second
 * update is keyed on the same 30-day boundary and on a modify-time floor two days back. Each bound
 * is an offset from the moment of the run, not a calendar-day boundary.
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
 * @description: 归档计算历史帖子热度值
 */
@Component
public class CalcHistoryPostHotScoreTask extends AbstractCronXxlJob {

    private static final Logger log = LoggerFactory.getLogger(CalcHistoryPostHotScoreTask.class);

    @Resource
    private PostHotScoreMapper postHotScoreMapper;

    @Override
    protected void executeLogic() {
        //处理31天前至30天前这一区间内的帖子
        Date startTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -31);
        // lastTime is the upper edge of the first band and also the boundary for the second
        // update; it matches the 30-day publish floor of CalcRuntimePostHotScoreTask. A run at
        // 03:00 on day D covers D-31 03:00 to D-30 03:00.
        Date lastTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -30);
        int recordNum = postHotScoreMapper.updateHistoryScoreInterval(startTime, lastTime);
        log.info("符合衰减周期的帖子数量：{}", recordNum);
        Date startModifyTime = DateUtils.addField(new Date(), Calendar.DAY_OF_YEAR, -2);
        postHotScoreMapper.updateHistoryByModifyTime(lastTime, startModifyTime);
        log.info("历史帖子，近期有数据变更的帖子数量：{}", recordNum);
    }

    @Override
    public String cron() {
        // Fires once a day at 03:00:00.
        return "0 0 3 * * ? ";
    }

    @Override
    public String jobDesc() {
        return "定期归档计算历史帖子的热度值，衰减热度值";
    }

    @Override
    public String author() {
        return "张明";
    }
}
