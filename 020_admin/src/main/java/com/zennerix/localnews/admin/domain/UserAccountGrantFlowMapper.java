/*
 * MyBatis mapper that lists grant flow rows of user accounts, with filters taken from the
 * parameter object's properties.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.entry.UserAccountGrantFlow;
import com.zennerix.localnews.admin.param.UserAccountGrantFlowParam;
import org.apache.ibatis.annotations.Mapper;

import java.util.List;

@Mapper
public interface UserAccountGrantFlowMapper {

    List<UserAccountGrantFlow> getUserGrantFlowList(UserAccountGrantFlowParam param);
}
