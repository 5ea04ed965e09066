/*
 * Paging-only query for the vote list, adding no filter of its own to PageParam.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;

@Data
public class VoteQueryParam extends PageParam {
}
