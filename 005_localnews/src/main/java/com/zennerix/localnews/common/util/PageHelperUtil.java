/*
 * Wraps a PageHelper Page into a PageMeta, keeping the page itself as the list and an RdPage built
 * from it as paging info.
 */
package com.zennerix.localnews.common.util;

import com.zennerix.localnews.common.vo.PageMeta;
import com.zennerix.localnews.common.vo.RdPage;
import com.github.pagehelper.Page;

/**
 * 分页工具
 */
public class PageHelperUtil {
    public static PageMeta getPageData(Page pageList) {
        PageMeta meta = new PageMeta();
        meta.setList(pageList);
        meta.setPage(new RdPage(pageList));
        return meta;
    }
}
