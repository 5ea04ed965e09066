/*
 * Closes periodic red-packet plan details that were not fully claimed, once a day. Each run takes
 * a cutoff one day before now, passes it to the mapper query, and closes every returned record by
 * id through the detail service, logging each id first. The schedule and description are supplied
 * to the scheduling base class through the overridden methods.
 */
package com.zennerix.localnews.im.task;

import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanDetailMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.newidea.component.schedule.AbstractCronXxlJob;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ClearUnReceiveRedPacketTask extends AbstractCronXxlJob {
    private static final Logger log = LoggerFactory.getLogger(ClearUnReceiveRedPacketTask.class);
    private RedpacketPlanDetailMapper redpacketPlanDetailMapper;
    private RedPacketDetailService redPacketDetailService;

    @Override
    protected void executeLogic() {
        // The cutoff is the current moment minus one calendar day: a run at 02:00 on the 10th
        // gives 02:00 on the 9th, the only argument the query receives.
        Date lastReceiveDate = DateUtils.addField(new Date(), Calendar.DATE, -1);
        List<RedpacketPlanDetailEntity> expiredList = redpacketPlanDetailMapper.getReceiveRedpacket(lastReceiveDate);
        // An empty result closes nothing. Records are closed one at a time, so an exception from
        // closePlanDetail ends the loop and leaves the rest for a later run.
        for (RedpacketPlanDetailEntity detailEntity : expiredList) {
            log.info("[{}]红包未领取完，强制结束", detailEntity.getId());
            redPacketDetailService.closePlanDetail(detailEntity.getId());
        }
    }

    @Override
    public String cron() {
        // The cron fields are seconds, minutes, hours, day of month, month and day of week, so
        // this fires at 02:00:00 every day.
        return "0 0 2 * * ?";
    }

    @Override
    public String jobDesc() {
        return "定期清理没有被领取完的周期红包";
    }

    @Override
    public String author() {
        return "张三";
    }

    /**
     * Both dependencies are assigned only here, so Spring supplies them through this constructor.
     */
    public ClearUnReceiveRedPacketTask(RedpacketPlanDetailMapper redpacketPlanDetailMapper, RedPacketDetailService redPacketDetailService) {
        this.redpacketPlanDetailMapper = redpacketPlanDetailMapper;
        this.redPacketDetailService = redPacketDetailService;
    }
}
