/*
 * Reminder switch request built on BaseGroupParam, so it carries the user and group ids plus the
 * switchVal flag.
 */
package com.zennerix.localnews.im.param.activity;

import com.zennerix.localnews.im.param.group.BaseGroupParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RedPackageRemindParam extends BaseGroupParam {
    private Boolean switchVal;

}
