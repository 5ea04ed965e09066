package com.zennerix.localnews.news.hotpost;

import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;

/**
 * 热帖瓜分现金活动，用于结算
 */
public interface HotPostSettlementService {
    /**
     * 阅读数据处理
     */
    void handleReadData(HotPostReadDataDTO hotPostReadDataEntityDto);

    /**
     * 结算阅读数据
     */
    void settlementHotPostCash();

    /**
     * 推送结算的阅读信息
     */
    void pushSettlementMsg();

}
