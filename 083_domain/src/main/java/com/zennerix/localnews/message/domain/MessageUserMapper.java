/*
 * MyBatis mapper for MessageUser records, keyed by an Integer id; MyBatis builds the
 * implementation of this @Mapper interface at runtime, including a lookup of one user's record for
 * a message.
 */
package com.zennerix.localnews.message.domain;

import com.zennerix.localnews.message.vo.MessageUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MessageUserMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(MessageUser record);

    int insertSelective(MessageUser record);

    MessageUser selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(MessageUser record);

    int updateByPrimaryKey(MessageUser record);

    /**
     * 批量插入
     * @param ids
     */
    void batchInsert(@Param("ids") List<Long> ids, @Param("userId") Long userId);

    /**
     * The id argument is bound under the name msgId, so the statement must refer to msgId.
     */
    MessageUser selectByMsgId(@Param("msgId") Integer id, @Param("userId") Long userId);
}
