package com.zennerix.localnews.news.service;

import java.util.Date;

/**
 * The news recommended to each user.
 */
public interface NewsRecommendedService {

    /**
     * Copies the news recommended to one user since the given time to another; returns the number copied.
     */
    int copyRecommendeds(Long fromUserId, Long toUserId, Date startDate);
}
