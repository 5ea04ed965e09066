package com.zennerix.localnews.market.service;

import com.zennerix.localnews.market.model.dto.ExchangeRecordDTO;
import com.zennerix.localnews.market.model.dto.ExchangeRoundInfoDTO;
import com.zennerix.localnews.market.model.dto.MarketCommodityDTO;
import com.zennerix.localnews.market.model.param.ExchangeCommodityParam;
import com.zennerix.localnews.market.model.param.ExchangeRecordParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * Entry points for the points market: listing goods, exchange history, exchanging goods and
 * exchange rounds.
 */
public interface MarketService {

    /**
     * 获取所有商品列表
     *
     * @param param 分页条件
     * @return 商品列表
     */
    PageWarper<MarketCommodityDTO> getAllCommodityList(PageParam param);

    /**
     * 获取兑换记录
     *
     * @param param 分页条件
     * @return 兑换记录
     */
    PageWarper<ExchangeRecordDTO> getExchangeRecordInfo(ExchangeRecordParam param);

    /**
     * 兑换商品
     *
     * @param param 入参
     * @param userLoginKey 用户key
     * @param androidId 用户唯一标示
     * @return message
     */
    Message exchangeCommodity(ExchangeCommodityParam param, String userLoginKey, String androidId);

    /**
     * 查询兑换轮次信息
     *
     * @return info
     */
    List<ExchangeRoundInfoDTO> queryExchangeRound();
}
