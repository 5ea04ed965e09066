/*
 * List view of a news item: BaseNews plus areaDetail as an array of region strings. Equality,
 * hashing and toString use the array's contents rather than its identity.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.news.model.vo.BaseNews;

import io.swagger.annotations.ApiModelProperty;

import java.util.Arrays;

public class NewsWarperDTO extends BaseNews {
    @ApiModelProperty("地区信息")
    private String[] areaDetail;

    public String[] getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String[] areaDetail) {
        this.areaDetail = areaDetail;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NewsWarperDTO)) return false;
        final NewsWarperDTO other = (NewsWarperDTO) o;
        if (!other.canEqual((Object) this)) return false;
        // deepEquals treats two null arrays as equal and otherwise compares element by element, so
        // ["a"] equals a separately built ["a"].
        if (!Arrays.deepEquals(this.getAreaDetail(), other.getAreaDetail())) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof NewsWarperDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // deepHashCode of a null array is 0, which gives 59. Arrays with equal contents give equal
        // hashes.
        result = result * PRIME + Arrays.deepHashCode(this.getAreaDetail());
        return result;
    }

    @Override
    public String toString() {
        return "NewsWarperDTO(areaDetail=" + Arrays.deepToString(this.getAreaDetail()) + ")";
    }
}
