/*
 * Manages prizes won in lotteries. The admin side pages winners, reads a prize, and writes partial
 * prize updates. The user side stores a prize with a random redemption code, finds a prize by that
 * code, and checks it off. check ties three records together: it finds the prize through the
 * winner record id, marks it CHECKED with a check time, and then reads the winner row (keyed by
 * the prize's bizId) for the phase and user it pushes.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.merchant.domain.lottery.ActivityPrizeMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryWinnerMapper;
import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeManageDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryCheckResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerManageDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityPrizeEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeCheckParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerManagePageParam;
import com.zennerix.localnews.merchant.service.enums.ActivityPrizeStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryPrizeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPushService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Objects;

/**
 * 中奖奖品：管理端名单与发奖，用户端兑奖码查询与核销
 */
@Service
public class LotteryPrizeServiceImpl implements LotteryPrizeService {

    private final ActivityPrizeMapper activityPrizeMapper;

    private final LotteryWinnerMapper lotteryWinnerMapper;

    private final LotteryPushService lotteryPushService;

    private final SequenceCreater sequenceCreater;

    /**
     * One SecureRandom shared by all redemption codes; SecureRandom is thread-safe, so concurrent
     * savePrizeInfo calls can use it.
     */
    private static final SecureRandom CODE_RANDOM = new SecureRandom();

    public LotteryPrizeServiceImpl(ActivityPrizeMapper activityPrizeMapper, LotteryWinnerMapper lotteryWinnerMapper,
                                   LotteryPushService lotteryPushService, SequenceCreater sequenceCreater) {
        this.activityPrizeMapper = activityPrizeMapper;
        this.lotteryWinnerMapper = lotteryWinnerMapper;
        this.lotteryPushService = lotteryPushService;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public PageWarper<LotteryWinnerManageDTO> selectByPage(LotteryWinnerManagePageParam param) {
        return new PageWarper<>(activityPrizeMapper.selectByPage(param));
    }

    @Override
    public ActivityPrizeManageDTO getPrizeDetail(Long id) {
        ActivityPrizeEntity entity = activityPrizeMapper.selectByPrimaryKey(id);
        if (null == entity) {
            return null;
        }
        ActivityPrizeManageDTO result = new ActivityPrizeManageDTO();
        BeanUtils.copyProperties(entity, result);
        return result;
    }

    /**
     * Copies every same-named DTO property and then updates selectively, so only non-null
     * properties are written; the DTO must carry the id of the row to change.
     */
    @Override
    public void save(ActivityPrizeManageDTO param) {
        ActivityPrizeEntity entity = new ActivityPrizeEntity();
        BeanUtils.copyProperties(param, entity);
        activityPrizeMapper.updateByPrimaryKeySelective(entity);
    }

    @Override
    public Message savePrizeInfo(ActivityPrizeEntity param) {
        // Replaces any id the caller set, so the insert always uses a fresh sequence id.
        param.setId(sequenceCreater.nextLongId());
        // 兑奖码：随机生成
        param.setHashCode(Long.toString(CODE_RANDOM.nextLong() & Long.MAX_VALUE, 36).toUpperCase());
        return Message.build(activityPrizeMapper.insertSelective(param));
    }

    @Override
    public LotteryCheckResultDTO check(LotteryPrizeCheckParam param) {
        LotteryCheckResultDTO result = new LotteryCheckResultDTO();
        ActivityPrizeEntity prize = activityPrizeMapper.getPrizeInfoByWinnerId(param.getWinnerRecordId());
        // A null prize id skips the id comparison, so the winner record id alone then selects the
        // prize.
        if (null == prize || (null != param.getPrizeId() && !Objects.equals(prize.getId(), param.getPrizeId()))) {
            result.setSuccess(false);
            result.setMessage("兑奖信息不存在");
            return result;
        }
        // A prize that is already CHECKED is refused, so a second check of the same prize returns
        // failure without writing.
        if (Objects.equals(prize.getStatus(), ActivityPrizeStatusEnum.CHECKED.getCode())) {
            result.setSuccess(false);
            result.setMessage("奖品已核销");
            return result;
        }
        ActivityPrizeEntity update = new ActivityPrizeEntity();
        update.setId(prize.getId());
        update.setStatus(ActivityPrizeStatusEnum.CHECKED.getCode());
        update.setCheckTime(new Date());
        activityPrizeMapper.updateByPrimaryKeySelective(update);
        // bizId is used as the winner record key. A missing winner still leaves the prize checked
        // and returns success; only the push is skipped.
        LotteryWinnerEntity winner = lotteryWinnerMapper.selectByPrimaryKey(prize.getBizId());
        if (null != winner) {
            // The prize id goes out as the prize number. intValue keeps only the low 32 bits of
            // the user id, which is how the push signature receives it.
            lotteryPushService.checkSuccess(prize.getId(), winner.getPhaseId(),
                    null == winner.getUserId() ? null : winner.getUserId().intValue());
        }
        result.setSuccess(true);
        result.setMessage("核销成功");
        return result;
    }

    @Override
    public ActivityPrizeInfoDTO getPrizeInfo(LotteryPrizeParam param) {
        return activityPrizeMapper.getPrizeByCode(param.getHashCode());
    }
}
