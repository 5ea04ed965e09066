/*
 * Collects every AbstractBindInviteStrategy bean at construction into an EnumMap keyed by
 * getBindMethod, and hands each bind request to one of them.
 */
package com.zennerix.localnews.user.invite.bind;

import com.zennerix.localnews.user.dto.UserInviteBindDTO;
import com.zennerix.localnews.user.enums.InviteBindMethodEnum;
import com.zennerix.localnews.user.vo.UserInviteHistoryBean;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Runs the bind strategy named in the request; the default method when none is named.
 */
@Component
public class BindInviteManager {

    private final Map<InviteBindMethodEnum, AbstractBindInviteStrategy> strategyMap = new EnumMap<>(InviteBindMethodEnum.class);

    public BindInviteManager(List<AbstractBindInviteStrategy> strategies) {
        // When two strategies return the same method, the one later in the list is kept.
        strategies.forEach(strategy -> strategyMap.put(strategy.getBindMethod(), strategy));
    }

    public UserInviteHistoryBean bindInvite(UserInviteBindDTO userInviteBindDTO) {
        InviteBindMethodEnum method = userInviteBindDTO.getInviteBindMethodEnum() == null
                ? InviteBindMethodEnum.DEFAULT_METHOD : userInviteBindDTO.getInviteBindMethodEnum();
        // A method with no registered strategy also falls back to DEFAULT_METHOD; a DEFAULT_METHOD
        // strategy must be registered, or strategy is null here.
        AbstractBindInviteStrategy strategy = strategyMap.getOrDefault(method, strategyMap.get(InviteBindMethodEnum.DEFAULT_METHOD));
        return strategy.bind(userInviteBindDTO);
    }
}
