/*
 * MyBatis mapper for group-push counter rows, keyed by their own id or by a message id; MyBatis
 * builds the implementation from this interface at runtime.
 */
package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.vo.MsgGroupPushCounterBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MsgGroupPushCounterMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MsgGroupPushCounterBean record);

    int deleteByMsgId(Long msgId);

    MsgGroupPushCounterBean selectByPrimaryKey(Long id);

    int addCounter(MsgGroupPushCounterBean counterBean);

    List<MsgGroupPushCounterBean> getMesageCounter(Long mid);
}
