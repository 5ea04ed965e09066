/*
 * Routes a sign gift request to the handler registered for its gift type.
 */
package com.zennerix.localnews.activity.service.sign.handle;

import com.zennerix.localnews.activity.common.constant.sign.SignGiftTypeEnum;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SignGiftHandleManage {
    private Map<SignGiftTypeEnum, AbstractSignGiftPackageHandle> mappers = Maps.newHashMap();
    @Autowired
    public SignGiftHandleManage(List<AbstractSignGiftPackageHandle> handles) {
        handles.forEach(processor -> {
            AbstractSignGiftPackageHandle handle = mappers.put(processor.suport(), processor);
        });
    }

    /**
     * The context's gift type must have a registered handler, since the handler looked up by that
     * type is run directly.
     */
    public Message excuter(SignGiftContext signGiftContext) {
        return mappers.get(signGiftContext.getSignGiftTypeEnum()).execute(signGiftContext);
    }
}
