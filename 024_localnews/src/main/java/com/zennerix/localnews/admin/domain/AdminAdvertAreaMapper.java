/*
 * MyBatis mapper for the areas attached to an advert, letting callers drop an advert's area rows,
 * write a new batch, and read area rows by advert or by position.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.AdvertAreaDTO;
import com.zennerix.localnews.thirdparty.vo.AdvertArea;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 广告区域
 */
@Mapper
public interface AdminAdvertAreaMapper {
    int deleteByAdvertId(@Param("advertId") Long id);

    /**
     * The whole batch goes to the statement in one call under the name advertAreas; the int result
     * is the row count MyBatis reports.
     */
    int insertAdvertAreas(@Param("advertAreas") List<AdvertArea> advertAreas);

    List<AdvertAreaDTO> getAdvertAreaDTOByadvertId(@Param("advertId") Long id);

    List<AdvertAreaDTO> getAdvertAreaList(@Param("positionId") Long positionId);
}
