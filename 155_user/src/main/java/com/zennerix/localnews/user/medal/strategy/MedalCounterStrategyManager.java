/*
 * Routes each counter message to the strategy whose counterType equals the message's operatorType.
 * The routing map is built once from every AbstractMedalCounterStrategy bean Spring injects.
 */
package com.zennerix.localnews.user.medal.strategy;

import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Hands each counter message to the strategy registered for its counter type.
 */
@Component
public class MedalCounterStrategyManager {

    private static final Logger log = LoggerFactory.getLogger(MedalCounterStrategyManager.class);

    private final Map<String, AbstractMedalCounterStrategy> strategyMap = new HashMap<>();

    public MedalCounterStrategyManager(List<AbstractMedalCounterStrategy> strategies) {
        // Two strategies with the same counterType collide. The later one in the list replaces the
        // earlier.
        strategies.forEach(strategy -> strategyMap.put(strategy.counterType(), strategy));
    }

    public void handleCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        AbstractMedalCounterStrategy strategy = strategyMap.get(userMedalCounterDTO.getOperatorType());
        // An unknown or null operator type is logged at warn level and the message is dropped. No
        // exception is thrown.
        if (strategy == null) {
            log.warn("未找到勋章统计类型[{}]对应的处理策略", userMedalCounterDTO.getOperatorType());
            return;
        }
        strategy.handleCounterData(userMedalCounterDTO);
    }
}
