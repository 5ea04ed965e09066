/*
 * Detail view of a news item: BaseNews plus areaDetail as a single string, where NewsWarperDTO
 * carries the same field as a string array. The equals, hashCode and toString methods here look at
 * areaDetail only.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.news.model.vo.BaseNews;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "新闻详情实体")
public class NewsDetailDTO extends BaseNews {
    @ApiModelProperty("地区信息,脑子进了水，列表是数组，详情是字符串")
    private String areaDetail;

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    /**
     * canEqual is checked on the other object, so an instance does not equal a subclass that
     * overrides canEqual to reject it. Two null areaDetail values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NewsDetailDTO)) return false;
        final NewsDetailDTO other = (NewsDetailDTO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$areaDetail = this.getAreaDetail();
        final Object other$areaDetail = other.getAreaDetail();
        if (this$areaDetail == null ? other$areaDetail != null : !this$areaDetail.equals(other$areaDetail))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof NewsDetailDTO;
    }

    @Override
    public int hashCode() {
        // With areaDetail null the result is 1 * 59 + 43 = 102, so all instances with no area hash
        // alike.
        final int PRIME = 59;
        int result = 1;
        final Object $areaDetail = this.getAreaDetail();
        result = result * PRIME + ($areaDetail == null ? 43 : $areaDetail.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewsDetailDTO(areaDetail=" + this.getAreaDetail() + ")";
    }
}
