/*
 * MyBatis-Plus mapper for ReplyProhibitedWordEntity: BaseMapper supplies the generic CRUD methods,
 * while getList adds one list query without parameters.
 */
package com.zennerix.localnews.news.domain;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.localnews.news.model.entity.ReplyProhibitedWordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ReplyProhibitedWordMapper extends BaseMapper<ReplyProhibitedWordEntity>{
    List<ReplyProhibitedWordEntity> getList();
}
