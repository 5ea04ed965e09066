package com.zennerix.localnews.admin.service.market;

import com.zennerix.localnews.admin.param.MarketCommodityQueryParam;
import com.zennerix.localnews.admin.vo.MarketCommodity;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * Admin operations on market commodities. The int results are affected-row counts from the
 * implementation, and deletion is logical, recording the acting user id.
 */
public interface MarketCommodityService {
    /**
     * 获取list
     *
     * @param queryParam
     * @return
     */
    PageWarper<MarketCommodity> getList(MarketCommodityQueryParam queryParam);

    /**
     * 根据id获取
     *
     * @param id
     * @return
     */
    MarketCommodity selectByPrimaryKey(Long id);

    /**
     * 根据id修改status
     *
     * @param id
     * @param status
     * @return
     */
    int updateStatus(Long id, Byte status);

    /**
     * 新增or编辑
     *
     * @param commodity
     * @return
     */
    int saveOrUpdate(MarketCommodity commodity);

    /**
     * 根据id修改order
     *
     * @param id
     * @param order
     * @return
     */
    int updateOrder(Long id, Integer order);

    /**
     * 逻辑删除
     *
     * @param id
     * @param userId
     * @return
     */
    int deleteById(Long id, Long userId);
}
