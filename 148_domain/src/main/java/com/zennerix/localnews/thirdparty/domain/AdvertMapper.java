/*
 * MyBatis interface for advert data: lookups by key, type and materia id, a paged list, a count
 * and a batch record call.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.dto.AdvertDTO;
import com.zennerix.localnews.thirdparty.vo.Advert;
import com.zennerix.localnews.thirdparty.vo.AdvertRecord;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvertMapper {

    Advert selectByPrimaryKey(Long id);

    List<AdvertDTO> getListAds(@Param("pagesize") Integer pagesize);

    List<Advert> queryAdByType(@Param("type") Byte type, @Param("status") Byte status);

    /**
     * With one unannotated parameter, the mapped statement reads the AdvertDTO properties directly
     * by name.
     */
    int getAdvertCount(AdvertDTO condition);

    /**
     * The list reaches the mapped statement under the name advertRecordList.
     */
    int recordAdvert(@Param("advertRecordList") List<AdvertRecord> advertRecordList);


    /**
     * 查询广告信息
     */
    AdvertVO getByMateriaId(@Param("materiaId") Long materiaId);
}
