/*
 * Paging parameters from PageParam plus an area code, with Lombok-generated accessors and
 * toString.
 */
package com.zennerix.localnews.news.facade.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the inherited paging fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RecommendQueryParam extends PageParam {
    /**
     * 当前区域code
     */
    private String areaCode;
}
