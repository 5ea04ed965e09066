/*
 * Stores and queries a user's address book entries through MyBatis, by primary key, by an
 * AddressBookDTO filter, in bulk, and by user id plus phone. The list query receives the DTO
 * unnamed, so its SQL reads DTO properties directly. The count query names it addressBookDTO, so
 * its SQL must prefix those properties with that name.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.dto.AddressBookDTO;
import com.zennerix.localnews.user.vo.UserAddressBook;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UserAddressBookMapper {
    int deleteByPrimaryKey(Long id);

    int insert(UserAddressBook record);

    int insertSelective(UserAddressBook record);

    UserAddressBook selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(UserAddressBook record);

    int updateByPrimaryKey(UserAddressBook record);
    //获取通讯录数据
    List<UserAddressBook> getUserAddressBookListByUserId(AddressBookDTO addressBookDTO);
    //get userAddressBook count
    int getUserAddressBookCountByUserId(@Param("addressBookDTO") AddressBookDTO addressBookDTO);
    //add userAddressBook list
    void batchAdd(List addressBookLsit);
    //获取通讯录数据
    UserAddressBook getUserAddressBookByPhone(@Param("userId") long userId,@Param("phone") String phone);

}
