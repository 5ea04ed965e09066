/*
 * Recomputes one user's tag weights from their recommended news with one mapper update.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.UserTagMapper;
import com.zennerix.localnews.news.service.WeightService;

import org.springframework.stereotype.Service;

@Service
public class WeightServiceImpl implements WeightService {

    private final UserTagMapper userTagMapper;

    public WeightServiceImpl(UserTagMapper userTagMapper) {
        this.userTagMapper = userTagMapper;
    }

    @Override
    public void recalcuUserTagWeight(Long userId) {
        // The whole recalculation is one mapper update; nothing is returned.
        userTagMapper.updateWeightByRecommended(userId);
    }
}
