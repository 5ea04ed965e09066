package com.zennerix.localnews.user.vip.activation.impl;

import com.zennerix.localnews.user.vip.activation.ActivationVipManager;

import org.springframework.stereotype.Service;

/**
 * ActivationVipManager has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleActivationVipManagerImpl")
public class ActivationVipManagerImpl implements ActivationVipManager {

    @Override
    public com.zennerix.newidea.component.vo.Message activationVip(com.zennerix.localnews.user.param.ActivationUserVipParam arg0) {
        throw new UnsupportedOperationException("ActivationVipManager.activationVip is not implemented in this build");
    }
}
