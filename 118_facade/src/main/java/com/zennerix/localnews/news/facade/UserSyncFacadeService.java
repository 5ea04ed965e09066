package com.zennerix.localnews.news.facade;

/**
 * usersync 外调接口
 */
public interface UserSyncFacadeService {

    /**
     * 修改用户地址
     * @param userId 用户id
     * @param location 地址
     */
    void changeLocation(Long userId,String location);

    /**
     * 添加用户关注
     * @param userId 添加者
     * @param targetId 被添加者
     */
    void addFollow(Long userId,Long targetId);

    /**
     * 取关用户
     * @param userId 取关者
     * @param targetId 被取关者
     */
    void removeFollow(Long userId,Long targetId);

}
