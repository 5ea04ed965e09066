/*
 * Turns one user's reminder for one red packet on or off; the Boolean switchVal carries the chosen
 * state.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RedPackageRemindParam extends BasicParam {

    private Long userId;

    private Long redPackageId;

    private Boolean switchVal;
}
