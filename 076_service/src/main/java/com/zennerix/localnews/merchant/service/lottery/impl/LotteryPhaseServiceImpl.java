/*
 * Drives one lottery through numbered phases. create checks that the lottery is on sale, reserves
 * one unit of award stock, inserts the next phase, and points the lottery's current phase at it.
 * If stock is used up, create takes the lottery off sale instead. cancel, close and resume move a
 * phase between the WAIT_DRAW, FINISH and GOING statuses, and cancel with recover also hands the
 * reserved stock back. resume falls back to create whenever the phase cannot be reopened, so it
 * may consume stock.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.ActivityAwardMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotterySharePosterDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryAwardEntityWithBLOBs;
import com.zennerix.localnews.merchant.entity.lottery.LotteryEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryPhaseEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryPhasePosterDetailParam;
import com.zennerix.localnews.merchant.service.enums.LotteryPhaseStatusEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPhaseService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPushService;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.Objects;

/**
 * 抽奖期的生命周期：开启新一期（占用一份奖品库存）、取消、关闭（开奖）、恢复
 */
@Service
public class LotteryPhaseServiceImpl implements LotteryPhaseService {

    private final LotteryMapper lotteryMapper;

    private final LotteryPhaseMapper lotteryPhaseMapper;

    private final ActivityAwardMapper activityAwardMapper;

    private final LotteryAwardService lotteryAwardService;

    private final LotteryStatisticsService lotteryStatisticsService;

    private final LotteryPushService lotteryPushService;

    /**
     * Supplies the ids of new phases. Each phase row gets its id here rather than from the
     * database.
     */
    private final SequenceCreater sequenceCreater;

    public LotteryPhaseServiceImpl(LotteryMapper lotteryMapper, LotteryPhaseMapper lotteryPhaseMapper,
                                   ActivityAwardMapper activityAwardMapper, LotteryAwardService lotteryAwardService,
                                   LotteryStatisticsService lotteryStatisticsService,
                                   LotteryPushService lotteryPushService, SequenceCreater sequenceCreater) {
        this.lotteryMapper = lotteryMapper;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.activityAwardMapper = activityAwardMapper;
        this.lotteryAwardService = lotteryAwardService;
        this.lotteryStatisticsService = lotteryStatisticsService;
        this.lotteryPushService = lotteryPushService;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public Message create(Long lotteryId) {
        LotteryEntity lottery = lotteryMapper.selectByPrimaryKey(lotteryId);
        // Enable must be 1 and status ACTIVED. A missing lottery fails the same way.
        if (null == lottery || !Objects.equals(lottery.getEnable(), 1)
                || !Objects.equals(lottery.getStatus(), LotteryStatusEnum.ACTIVED.getCode())) {
            return Message.build(false, "活动未上架");
        }
        LotteryAwardEntityWithBLOBs award = activityAwardMapper.selectByPrimaryKey(lottery.getAwardId());
        // A missing award or a null stock counts as 0. For example, stock 5 with useStock 5 leaves
        // 0, which takes the lottery off sale.
        int stock = null == award || null == award.getStock() ? 0 : award.getStock();
        int useStock = null == award || null == award.getUseStock() ? 0 : award.getUseStock();
        // A failed changeStock(+1) is handled like an empty stock, so the lottery is also marked
        // STOCK_OVER and disabled in that case.
        if (stock - useStock <= 0 || !lotteryAwardService.changeStock(lottery.getAwardId(), 1).isSuccess()) {
            // 奖品库存用尽，活动下架
            LotteryEntity update = new LotteryEntity();
            update.setId(lotteryId);
            update.setStatus(LotteryStatusEnum.STOCK_OVER.getCode());
            update.setEnable(0);
            update.setModifyTime(new Date());
            // Selective update: only the id, status, enable and modifyTime set above are written.
            lotteryMapper.updateByPrimaryKeySelective(update);
            return Message.build(false, "奖品库存不足");
        }
        Integer maxPhaseNum = lotteryPhaseMapper.getMaxPhaseNum(lotteryId);
        LotteryPhaseEntity phase = new LotteryPhaseEntity();
        phase.setId(sequenceCreater.nextLongId());
        phase.setLotteryId(lotteryId);
        phase.setAwardId(lottery.getAwardId());
        // Numbers continue from the highest existing phase. With a max of 3, the new phase is 4,
        // and with no phases it is 1.
        phase.setPhaseNum(null == maxPhaseNum ? 1 : maxPhaseNum + 1);
        // Links back to the phase the lottery pointed at before this one, which is null for the
        // first phase.
        phase.setLastPhaseId(lottery.getCurrentPhaseId());
        phase.setStatus(LotteryPhaseStatusEnum.GOING.getCode());
        phase.setTargetNum(lottery.getTargetNum());
        phase.setCurrentNum(0);
        phase.setCreateTime(new Date());
        lotteryPhaseMapper.insert(phase);

        LotteryEntity update = new LotteryEntity();
        update.setId(lotteryId);
        update.setCurrentPhaseId(phase.getId());
        update.setCurrentPhaseNum(phase.getPhaseNum());
        // Moves the lottery's current-phase pointer to the new phase. resume compares against this
        // pointer.
        lotteryMapper.updateByPrimaryKeySelective(update);

        lotteryStatisticsService.setup(lotteryId, phase.getId());
        // Reaching here means stock was positive, so award was non-null and getMerchantId is safe.
        lotteryPushService.startPhase(lotteryId, phase.getPhaseNum(), phase.getId(), award.getMerchantId());
        return Message.build(true).addParam("phaseId", phase.getId());
    }

    @Override
    public Message cancel(Long lotteryId, Long phaseId, boolean recover) {
        if (null == phaseId) {
            // A missing phase id returns Message.build() without touching anything.
            return Message.build();
        }
        LotteryPhaseEntity phase = lotteryPhaseMapper.selectById(phaseId);
        if (null == phase || Objects.equals(phase.getStatus(), LotteryPhaseStatusEnum.FINISH.getCode())) {
            return Message.build(false, "期数不存在或已开奖");
        }
        // With recover, the stock reserved by create is given back with -1, and the lottery's
        // last-phase reference is removed.
        if (recover) {
            // 废弃本期：归还本期占用的奖品库存，活动不再指向该期
            lotteryAwardService.changeStock(phase.getAwardId(), -1);
            lotteryMapper.removeLastPhase(lotteryId);
        }
        // The phase moves to WAIT_DRAW whether or not recover was set. The result wraps whatever
        // updateStatus returns.
        return Message.build(lotteryPhaseMapper.updateStatus(phaseId, LotteryPhaseStatusEnum.WAIT_DRAW.getCode()));
    }

    @Override
    public Message close(Long lotteryId, Long phaseId) {
        // 只有未开奖的期可以关闭，重复关闭返回失败；活动仍指向该期，下一期记它为上一期
        return Message.build(lotteryPhaseMapper.updateStatus(phaseId, LotteryPhaseStatusEnum.FINISH.getCode()));
    }

    @Override
    public Message resume(Long lotteryId, Long phaseId) {
        LotteryPhaseEntity phase = lotteryPhaseMapper.selectById(phaseId);
        LotteryEntity lottery = lotteryMapper.selectByPrimaryKey(lotteryId);
        if (null == phase || Objects.equals(phase.getStatus(), LotteryPhaseStatusEnum.FINISH.getCode())
                || null == lottery || !Objects.equals(lottery.getCurrentPhaseId(), phaseId)) {
            return create(lotteryId);
        }
        // Only the lottery's current, unfinished phase is reopened in place, with status GOING.
        return Message.build(lotteryPhaseMapper.updateStatus(phaseId, LotteryPhaseStatusEnum.GOING.getCode()));
    }

    @Override
    public LotterySharePosterDTO getSharePosterInfo(LotteryPhasePosterDetailParam param) {
        LotteryPhaseCoreInfoDTO phaseInfo = lotteryPhaseMapper.getCorePhaseInfo(param.getPhaseId());
        if (null == phaseInfo) {
            return null;
        }
        LotterySharePosterDTO poster = new LotterySharePosterDTO();
        // Copies properties whose names match from the core phase info into the poster. Other
        // poster fields stay unset.
        BeanUtils.copyProperties(phaseInfo, poster);
        return poster;
    }
}
