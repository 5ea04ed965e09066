/*
 * Task callback that moves a lottery from UNDER_PLANNING to ACTIVED. It reports FAIL to the
 * scheduler only when there is no lottery id or no such lottery, and SUCCESS in every other case.
 */
package com.zennerix.localnews.merchant.service.task;

import com.zennerix.localnews.merchant.domain.lottery.LotteryMapper;
import com.zennerix.localnews.merchant.entity.lottery.LotteryEntity;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;
import com.xxl.job.core.biz.model.ReturnT;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import javax.annotation.Resource;
import java.util.Date;
import java.util.Objects;

/**
 * Once-task callback pushed by LotteryServiceImpl.createTask: at the lottery's start time a lottery that
 * is still enabled and under planning becomes ACTIVED. The callback parameter is the lottery id.
 */
@Component
public class LotteryAutoEnableCallback extends AbstractTaskCallback<Long> {

    private static final Logger log = LoggerFactory.getLogger(LotteryAutoEnableCallback.class);

    @Resource
    private LotteryMapper lotteryMapper;

    @Override
    protected ReturnT<String> service(Long lotteryId) {
        // A null parameter cannot name a lottery, so the run is reported as failed without a
        // lookup.
        if (null == lotteryId) {
            return ReturnT.FAIL;
        }
        LotteryEntity entity = lotteryMapper.selectByPrimaryKey(lotteryId);
        if (null == entity) {
            log.warn("定时开启夺宝活动失败，活动不存在：{}", lotteryId);
            return ReturnT.FAIL;
        }
        // A lottery that was taken down or has already left planning is left untouched and
        // reported as SUCCESS, so that run does not count as a failure; for example, a lottery
        // with enable 0 keeps its status.
        if (!Objects.equals(entity.getEnable(), 1)
                || !Objects.equals(entity.getStatus(), LotteryStatusEnum.UNDER_PLANNING.getCode())) {
            log.info("夺宝活动[{}]已下架或不在筹备中，不自动开启", lotteryId);
            return ReturnT.SUCCESS;
        }
        // The selective update writes only status and modifyTime; enable is already 1 and is not
        // touched.
        LotteryEntity update = new LotteryEntity();
        update.setId(lotteryId);
        update.setStatus(LotteryStatusEnum.ACTIVED.getCode());
        update.setModifyTime(new Date());
        lotteryMapper.updateByPrimaryKeySelective(update);
        return ReturnT.SUCCESS;
    }
}
