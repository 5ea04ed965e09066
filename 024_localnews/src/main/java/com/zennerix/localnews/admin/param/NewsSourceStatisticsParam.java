/*
 * Paging plus the source filter; equals and hashCode also cover PageParam's fields, not just
 * source.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * News counted by area (page number/size from PageParam): source is an area code, "全国" or none for every area.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NewsSourceStatisticsParam extends PageParam {

    private String source;
}
