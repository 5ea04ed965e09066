/*
 * MyBatis mapper for the admin side of news channels: a list filtered by AdminNewsKindParam, a
 * full list, a lookup by id, and inserts and updates of AdminNewsKind rows.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.param.AdminNewsKindParam;
import com.zennerix.localnews.news.model.vo.AdminNewsKind;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminNewsKindMapper {

    List<AdminNewsKind> queryKinds(AdminNewsKindParam param);

    AdminNewsKind selectByPrimaryKey(Long id);

    List<AdminNewsKind> selectAllKinds();

    int updateByPrimaryKeySelective(AdminNewsKind record);

    int insertSelective(AdminNewsKind record);
}
