/*
 * Wraps PageHelper's PageInfo so each paging field carries a Swagger description. The constructors
 * hand the list to PageInfo, which computes the paging values. The same-named private fields here
 * hide the inherited ones rather than replacing them, and apart from list they stay at their
 * defaults.
 */
package com.zennerix.localnews.news.vo;

import com.github.pagehelper.PageInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "分页结果集,包含分页需要的相关数据")
public class PageWarper<T> extends PageInfo<T> {
    @ApiModelProperty(value = "当前页")
    private int pageNum;
    @ApiModelProperty(value = "每页显示数量")
    private int pageSize;
    /**
     * Fields marked hidden are left out of the generated API documentation.
     */
    @ApiModelProperty(value = "当前页数量",hidden = true)
    private int size;
    @ApiModelProperty(value = "当前页面第一个元素在数据库中的行号",hidden = true)
    private int startRow;
    @ApiModelProperty(value = "当前页面最后一个元素在数据库中的行号",hidden = true)
    private int endRow;
    @ApiModelProperty(value = "总记录数")
    private long total;
    @ApiModelProperty(value = "总页数")
    private int pages;
    @ApiModelProperty(value = "分页查询结果集")
    private List<T> list;
    @ApiModelProperty(value = "前一页码号")
    private int prePage;
    @ApiModelProperty(value = "下一页码号")
    private int nextPage;
    @ApiModelProperty(value = "是否为第一页")
    private boolean isFirstPage = false;
    @ApiModelProperty(value = "是否为最后一页")
    private boolean isLastPage = false;
    @ApiModelProperty(value = "是否有前一页")
    private boolean hasPreviousPage = false;
    @ApiModelProperty(value = "是否有下一页")
    private boolean hasNextPage = false;
    @ApiModelProperty(value = "第一页页码")
    private int firstPage;
    @ApiModelProperty(value = "最后一页页码")
    private int lastPage;
    @ApiModelProperty(value = "导航页码数")
    private int navigatePages;
    @ApiModelProperty(value = "所有导航页号")
    private int[] navigatepageNums;
    @ApiModelProperty(value = "导航条上的第一页",hidden = true)
    private int navigateFirstPage;
    @ApiModelProperty(value = "导航条上的最后一页",hidden = true)
    private int navigateLastPage;

    public PageWarper() {
    }
    /**
     * Only this constructor also keeps the list in the subclass's own list field.
     */
    public PageWarper(List<T> list){
       super(list);
       this.list = list;
    }
    /**
     * navigatePages sets how many page numbers the navigation bar lists; the subclass list field
     * stays null here.
     */
    public PageWarper(List<T> list,int navigatePages){
        super(list,navigatePages);
    }
}
