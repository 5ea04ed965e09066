/*
 * Declares the single entry point that opens a VIP for an activation param and reports the
 * outcome.
 */
package com.zennerix.localnews.user.vip.activation;

import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.newidea.component.vo.Message;

public interface ActivationVipManager {
    Message activationVip(ActivationUserVipParam param);

}
