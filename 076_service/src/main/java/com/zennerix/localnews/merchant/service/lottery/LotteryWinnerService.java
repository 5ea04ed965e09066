package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryPosterInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerAwardDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerDialogDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryAwardAndPostParam;
import com.zennerix.localnews.merchant.param.activity.LotteryBaseParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerParam;
import com.zennerix.newidea.component.vo.Message;

/**
 * 中奖活动
 */
public interface LotteryWinnerService {
    /**
     * 保存排除中奖信息 保存中奖名单
     * 查询中奖信息 推送抽奖活动信息 领取
     * @param winner 参数
     * @return result 结果
     */
    Message saveWinner(LotteryWinnerEntity winner);

    /**
     * 获取对应中奖弹框信息
     * @param param 参数
     * @return result 结果
     */
    LotteryWinnerDialogDTO getUserWinnerDialogInfo(LotteryBaseParam param);

    /**
     * 获取对于中奖海报信息
     * @param param 参数
     * @return result 结果
     */
    LotteryPosterInfoDTO getWinnerPosterInfo(LotteryWinnerParam param);

    /**
     * 获取中奖人奖品信息
     * @param param 参数
     * @return result 结果
     */
    LotteryWinnerAwardDTO getWinnerAwardInfo(LotteryWinnerParam param);

    /**
     * 中奖人修改奖品信息更新可以打印次数
     * @param param 参数
     */
    void awardAndPost(LotteryAwardAndPostParam param);
}
