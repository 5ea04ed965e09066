/*
 * Declares MyBatis mapper operations that insert, read, update and delete BuryPoint records by
 * their Long primary key.
 */
package com.zennerix.localnews.base.domain;

import com.zennerix.localnews.common.vo.BuryPoint;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BuryPointMapper {
    /**
     * Returns the affected row count, as MyBatis does for int-returning write statements.
     */
    int deleteByPrimaryKey(Long id);

    int insert(BuryPoint record);

    int insertSelective(BuryPoint record);

    BuryPoint selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(BuryPoint record);

    int updateByPrimaryKey(BuryPoint record);
}
