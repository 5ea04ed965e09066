/*
 * Nightly cleanup job. It first force-closes each red-packet plan detail that the mapper returns
 * for a cutoff one day back. It then drops consume-history cache entries for a fixed window of
 * past days. The two steps are independent, and every closure goes through
 * `RedPacketDetailService` instead of updating rows directly.
 */
package com.zennerix.localnews.im.task;

import cn.hutool.core.date.DateUtil;

import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.localnews.im.chat.ConsumeService;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanDetailMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ClearDirtyTask extends AbstractCronXxlJob {
    private static final Logger log = LoggerFactory.getLogger(ClearDirtyTask.class);
    private RedpacketPlanDetailMapper redpacketPlanDetailMapper;
    private RedPacketDetailService redPacketDetailService;
    private ConsumeService consumeService;

    @Override
    protected void executeLogic() {
        // The cutoff is exactly 24 hours before the run. Because the job runs at 02:00, that is
        // 02:00 the previous day.
        Date lastReceiveDate = DateUtils.addField(new Date(), Calendar.DATE, -1);
        List<RedpacketPlanDetailEntity> expiredList = redpacketPlanDetailMapper.getReceiveRedpacket(lastReceiveDate);
        for (RedpacketPlanDetailEntity detailEntity : expiredList) {
            log.info("[{}]红包未领取完，强制结束", detailEntity.getId());
            // Each detail is closed one at a time, so one that throws stops the loop and leaves
            // the rest for the next run.
            redPacketDetailService.closePlanDetail(detailEntity.getId());
        }
        // The offsets run from 3 through 6. A run on day D clears the caches for D-3, D-4, D-5 and
        // D-6, and leaves the two most recent days untouched.
        for(int i=3;i<7;i++) {
            consumeService.removeHistoryCache(DateUtil.offsetDay(new Date(),-i));
        }
    }

    @Override
    public String cron() {
        // Fires at 02:00:00 every day.
        return "0 0 2 * * ?";
    }

    @Override
    public String jobDesc() {
        return "每天清理脏数据";
    }

    @Override
    public String author() {
        return "张三";
    }
}
