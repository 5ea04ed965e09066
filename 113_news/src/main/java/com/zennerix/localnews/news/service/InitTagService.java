package com.zennerix.localnews.news.service;

/**
 * The first tags of a new user's news profile.
 */
public interface InitTagService {

    /**
     * Gives the user the common tags; returns the number of tags given.
     */
    int createInitTags(Long userId);
}
