/*
 * Declares one bulk read of user common tags, returned together as a single map.
 */
package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.user.vo.UserCommonTag;

import java.util.Map;

public interface UserCommonTagService {

    /**
     * 获取用户标签，这里有个问题，没有分页
     *
     * @return Map key为userId，value为UserCommonTag
     */
    Map<Long, UserCommonTag> getUserCommonTagMap();
}
