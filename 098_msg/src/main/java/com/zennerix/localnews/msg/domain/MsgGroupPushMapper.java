/*
 * MyBatis mapper for group-push message rows: read, update or delete one by primary key, add to a
 * message's user total, and list a page of them selected by PushMessageParam.
 */
package com.zennerix.localnews.msg.domain;

import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.vo.MsgGroupPushBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MsgGroupPushMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MsgGroupPushBean record);

    MsgGroupPushBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MsgGroupPushBean record);

    int addUserTotal(@Param("msgId") Long msgId, @Param("userTotal") Integer UserTotal);

    List<MsgGroupPushBean> selectByPage(PushMessageParam param);
}
