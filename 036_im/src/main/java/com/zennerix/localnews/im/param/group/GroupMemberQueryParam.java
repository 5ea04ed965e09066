/*
 * Paging-only query for group member lists; it adds no fields to PageParam.
 */
package com.zennerix.localnews.im.param.group;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GroupMemberQueryParam extends PageParam {
}
