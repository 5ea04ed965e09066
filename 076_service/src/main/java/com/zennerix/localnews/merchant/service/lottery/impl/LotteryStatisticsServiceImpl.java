/*
 * Counts shows, joins and follows for each lottery phase. post publishes a LotteryEvent through
 * the Spring application context. The three listener methods receive the matching event types and
 * each sends a counter entity with one field set to 1, plus the lottery and phase ids, to
 * updateByPrimaryKeySelective. setup inserts the zeroed counter row for a lottery phase.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.LotteryCounterMapper;
import com.zennerix.localnews.merchant.entity.lottery.LotteryCounterEntity;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryFollowEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryJoinEvent;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryShowEvent;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class LotteryStatisticsServiceImpl implements LotteryStatisticsService, ApplicationContextAware {

    private final LotteryCounterMapper lotteryCounterMapper;
    private final SequenceCreater sequenceCreater;
    /**
     * Set by Spring through setApplicationContext; post needs it to be set first.
     */
    private ApplicationContext applicationContext;

    @Autowired
    public LotteryStatisticsServiceImpl(LotteryCounterMapper lotteryCounterMapper,
                                        SequenceCreater sequenceCreater) {
        this.lotteryCounterMapper = lotteryCounterMapper;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public void post(LotteryEvent event) {
        // Spring routes the event to listener methods whose parameter type matches its runtime
        // type.
        applicationContext.publishEvent(event);
    }

    @Override
    @EventListener
    @Async
    public void addLotteryShow(LotteryShowEvent event) {
        // No row id is set; the entity carries only the lottery id, the phase id and showNum 1.
        // The other counters stay null, so the selective update leaves them out.
        LotteryCounterEntity entity = new LotteryCounterEntity();
        entity.setLotteryId(event.getLotteryId());
        entity.setPhaseId(event.getPhaseId());
        entity.setShowNum(1);

        lotteryCounterMapper.updateByPrimaryKeySelective(entity);
    }

    @Override
    @EventListener
    @Async
    public void addLotteryJoin(LotteryJoinEvent event) {
        // Same pattern as addLotteryShow, except only joinNum is set, to 1.
        LotteryCounterEntity entity = new LotteryCounterEntity();
        entity.setLotteryId(event.getLotteryId());
        entity.setPhaseId(event.getPhaseId());
        entity.setJoinNum(1);

        lotteryCounterMapper.updateByPrimaryKeySelective(entity);
    }

    @Override
    @EventListener
    @Async
    public void addLotteryFollow(LotteryFollowEvent event) {
        // Same pattern again, except only funsNum is set, to 1.
        LotteryCounterEntity entity = new LotteryCounterEntity();
        entity.setLotteryId(event.getLotteryId());
        entity.setPhaseId(event.getPhaseId());
        entity.setFunsNum(1);

        lotteryCounterMapper.updateByPrimaryKeySelective(entity);

    }

    @Override
    public void setup(Long lotteryId, Long phaseId) {
        // Creates the counter row with a new sequence id and all three counters at 0. The
        // listeners only update rows, so this must run before events for the phase are counted.
        LotteryCounterEntity entity = new LotteryCounterEntity();
        entity.setId(sequenceCreater.nextLongId());
        entity.setLotteryId(lotteryId);
        entity.setPhaseId(phaseId);

        entity.setFunsNum(0);
        entity.setShowNum(0);
        entity.setJoinNum(0);

        entity.setCreateTime(new Date());

        lotteryCounterMapper.insert(entity);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Stores the context so post can publish events through it.
        this.applicationContext = applicationContext;
    }
}
