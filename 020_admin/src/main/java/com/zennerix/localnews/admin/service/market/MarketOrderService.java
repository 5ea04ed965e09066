/*
 * Declares admin operations on market orders: a paged order query, saving an expressage (delivery)
 * record for an order, and an Excel export that writes into the HTTP response.
 */
package com.zennerix.localnews.admin.service.market;

import com.zennerix.localnews.admin.param.MarketOrderQueryParam;
import com.zennerix.localnews.admin.vo.MarketOrder;
import com.zennerix.localnews.admin.vo.MarketOrderExpressage;
import com.zennerix.newidea.component.vo.PageWarper;

import javax.servlet.http.HttpServletResponse;

/**
 * getList and exportExcel share MarketOrderQueryParam, so one set of filters can drive both the
 * screen and the export.
 */
public interface MarketOrderService {

    /**
     * 获取list
     *
     * @param queryParam
     * @return
     */
    PageWarper<MarketOrder> getList(MarketOrderQueryParam queryParam);

    /**
     * 新增or编辑
     *
     * @param expressage
     * @return
     */
    int saveOrUpdate(MarketOrderExpressage expressage);


    /**
     * 根据条件导出订单
     *
     * @param queryParam
     * @param response
     */
    void exportExcel(MarketOrderQueryParam queryParam, HttpServletResponse response);
}
