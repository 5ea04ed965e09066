/*
 * MyBatis mapper over users' channel subscriptions: batchInsert writes a list of UserKind rows,
 * deleteByUserId removes rows by user id, and selectMyKinds reads a user's channels back as
 * NewsKind.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.vo.NewsKind;
import com.zennerix.localnews.news.vo.UserKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * The channels each user subscribed to.
 */
@Mapper
public interface UserKindMapper {

    int batchInsert(List<UserKind> userKinds);

    /**
     * The user's channels in the user's order.
     */
    List<NewsKind> selectMyKinds(Long userId);

    int deleteByUserId(Long userId);
}
