/*
 * Paged points mall filter; the points mall service hands it to PageHelper.startPage before
 * querying.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of the points mall entries: column type and status.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PointMallParam extends PageParam {
    private Byte type;
    private Integer status;
}
