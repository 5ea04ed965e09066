/*
 * MyBatis mapper that loads invite relation rows chosen by the fields of an address-book parameter
 * object.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.AddressBookParam;
import com.zennerix.localnews.activity.vo.InviteRelation;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminInviteRelationMapper {
    List<InviteRelation> queryInviteRelationsByPageSize(AddressBookParam param);
}
