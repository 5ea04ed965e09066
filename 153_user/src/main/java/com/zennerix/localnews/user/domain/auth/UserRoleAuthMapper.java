/*
 * MyBatis mapper for role-to-auth records, offering primary-key insert, lookup, update and delete
 * plus a list of the records for one role code, passed as a string.
 */
package com.zennerix.localnews.user.domain.auth;

import com.zennerix.localnews.user.vo.auth.UserRoleAuthBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserRoleAuthMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserRoleAuthBean record);

    int insertSelective(UserRoleAuthBean record);

    UserRoleAuthBean selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserRoleAuthBean record);

    int updateByPrimaryKey(UserRoleAuthBean record);

    List<UserRoleAuthBean> queryByCode(String roleCode);
}
