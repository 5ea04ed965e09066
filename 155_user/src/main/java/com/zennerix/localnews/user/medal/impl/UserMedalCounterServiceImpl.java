/*
 * Entry point for medal counter updates. Each DTO is passed as-is to the strategy manager, which
 * picks the handling for its counter type.
 */
package com.zennerix.localnews.user.medal.impl;

import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.medal.UserMedalCounterService;
import com.zennerix.localnews.user.medal.strategy.MedalCounterStrategyManager;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@AllArgsConstructor
public class UserMedalCounterServiceImpl implements UserMedalCounterService {
    /**
     * Holds the per-type counter strategies. It is injected through the Lombok-generated
     * constructor.
     */
    private MedalCounterStrategyManager medalCounterStrategyManager;

    @Override
    public void handleMedalCounterData(UserMedalCounterDTO userMedalCounterDTO) {
        // Adds no validation or transaction of its own. Any exception from the chosen strategy
        // reaches the caller.
        medalCounterStrategyManager.handleCounterData(userMedalCounterDTO);
    }
}
