/*
 * MyBatis mapper for stored user token rows: insert one, read one by id, list or delete every
 * token of a user, or remove a user's token of one type.
 */
package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.MsgUserTokenBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MsgUserTokenMapper {
    int deleteByUserId(Long userId);

    int insert(MsgUserTokenBean record);

    MsgUserTokenBean selectByPrimaryKey(Long id);

    List<MsgUserTokenBean> queryUserToken(Long uid);

    int removeToken(@Param("userId") Long userId,@Param("tokenType") Byte type);
}
