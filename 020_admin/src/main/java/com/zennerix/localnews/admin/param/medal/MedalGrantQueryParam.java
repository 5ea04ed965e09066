/*
 * Paged medal grant filter; equals and hashCode cover the inherited paging fields as well as the
 * two filters.
 */
package com.zennerix.localnews.admin.param.medal;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of the grant records: medal name (part of) and status.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MedalGrantQueryParam extends PageParam {
    private String medalName;
    private Integer status;
}
