package com.zennerix.localnews.admin.service.base;

import java.util.List;

/**
 * 用户标签Service
 */
public interface UserTagService {

    /**
     * 批量保存用户标签
     *
     * @param userId  用户ID
     * @param tagList 标签集合
     */
    void save(Long userId, List<Long> tagList);

    /**
     * 批量修改用户标签
     *
     * @param userId  用户ID
     * @param tagList 标签集合
     */
    void update(Long userId, List<Long> tagList);
}
