/*
 * MyBatis mapper that returns Message rows for last chat times and takes no arguments.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.business.Message;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MessageMapper {
    List<Message> queryLastChatTime();
}
