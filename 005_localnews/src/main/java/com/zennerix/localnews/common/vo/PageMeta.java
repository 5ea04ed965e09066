/*
 * Carries one page of query results with its paging metadata; PageHelperUtil.getPageData fills
 * both fields from the same Page.
 */
package com.zennerix.localnews.common.vo;

import com.github.pagehelper.Page;

/**
 * 分页元数据
 */
public class PageMeta {
    private Page list;
    private RdPage page;

    public Page getList() {
        return list;
    }

    public void setList(Page list) {
        this.list = list;
    }

    public RdPage getPage() {
        return page;
    }

    public void setPage(RdPage page) {
        this.page = page;
    }
}
