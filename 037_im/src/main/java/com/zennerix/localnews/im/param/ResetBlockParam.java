/*
 * Carries a user ID and the time at which that user's block should be lifted.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.newidea.component.vo.BaseBean;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ResetBlockParam extends BaseBean {

    private Long userId;
    private Date unblockTime;
}
