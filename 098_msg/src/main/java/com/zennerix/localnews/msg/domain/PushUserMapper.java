package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.PushUserBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for push users; insert returns the affected row count.
 */
@Mapper
public interface PushUserMapper {


    /**
     * 描述：新增用户
     *
     * @param record 用户参数
     * @return 影响函数
     */
    int insert(PushUserBean record);

    /**
     * 描述：根据用户id查询用户网名
     *
     * @param userId 用户id
     * @return 用户网名
     */
    String selectNicknameByUserId(@Param("userId") Long userId);
}
