/*
 * MyBatis mapper with a single paged query of user address book entries, filtered by the fields of
 * AddressBookParam.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.AddressBookParam;
import com.zennerix.localnews.user.vo.UserAddressBook;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: 后台系统用的接口
 */

@Mapper
public interface AdminUserAddressBookMapper {
    List<UserAddressBook> queryUserAddressBooByPageSize(AddressBookParam param);
}
