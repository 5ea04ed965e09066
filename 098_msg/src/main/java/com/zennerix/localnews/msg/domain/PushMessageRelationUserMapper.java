package com.zennerix.localnews.msg.domain;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 描述： 消息推送关键表mapper
 */
@Mapper
public interface PushMessageRelationUserMapper {

    /**
     * 描述：批量修改消息是否被常看
     *
     * @param userId    用户id
     * @param messageId 当前点击消息主键
     * @return 影响行数
     */
    int updateMessageChecked(@Param("userId") Long userId, @Param("messageId") Long messageId);
}
