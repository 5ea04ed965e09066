/*
 * Adds a boxed, possibly null sort number to the fields inherited from MPUserKey.
 */
package com.zennerix.localnews.news.vo;

/**
 * 关注的公众号 扩展属性中携带了排序号的属性
 * */
public class MPUser extends MPUserKey {
    private Integer sortNo;

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
