/*
 * Implements the user token interface with an empty addToken, so every token is accepted and
 * discarded without effect. @Primary makes Spring inject it ahead of other implementations.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;

@Component
@Primary
@RequestMapping("/facade/msg/user/token/mock")
public class UserTokenFacadeServiceMock implements UserTokenFacadeService {
    @Override
    public void addToken(UserTokenParam userTokenParam) {
    }
}
