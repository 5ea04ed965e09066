/*
 * Group complaint: it inherits the user and group ids and adds the complaint text.
 */
package com.zennerix.localnews.im.param.group;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ComplainGroupParam extends BaseGroupParam {
    private String content;

}
