/*
 * Holds a request's paging and sorting parameters, brings them into range, and derives the row
 * offset and the page count. Callers run one of the checkPage methods before getStart, so that the
 * page is at least 1 and the size is between 1 and 60. The two-argument overload also keeps the
 * sort column only if it names a field of a given class. getOrderTag reduces any direction to ASC
 * or DESC. After the query, setItemTotal stores the row count and getTotal turns it into pages.
 */
package com.zennerix.localnews.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;

import org.springframework.util.StringUtils;

/**
 * 分页参数
 */
@ApiModel(description = "分页参数")
public class MPage extends PageModel{
	private static final Integer MAX_PAGE_SIZE= 60;
	private static final Integer DEFAULT_PAGE_SIZE = 20;

	/**
	 * 当前页码
	 */
	@ApiModelProperty(value = "当前页码")
	private Integer curPage=0;

	/**
	 * 每页记录条数
	 */
	@ApiModelProperty(value = "每页数量,默认20")
	private Integer pageSize = DEFAULT_PAGE_SIZE;

	/**
	 * 排序列
	 */
	@ApiModelProperty(value = "排序列")
	private String order;
	
	/**
	 * 排序方式
	 */
	@ApiModelProperty(value = "排序方式")
	private String orderTag;

	/**
	 * 数据总数
	 */
	@ApiModelProperty(value = "数据总数")
	private Integer itemTotal = 0;
	
	
	public MPage checkPage(){
		// A null or non-positive page becomes 1. A null, non-positive or over-60 pageSize becomes 20.
		if(null==this.curPage||0>=this.curPage)this.curPage=1;
		if(null==this.pageSize||0>=this.pageSize||this.pageSize>MAX_PAGE_SIZE)this.pageSize=DEFAULT_PAGE_SIZE;
		return this;
	}
	
	/**
	 * @param c 指定需要排序的字段类型
	 * @param defaultOrder 默认的排序字段
	 */
	public MPage checkPage(Class c,String defaultOrder){
		// Normalize the page and size first, so the overload returns the same ranges as the plain
		// check.
		checkPage();
		boolean isFind=false;
        // getDeclaredFields covers only fields declared on c itself, not inherited ones. A null or
        // unmatched order therefore falls back to defaultOrder.
        for(Field f:c.getDeclaredFields()){
            if(f.getName().equals(order)){
                isFind=true;
                break;
            }
        }
        if(!isFind){
        	order=defaultOrder; //如果传来的排列名与实体名匹配不了则用默认
        }
		if(StringUtils.isEmpty(getOrderTag())){
			setOrderTag(null);
		}
		return this;
    }
	
	/**
	 * Zero-based row offset, for example page 3 of size 20 gives (3-1)*20 = 40. It needs curPage
	 * of at least 1, which checkPage ensures; the default of 0 would give -pageSize.
	 */
	public Integer getStart(){
		return (curPage-1)*pageSize;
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

	public String getOrderTag() {
		// Only a case-insensitive "asc" yields ASC. Null, empty or any other text yields DESC.
		return "ASC".equalsIgnoreCase(orderTag)?"ASC":"DESC";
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
	 * Rounds up, for example 45 items at size 20 gives 2 full pages plus a remainder of 5, so 3.
	 * pageSize must be non-zero.
	 */
	public Integer getTotal() {
		if(itemTotal==null || getPageSize()==null) return null;
		int pageNum = itemTotal/getPageSize();
		int pageEnd = itemTotal%getPageSize();
		return pageNum+(pageEnd>0?1:0);
	}

	public Integer getPageSize() {
		return this.pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
