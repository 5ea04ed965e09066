/*
 * Copies the four paging numbers of a PageHelper Page into an object documented for Swagger. It
 * extends PageModel and offers only getters, so the values cannot change after construction.
 */
package com.zennerix.localnews.common.vo;

import com.github.pagehelper.Page;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 分页查询结果的分页信息
 */
@ApiModel(description = "分页信息")
public class RdPage extends PageModel {

    @ApiModelProperty("当前页码")
    private int pageNum;

    @ApiModelProperty("每页数量")
    private int pageSize;

    @ApiModelProperty("数据总数")
    private long total;

    @ApiModelProperty("总页数")
    private int pages;

    /**
     * Takes a snapshot at construction, so later changes to the Page do not show here. A null page
     * throws NullPointerException on the first getter call.
     */
    public RdPage(Page<?> page) {
        this.pageNum = page.getPageNum();
        this.pageSize = page.getPageSize();
        this.total = page.getTotal();
        this.pages = page.getPages();
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
