/*
 * Manages winner records of lottery phases. saveWinner inserts a winner only when the phase has
 * none. The dialog and poster queries pass straight through to the mapper. getWinnerAwardInfo
 * combines the caller's own winner record with award details from LotteryAwardService and the
 * award merchant's contact data from LotteryMerchantService; either lookup may return null, so the
 * result is filled step by step. awardAndPost marks a record as received.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.LotteryWinnerMapper;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryMerchantInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPosterInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerDialogDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardAndPostParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerParam;
import com.zennerix.localnews.merchant.service.enums.LotteryWinnerStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.localnews.merchant.service.lottery.LotteryMerchantService;
import com.zennerix.localnews.merchant.service.lottery.LotteryWinnerService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import org.springframework.stereotype.Service;

import java.util.Objects;

/**
 * 中奖记录：保存、中奖弹框、海报、奖品信息、领奖
 */
@Service
public class LotteryWinnerServiceImpl implements LotteryWinnerService {

    private final LotteryWinnerMapper lotteryWinnerMapper;

    private final LotteryAwardService lotteryAwardService;

    private final LotteryMerchantService lotteryMerchantService;

    private final SequenceCreater sequenceCreater;

    public LotteryWinnerServiceImpl(LotteryWinnerMapper lotteryWinnerMapper, LotteryAwardService lotteryAwardService,
                                    LotteryMerchantService lotteryMerchantService, SequenceCreater sequenceCreater) {
        this.lotteryWinnerMapper = lotteryWinnerMapper;
        this.lotteryAwardService = lotteryAwardService;
        this.lotteryMerchantService = lotteryMerchantService;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public Message saveWinner(LotteryWinnerEntity winner) {
        // 每期只有一位中奖人
        if (null != lotteryWinnerMapper.selectByPhaseId(winner.getPhaseId())) {
            return Message.build(false, "本期已开奖");
        }
        // The caller's entity gets a fresh sequence id, replacing any id it carried; the insert
        // result becomes the message outcome.
        winner.setId(sequenceCreater.nextLongId());
        return Message.build(lotteryWinnerMapper.insert(winner));
    }

    @Override
    public LotteryWinnerDialogDTO getUserWinnerDialogInfo(LotteryBaseParam param) {
        return lotteryWinnerMapper.getUserUnReceiveInfo(param);
    }

    @Override
    public LotteryPosterInfoDTO getWinnerPosterInfo(LotteryWinnerParam param) {
        return lotteryWinnerMapper.getWinnerPosterInfo(param);
    }

    @Override
    public LotteryWinnerAwardDTO getWinnerAwardInfo(LotteryWinnerParam param) {
        LotteryWinnerEntity winner = lotteryWinnerMapper.selectByPrimaryKey(param.getWinnerRecordId());
        // A record that belongs to another user yields null, exactly as a missing record does.
        if (null == winner || !Objects.equals(winner.getUserId(), param.getUserId())) {
            return null;
        }
        LotteryAwardDetailDTO award = lotteryAwardService.get(winner.getAwardId());
        LotteryWinnerAwardDTO result = new LotteryWinnerAwardDTO();
        // The code is always set, even when the award lookup fails; in that case award type, title
        // and merchant contact stay unset.
        result.setCode(String.valueOf(winner.getCode()));
        if (null != award) {
            result.setAwardType(award.getAwardType());
            result.setAwardTitle(award.getAwardTitle());
            if (null != award.getMerchantId()) {
                // Uses the one-argument get, which reads the merchant through the facade; the
                // phone here is the merchant's mobile.
                LotteryMerchantInfoDTO merchant = lotteryMerchantService.get(award.getMerchantId());
                if (null != merchant) {
                    result.setMerchantPhone(merchant.getPhone());
                    result.setMerchantAddress(merchant.getAddress());
                }
            }
        }
        return result;
    }

    @Override
    public void awardAndPost(LotteryAwardAndPostParam param) {
        LotteryWinnerEntity winner = lotteryWinnerMapper.selectByPrimaryKey(param.getWinnerRecordId());
        // The record must exist and belong to the given phase; otherwise nothing happens and the
        // caller gets no signal.
        if (null == winner || !Objects.equals(winner.getPhaseId(), param.getPhaseId())) {
            return;
        }
        // Only id and status are set, so the selective update leaves other columns alone, and
        // repeating the call just writes RECEIVE again.
        LotteryWinnerEntity update = new LotteryWinnerEntity();
        update.setId(winner.getId());
        update.setStatus(LotteryWinnerStatusEnum.RECEIVE.getCode());
        lotteryWinnerMapper.updateByPrimaryKeySelective(update);
    }
}
