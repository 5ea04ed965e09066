// Stand-in for the maker's framework class PageParam: paging request (pageNum from 1, pageSize), readable by PageHelper.startPage(param).
package com.zennerix.newidea.component.vo;

public class PageParam extends BaseParam {

    private static final long serialVersionUID = 1L;

    private Integer pageNum = 1;
    private Integer pageSize = 10;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
