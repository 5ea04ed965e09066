/*
 * Declares gold flow queries for the admin side: the available flow types, a paged list filtered
 * by GoldFlowQueryParam, and an Excel export written straight into the servlet response.
 */
package com.zennerix.localnews.admin.service.market;

import com.zennerix.localnews.admin.param.GoldFlowQueryParam;
import com.zennerix.localnews.user.vo.GoldFlow;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * The export takes the same query parameter type as getList.
 */
public interface GoldFlowService {

    /**
     * 获取类型集合
     */
    List<String> getTypeList();


    /**
     * 获取金币明细列表
     *
     * @param goldFlowQueryParam
     */
    PageWarper<GoldFlow> getList(GoldFlowQueryParam goldFlowQueryParam);

    /**
     * 下载excel
     * @param flowQueryParam
     * @param response
     */
    void exportExcel(GoldFlowQueryParam flowQueryParam, HttpServletResponse response);

}
