/*
 * Paged request filtered by one user id; equals and hashCode also compare the inherited paging
 * fields.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ImHistoryParam extends PageParam {

    private Long userId;
}
