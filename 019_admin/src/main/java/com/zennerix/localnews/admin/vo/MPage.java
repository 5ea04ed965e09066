/*
 * Validates and exposes paging parameters for list queries. checkPage forces the page number to at
 * least 1 and the page size into 1 to 60, with 20 as the default. The overload also limits the
 * sort column to a field declared by a given class. getStart and getTotal derive the row offset
 * and page count from curPage, pageSize and itemTotal, and rely on the values checkPage leaves.
 * getOrderTag normalises the direction so only ASC or DESC leaves the object.
 */
package com.zennerix.localnews.admin.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;

import org.springframework.util.StringUtils;

/**
 * 此类为分页工具类
 */
@ApiModel(description = "分页参数")
@Deprecated
public class MPage extends PageModel {
    private final static Integer MAX_PAGE_SIZE = 60;
    private final static Integer DEFAULT_PAGE_SIZE = 20;

    @ApiModelProperty("当前页码")
    private Integer curPage = 0;
    @ApiModelProperty("每页数量,默认20")
    private Integer pageSize = DEFAULT_PAGE_SIZE;
    @ApiModelProperty("排序列")
    private String order;
    @ApiModelProperty("排序方式")
    private String orderTag;
    @ApiModelProperty("数据总数")
    private Integer itemTotal = 0;	//总条数

    public MPage checkPage () {
        if (this.curPage == null || this.curPage <= 0 )
            this.curPage = 1;
        // A null, non-positive or oversized page size falls back to the default.
        if (this.pageSize == null || this.pageSize <= 0 || this.pageSize > MAX_PAGE_SIZE)
            this.pageSize = DEFAULT_PAGE_SIZE;
        return this;
    }

    /**
     * Only fields declared directly on c are searched, not inherited ones; an unmatched or null
     * order becomes defaultOrder, so order ends up either a declared field name or defaultOrder.
     */
    public MPage checkPage (Class c, String defaultOrder) {
        checkPage();
        //  查看排序字段是否在类字段内
        boolean isFind = false;
        for ( Field f : c.getDeclaredFields()) {
            if (f.getName().equals(this.order)) {
                isFind = true;
                break;
            }
        }
        if (!isFind)
            this.order = defaultOrder;
        // 对排序方式进行验证
        if ( StringUtils.isEmpty(getOrderTag()) ) {
            setOrderTag(null);
        }
        return this;
    }

    /**
     * With curPage 3 and pageSize 20 the offset is 40; checkPage keeps curPage at least 1, so the
     * first page starts at 0.
     */
    public Integer getStart ( ) {
        return ( this.curPage - 1)*this.pageSize;
    }

    public Integer getCurPage() {
        return curPage;
    }

    public void setCurPage(Integer curPage) {
        this.curPage = curPage;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Any value other than a case-insensitive ASC, including null, reads as DESC.
     */
    public String getOrderTag() {
        return "ASC".equalsIgnoreCase(this.orderTag) ? "ASC" : "DESC";
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    public Integer getItemTotal() {
        return itemTotal;
    }

    public MPage setItemTotal(Integer itemTotal) {
        this.itemTotal = itemTotal;
        return this;
    }

    /**
     * Rounds up: 45 items at 20 per page give 2 full pages plus a remainder of 5, so 3 pages;
     * returns null when either input is null, and pageSize must be non-zero, which checkPage
     * ensures.
     */
    public Integer getTotal () {

        if ( this.itemTotal == null || getPageSize() == null ) {
            return null;
        }
        int pageNum = this.itemTotal / getPageSize();
        int pageEnd = this.itemTotal % getPageSize();
        return pageNum + ( pageEnd > 0 ? 1 : 0 );
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
