/*
 * Shared base for group requests; it adds a user id and a group id to BasicParam, and subclasses
 * inherit both.
 */
package com.zennerix.localnews.im.param.group;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseGroupParam extends BasicParam {

    private Long userId;

    private Long groupId;
}
