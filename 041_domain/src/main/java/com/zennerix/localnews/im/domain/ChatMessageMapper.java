/*
 * MyBatis mapper for chat messages; each method runs the statement named after it, and an int from
 * an insert, update or delete statement is the affected-row count.
 */
package com.zennerix.localnews.im.domain;

import com.zennerix.localnews.im.entity.VirtualUserBean;
import com.zennerix.localnews.im.param.ClearMessageParam;
import com.zennerix.localnews.im.vo.IMMessageBean;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 聊天记录
 *
 */
@Mapper
public interface ChatMessageMapper {
    int insert(IMMessageBean chatMessage);

    int remove(ClearMessageParam param);

    /**
     * The boxed Integer return means a select that finds no row comes back as null, so unboxing it
     * without a null check throws.
     */
    Integer hasReply(@Param("fromUid") Long fromUid,@Param("toUid") Long toUid);

    int sendUserCount(@Param("startTime") Date startTime,@Param("endTime") Date endTime);

    List<Long> queryMonitorUserIds(@Param("startTime") Date startTime,@Param("endTime") Date endTime,@Param("num") int num);

    List<VirtualUserBean> queryVirtualRecive(Date time);

    int insertGroupMessage(IMMessageBean chatMessage);
}
