/*
 * MyBatis mapper for virtual user records, with create, read, update and delete by key plus a
 * lookup by virtual user id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.AdminVirtual;

import org.apache.ibatis.annotations.Mapper;

/**
 * 虚拟用户表
 */
@Mapper
public interface AdminVirtualMapper {

    int deleteByPrimaryKey(Long id);

    int insert(AdminVirtual record);

    int insertSelective(AdminVirtual record);

    /**
     * As a single unannotated Long, the argument binds to the statement whatever its Java name, so
     * the name virtualUserId has no effect on the query.
     */
    AdminVirtual selectByPrimaryKey(Long virtualUserId);

    int updateByPrimaryKeySelective(AdminVirtual record);

    int updateByPrimaryKey(AdminVirtual record);

    AdminVirtual selectByVirtualUserId(Long id);
}
