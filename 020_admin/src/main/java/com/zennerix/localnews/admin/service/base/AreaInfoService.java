/*
 * Declares the admin operations on area information keyed by area code. These cover paged queries,
 * save, update and delete, a full detail lookup, separate updates of individual sections, location
 * and hot-city reads, and relation lookups by code and type. Saving returns a Message, while the
 * updates and the delete return an int.
 */
package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.admin.dto.AreaInfoDTO;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.admin.dto.LocationInfoDTO;
import com.zennerix.localnews.admin.param.AreaInfoParam;
import com.zennerix.localnews.admin.param.AreaInfoQueryParam;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.admin.vo.LocationRelationBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 地区信息管理
 */
public interface AreaInfoService {
    /**
     * 查询分页信息
     *
     * @param areaInfoQueryParam
     * @return
     */
    PageWarper<AreaInfo> queryPages(AreaInfoQueryParam areaInfoQueryParam);

    /**
     * 保存地区信息
     *
     * @param areaInfoParam
     * @return
     */
    Message saveAreaInfo(AreaInfoParam areaInfoParam);

    /**
     * 更新地区信息
     *
     * @param areaInfoParam
     * @return
     */
    int updateAreaInfo(AreaInfoParam areaInfoParam);

    /**
     * 根据地区code 删除地区信息
     *
     * @param areacode
     * @return
     */
    int delAreaInfo(String areacode);

    /**
     * 根据地区code获取地区下的所有信息数据
     *
     * @param areacode
     * @return
     */
    AreaInfoDTO getAreaInfo(String areacode);


    /**
     * Takes the same AreaInfoParam type as updateAreaInfo, though the parameter is named
     * areaPhoneParam here and in the two methods below.
     */
    int updateCommunityContent(AreaInfoParam areaPhoneParam);

    int updateCustomerService(AreaInfoParam areaPhoneParam);

    int updateIndexPublish(AreaInfoParam areaPhoneParam);

    /**
     * Looks up location data for one area code and returns a LocationInfoDTO rather than the
     * AreaInfoDTO that getAreaInfo returns.
     */
    LocationInfoDTO getLocationInfo(String areaCode);

    /**
     * 查询热点地区信息
     *
     * @return List
     */
    List<LocationDTO> getHotCity();

    /**
     * 查询地区关系
     * @param code
     * @param type
     * @return
     */
    List<LocationRelationBean> getDetailByCodeType(@Param("code") String code, @Param("type") Integer type);

}
