package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.NewsDeliveryArea;
import com.zennerix.localnews.common.vo.Location;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Delivery areas are keyed by business id plus relation type, so the same business id can carry
 * areas for different relation types.
 */
@Mapper
public interface NewsDeliveryAreaMapper {

    /**
     *
     * @param businessId businessId
     * @param type type
     * @return int
     */
    int deleteByBusinessId(@Param("businessId") Long businessId,
                           @Param("relationType") Integer type);

    /**
     * 插入新闻配送范围
     *
     * @param deliveryArea deliveryArea
     * @return int
     */
    int save(NewsDeliveryArea deliveryArea);

    /**
     * 列表查询
     *
     * @param businessId businessId
     * @param relationType  relationType
     * @return Result
     */
    List<NewsDeliveryArea> listByBusinessId(@Param("businessId") Long businessId,
                                            @Param("relationType") Integer relationType);

    /**
     * The opened location (location, base part) of an area code, which names a delivery area; null
     * if there is none.
     */
    Location getLocationByCode(@Param("code") String code);
}
