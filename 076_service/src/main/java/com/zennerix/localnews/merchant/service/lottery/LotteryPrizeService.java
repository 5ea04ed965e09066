package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.ActivityPrizeManageDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryCheckResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryWinnerManageDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityPrizeEntity;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeCheckParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPrizeParam;
import com.zennerix.localnews.merchant.param.activity.LotteryWinnerManagePageParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * 中奖库活动
 */
public interface LotteryPrizeService {
    /**
     * 中奖名单查询
     * @param param 参数
     * @return result 结果
     */
    PageWarper<LotteryWinnerManageDTO> selectByPage(LotteryWinnerManagePageParam param);


    /**
     * 查看中奖详情
     * @param id 奖品ID
     * @return result 结果
     */
    ActivityPrizeManageDTO getPrizeDetail(Long id);

    /**
     * 保存中奖信息
     * @param param 参数信息
     */
    void save(ActivityPrizeManageDTO param);

    /**
     * 保存中奖信息
     * @param param 参数信息
     * @return result 结果
     */
    Message savePrizeInfo(ActivityPrizeEntity param);

    /**
     * 购买兑奖码核销
     * @param param 参数
     * @return result 结果
     */
    LotteryCheckResultDTO check(LotteryPrizeCheckParam param);

    /**
     * 获取对于中奖信息
     * @param param 参数
     * @return result 结果
     */
    ActivityPrizeInfoDTO getPrizeInfo(LotteryPrizeParam param);

}
