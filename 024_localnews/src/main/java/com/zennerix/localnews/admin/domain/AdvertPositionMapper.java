/*
 * MyBatis mapper for advert positions: create, read, update and delete by id, a listing filtered
 * by an AdvertPosition used as the query object, a listing by enable status, and a status change
 * for one position.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.AdvertPosition;

import java.util.List;
import org.apache.ibatis.annotations.Mapper;

import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: AdvertPositionMapper
 */
@Mapper
public interface AdvertPositionMapper {
    int deleteByPrimaryKey(Long id);

    int insert(AdvertPosition record);

    int insertSelective(AdvertPosition record);

    AdvertPosition selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdvertPosition record);

    int updateByPrimaryKey(AdvertPosition record);

    List<AdvertPosition> queryAdvertPositionList(AdvertPosition advertPosition);

    /**
     * The status is a boxed Integer bound as enableStatus, so null can be passed through to the
     * statement.
     */
    List<AdvertPosition> queryAdvertPositionListByStatus(@Param("enableStatus") Integer enableStatus);

    int updateAdvertPositionStatus(@Param("advertPositionId") Long advertPositionId, @Param("enableStatus") Integer enableStatus);
}
