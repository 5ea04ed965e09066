package com.zennerix.localnews.merchant.service.lottery;

import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseDetailDTO;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;

/**
 * 获取抽奖详情服务接口
 */
public interface LotteryDetailCompositeService {
    /**
     * 获取抽奖数据
     * @param param 数据参数
     * @return result 结果
     */
    LotteryPhaseDetailDTO getLotteryDetail(LotteryPhaseDetailParam param);
}
