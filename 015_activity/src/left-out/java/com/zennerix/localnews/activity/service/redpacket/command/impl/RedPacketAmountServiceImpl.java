/*
 * Settles one grab of a command red packet. It computes a reward from the packet's total amount,
 * expected count and the user's score, and applies it to the packet row with a version check. It
 * then records who took how much and credits the user's withdrawable cash. setSurplusAmount drives
 * the flow, and convertToRedPacketObtainDOT caps the reward at the remaining balance. The capped
 * amount, not the raw reward, is what the history record, the cash credit and the returned
 * SubtractDTO carry. Logging and the run-out push come last, and their failures are swallowed so
 * they never undo a grab that already went through.
 */
package com.zennerix.localnews.activity.service.redpacket.command.impl;

import com.zennerix.localnews.activity.common.constant.CashEnum;
import com.zennerix.localnews.activity.common.constant.RedPacketAmountStatesEnum;
import com.zennerix.localnews.activity.common.utils.AmountUtil;
import com.zennerix.localnews.activity.domain.RedPacketMapper;
import com.zennerix.localnews.activity.domain.RedPacketObtainHistoryMapper;
import com.zennerix.localnews.activity.dto.RedPacketObtainDOT;
import com.zennerix.localnews.activity.dto.ScoreDto;
import com.zennerix.localnews.activity.dto.SubtractDTO;
import com.zennerix.localnews.activity.service.redpacket.command.RedPacketAmountService;
import com.zennerix.localnews.activity.service.redpacket.command.RedPacketPushService;
import com.zennerix.localnews.activity.vo.RedPacket;
import com.zennerix.localnews.activity.vo.RedPacketObtainHistory;
import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.common.exception.BusinessException;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.localnews.param.AccountCashParam;
import com.zennerix.localnews.vo.User;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RedPacketAmountServiceImpl implements RedPacketAmountService {

    private static final Logger logger = LoggerFactory.getLogger(RedPacketAmountServiceImpl.class);

    @Autowired
    private RedPacketMapper redPacketMapper;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private RedPacketObtainHistoryMapper obtainHistoryMapper;

    @Autowired
    private UserAccountIntegrationService userAccountIntegrationService;

    @Autowired
    private BizLogService bizLogService;

    @Autowired
    private RedPacketPushService redPacketPushService;

    @Override
    @Transactional
    public SubtractDTO setSurplusAmount(RedPacket redPacket, ScoreDto scoreDto, User user, Integer platform) {
        // The reward can be larger than what is left in the packet; convertToRedPacketObtainDOT
        // caps it.
        BigDecimal rewardAmount = AmountUtil.calculateRewardAmount(redPacket.getAmount(), redPacket.getExpectNum(), scoreDto.getScore());

        RedPacketObtainDOT redPacketObtainDto = convertToRedPacketObtainDOT(redPacket, rewardAmount);
        // The DTO carries both the old and the new version, so the mapper can apply the update
        // against the version read earlier. A result of 0 means no row changed, for example
        // because another grab moved the version first. The FALSE result lets the caller retry
        // rather than fail.
        Integer result = redPacketMapper.subtractSurplusAmount(redPacketObtainDto);
        if (result == 0) {
            return new SubtractDTO(Boolean.FALSE);
        }

        // Uses the capped actualAmount, so the history matches what was really deducted.
        RedPacketObtainHistory redPacketObtainHistory = convertToRedPacketObtainHistory(redPacket, scoreDto, user, redPacketObtainDto.getActualAmount());
        result = obtainHistoryMapper.addOne(redPacketObtainHistory);
        // Past this point the balance is already deducted, so a failure here or in the cash credit
        // throws instead of returning FALSE.
        if (result == 0) {
            throw new BusinessException("增加红包获取记录失败");
        }

        Boolean addMoneyResult = addCash(user.getId(), redPacketObtainDto.getActualAmount());
        if (!addMoneyResult) {
            throw new BusinessException("增加可提现金额失败");
        }

        // Failures in logging or pushing are only logged; the grab still returns success with the
        // amount.
        try {
            bizLogService.receiveRedPacket(user.getId(), redPacketObtainDto.getActualAmount(), platform);
            // The surplus can only be zero when the cap branch was taken, so this push fires for
            // the grab that empties the packet.
            if (redPacketObtainDto.getSurplusAmount().compareTo(BigDecimal.ZERO) == 0) {
                logger.info("红包余额为0,推送给用户[{}],红包[{}]被领完", redPacket.getUserId(), redPacket.getId());
                redPacketPushService.pushRunOutMoney(redPacket.getUserId(), redPacket.getId());
            }
        } catch (Exception e) {
            logger.error("领取红包后记录日志或推送失败,用户[{}],红包[{}]", user.getId(), redPacket.getId(), e);
        }
        return new SubtractDTO(Boolean.TRUE, redPacketObtainDto.getActualAmount());
    }

    /**
     * 增加可提现金额
     *
     * @param userId     用户id
     * @param scoreMoney 增加金额
     * @return 是否成功
     */
    private Boolean addCash(Long userId, BigDecimal scoreMoney) {
        // The credit goes to drawable cash with the total also increased, and is tagged
        // COMMAND_RED_PACKET as its cash flow type.
        AccountCashParam param = new AccountCashParam();
        param.setUserId(userId);
        param.setAddTotal(Boolean.TRUE);
        param.setCashType(CashEnum.DRAWABLEL_CASH.name());
        param.setCash(scoreMoney);
        param.setCashFlowType("COMMAND_RED_PACKET");
        return userAccountIntegrationService.addCash(param);
    }

    /**
     * 生成抢指令红包数据
     *
     * @param redPacket 红包
     * @param scoreDto  指令实体类
     * @param user      用户
     * @param actualAmount      领取的金额
     * @return 红包领取记录
     */
    private RedPacketObtainHistory convertToRedPacketObtainHistory(RedPacket redPacket, ScoreDto scoreDto, User user, BigDecimal actualAmount) {
        RedPacketObtainHistory redPacketObtainHistory = new RedPacketObtainHistory();
        // Each history record gets a fresh id from the sequence generator, not from the database.
        redPacketObtainHistory.setId(sequenceCreater.nextLongId());
        redPacketObtainHistory.setOwnerUserName(redPacket.getUserName());
        redPacketObtainHistory.setRpId(redPacket.getId());
        redPacketObtainHistory.setUserId(user.getId());
        redPacketObtainHistory.setUserName(user.getNickname());
        redPacketObtainHistory.setUserImg(user.getHeadImg());
        redPacketObtainHistory.setRecordUrl(scoreDto.getCommandUrl());
        redPacketObtainHistory.setRecordLength(scoreDto.getLength());
        redPacketObtainHistory.setObtainAmount(actualAmount);
        redPacketObtainHistory.setScore(scoreDto.getScore());
        return redPacketObtainHistory;
    }

    /**
     * 实体转化
     *
     * @param redPacket 红包
     * @param scoreMoney        领取金额
     * @return RedPacketObtainDto
     */
    private RedPacketObtainDOT convertToRedPacketObtainDOT(RedPacket redPacket, BigDecimal scoreMoney) {
        RedPacketObtainDOT redPacketObtainDto = new RedPacketObtainDOT();
        redPacketObtainDto.setId(redPacket.getId());
        redPacketObtainDto.setOldVersion(redPacket.getVersion());
        // Counts this grab in advance; the count only persists if the versioned update succeeds.
        redPacketObtainDto.setActualNum(redPacket.getActualNum() + 1);
        redPacketObtainDto.setObtainStatus(redPacket.getObtainStatus());

        //改变剩余金额以及领取状态
        BigDecimal oldSurplusAmount = redPacket.getSurplusAmount();
        // Example: a surplus of 5.00 with a reward of 1.20 leaves 3.80, the status is kept and
        // 1.20 is paid. A surplus of 0.80 with a reward of 1.20 pays 0.80, sets the surplus to 0
        // and marks the packet UNOBTAINABLE. An exact match also takes the else branch.
        if (oldSurplusAmount.compareTo(scoreMoney) > 0) {
            redPacketObtainDto.setSurplusAmount(oldSurplusAmount.subtract(scoreMoney));
        } else {
            scoreMoney = redPacket.getSurplusAmount();
            redPacketObtainDto.setSurplusAmount(new BigDecimal(0));
            redPacketObtainDto.setObtainStatus(RedPacketAmountStatesEnum.UNOBTAINABLE.getType());
        }
        redPacketObtainDto.setActualAmount(scoreMoney);
        // The version read from the packet plus one becomes the row's new version if the update
        // applies.
        redPacketObtainDto.setNewVersion(redPacket.getVersion() + 1);
        return redPacketObtainDto;
    }
}
