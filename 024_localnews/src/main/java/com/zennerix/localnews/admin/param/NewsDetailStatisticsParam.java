/*
 * Paged query for one area's news statistics; equals and hashCode include the inherited page
 * fields as well as areaCode.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * News of one area counted by news source (page number/size from PageParam).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NewsDetailStatisticsParam extends PageParam {

    private String areaCode;
}
