/*
 * MyBatis access to wait reward rows, by primary key and filtered by task type.
 */
package com.zennerix.localnews.user.domain;

import com.zennerix.localnews.user.vo.WaitReward;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WaitRewardMapper {
    int deleteByPrimaryKey(Long id);

    int insert(WaitReward record);

    int insertSelective(WaitReward record);

    WaitReward selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(WaitReward record);

    int updateByPrimaryKey(WaitReward record);

    /**
     * Takes a boxed Byte, so callers may pass null, and the mapped SQL decides how a null filters.
     */
    List<WaitReward> findSelectiveByTaskTyp(@Param("taskType") Byte taskType);
}
