/*
 * Routes a boss account action to its handle. At construction every AbstractBossAccountHandle bean
 * is indexed by its actionType, and excuter picks the handle for the context's actionEnum and runs
 * its execute.
 */
package com.zennerix.localnews.merchant.service.account.boss.handle;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BossAccountHandleManager {

    Map<MerchantBossAccountActionEnum, AbstractBossAccountHandle> mappers = Maps.newHashMap();

    @Autowired
    public BossAccountHandleManager(List<AbstractBossAccountHandle> handelList) {
        // If two handles report the same action, the later one in the injected list replaces the
        // earlier.
        handelList.forEach(processor -> mappers.put(processor.actionType(), processor));
    }

    public Message excuter(BossAccountContext context) {
        // An actionEnum with no registered handle yields null here, and the call throws
        // NullPointerException.
        return mappers.get(context.getActionEnum()).execute(context);
    }

}
