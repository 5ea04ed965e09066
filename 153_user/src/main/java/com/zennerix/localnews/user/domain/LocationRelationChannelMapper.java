/*
 * MyBatis mapper for a user's channel links within a location. It removes the links of one user
 * and location code, and it writes many links in one batch.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.LocationRelationUser;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocationRelationChannelMapper {
    /**
     * The list is unnamed, so MyBatis exposes this lone List argument to the SQL as list.
     */
    int batchInsert(List<LocationRelationUser> list);

    int deleteByUidCode(@Param("userId") Object userId, @Param("locationCode") Object locationCode);

}
