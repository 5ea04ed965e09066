/*
 * Paging-only query for the active card list; it adds no filter to PageParam.
 */
package com.zennerix.localnews.admin.param.security;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;

@Data
public class ActiveCardPageQueryParam extends PageParam {
}
