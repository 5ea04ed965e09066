/*
 * Carries paging and sorting input for queries and derives the row offset and page count from it.
 * checkPage must run before getStart or getTotal: it sets page 1 when the page is missing or not
 * positive, and resets the page size to 20 unless it lies in 1 to 60. The two-argument form also
 * forces the order column to a field name declared by a given class.
 */
package com.zennerix.localnews.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;

import org.springframework.util.StringUtils;

/**
 * MPage<br>
 * 分页对象
 *
 */
@ApiModel(description = "分页参数")
@Deprecated
public class MPage extends PageModel {

    private static final Integer MAX_PAGE_SIZE = 60;
    private static final Integer DEFAULT_PAGE_SIZE = 20;

    /**
     * Starts at 0, so getStart called before checkPage yields (0 - 1) × 20 = -20.
     */
    @ApiModelProperty("当前页码")
    private Integer curPage = 0;

    @ApiModelProperty("每页数量,默认20")
    private Integer pageSize = DEFAULT_PAGE_SIZE;

    @ApiModelProperty("排序列")
    private String order;

    @ApiModelProperty("排序方式")
    private String orderTag;

    @ApiModelProperty("数据总数")
    private Integer itemTotal = 0;

    /**
     * 检查基础数据是否合规
     *
     * @return this
     */
    public MPage checkPage() {
        if (curPage == null || curPage <= 0) {
            curPage = 1;
        }
        // Null, zero, negative and oversized page sizes are reset to the default.
        if (pageSize == null || pageSize <= 0 || pageSize > MAX_PAGE_SIZE) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        return this;
    }

    /**
     * 检查基础数据是否合规，并确定order列是存在指定类型中的。
     *
     * @param c            检查类型
     * @param defaultOrder 默认order
     * @return this
     */
    public MPage checkPage(Class c, String defaultOrder) {
        checkPage();
        boolean isFind = false;
        // getDeclaredFields covers only fields declared in c itself, not inherited ones. A null
        // order never matches, so defaultOrder is used.
        for (Field f : c.getDeclaredFields()) {
            if (f.getName().equals(order)) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            order = defaultOrder;
        }
        if (StringUtils.isEmpty(getOrderTag())) {
            this.setOrderTag(null);
        }
        return this;
    }

    /**
     * 获取分页开始索引
     *
     * @return 开始索引位置
     */
    public Integer getStart() {
        // Page 3 with size 20 gives offset 40. After checkPage, curPage is at least 1, so the
        // offset is not negative.
        return (curPage - 1) * pageSize;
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
     * 获取排序方式
     *
     * @return 排序方式(ASC/DESC)
     */
    public String getOrderTag() {
        // Anything other than a case-insensitive ASC, including null, reads as DESC.
        return "ASC".equalsIgnoreCase(orderTag) ? "ASC" : "DESC";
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

    public Integer getTotal() {
        if (itemTotal == null || getPageSize() == null) {
            return null;
        }
        // Ceiling division: 45 items at 20 per page give 2 full pages plus a remainder of 5, so 3
        // pages. A pageSize of 0 would throw here, which checkPage prevents.
        int pageNum = itemTotal / getPageSize();
        int pageEnd = itemTotal % getPageSize();
        return pageNum + (pageEnd > 0 ? 1 : 0);
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
