/*
 * MyBatis interface that stores MachineRecordBean rows and queries or updates a record by its md5
 * string.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.MachineRecordBean;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MachineRecordMapper {

    int insert(MachineRecordBean machineRecordBean);

    int hasRecord(String md5);

    int updateRecord(String md5);
}
