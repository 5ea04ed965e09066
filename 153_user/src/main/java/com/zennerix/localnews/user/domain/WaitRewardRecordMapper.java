/*
 * MyBatis access to wait reward record rows by key and in bulk, and grouped under a wait id for
 * listing or counting.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.WaitRewardRecord;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WaitRewardRecordMapper {
    int deleteByPrimaryKey(Long id);

    int insert(WaitRewardRecord record);

    int insertSelective(WaitRewardRecord record);

    WaitRewardRecord selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(WaitRewardRecord record);

    int updateByPrimaryKey(WaitRewardRecord record);

    void batchAdd(List batchList);

    List<WaitRewardRecord> findSelectiveByWaitId(@Param("waitId") Long waitId);

    int selectCountByWaitId(Long id);
}
