/*
 * Routes VIP activation to the strategy whose type matches the param.
 */
package com.zennerix.localnews.user.vip.activation.impl;

import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.vip.activation.AbstractActivationVipStrategy;
import com.zennerix.localnews.user.vip.activation.ActivationVipManager;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Hands the activation to the strategy of the param's activation type (code, payment, manual or sign gift); a
 * type with no strategy is refused.
 */
@Service("userModuleActivationVipManagerImpl")
public class ActivationVipManagerImpl implements ActivationVipManager {

    /**
     * Spring fills this list with every AbstractActivationVipStrategy bean, the manual and
     * sign-gift ones included.
     */
    private final List<AbstractActivationVipStrategy> strategies;

    public ActivationVipManagerImpl(List<AbstractActivationVipStrategy> strategies) {
        this.strategies = strategies;
    }

    @Override
    public Message activationVip(ActivationUserVipParam param) {
        for (AbstractActivationVipStrategy strategy : strategies) {
            // The first match in list order wins. A null activation type in the param matches
            // nothing and gets the refusal.
            if (strategy.getType().equals(param.getActivationVipEnum())) {
                return strategy.execActivationVip(param);
            }
        }
        // The refusal is a failed Message with a fixed text.
        return Message.build(false, "不支持的VIP激活方式");
    }
}
