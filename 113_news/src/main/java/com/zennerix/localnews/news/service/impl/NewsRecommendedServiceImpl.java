/*
 * Copies one user's recommended-news records since a start time onto another user with a single
 * mapper call, returning its count.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.NewsRecommendedMapper;
import com.zennerix.localnews.news.service.NewsRecommendedService;

import java.util.Date;

import org.springframework.stereotype.Service;

@Service
public class NewsRecommendedServiceImpl implements NewsRecommendedService {

    private final NewsRecommendedMapper newsRecommendedMapper;

    public NewsRecommendedServiceImpl(NewsRecommendedMapper newsRecommendedMapper) {
        this.newsRecommendedMapper = newsRecommendedMapper;
    }

    @Override
    public int copyRecommendeds(Long fromUserId, Long toUserId, Date startDate) {
        // The copy is done entirely in the mapper; no ids or dates are checked first.
        return newsRecommendedMapper.copyRecommendeds(fromUserId, toUserId, startDate);
    }
}
