/*
 * MyBatis interface that lists advert positions as AdvertDTO rows, filtered by enable status and
 * either by position type and business id or by an id list.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.dto.AdvertDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 广告位Mapper
 *
 */
@Mapper
public interface AdvertPositionMapper {

    List<AdvertDTO> getAdvertPositionListByType(@Param("positionType") Integer positionType,
                                                @Param("positionBizId") Long positionBizId,
                                                @Param("enableStatus") Integer enableStatus);

    /**
     * Unlike the type lookup, this takes no positionBizId and narrows the result by the ids list
     * instead.
     */
    List<AdvertDTO> getAdvertPositionListByIds(@Param("positionType") Integer positionType,
                                               @Param("enableStatus") Integer enableStatus,
                                               @Param("ids") List<Long> ids);

}
