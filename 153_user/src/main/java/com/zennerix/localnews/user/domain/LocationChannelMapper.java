/*
 * MyBatis mapper listing the channels of a location code, either all of them or those tied to one
 * user.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.UserChannelVO;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface LocationChannelMapper {
    List<UserChannelVO> getAllChannelList(Object locationCode);

    /**
     * Both parameters are Object, so the compiler checks nothing and the values reach the SQL as
     * passed.
     */
    List<UserChannelVO> getUserChannelList(@Param("locationCode") Object locationCode, @Param("userId") Object userId);

}
