package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.AreaDivisionDTO;
import com.zennerix.localnews.common.dto.CustomerServiceDTO;
import com.zennerix.localnews.common.dto.GroupCustomerPhoneDTO;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.dto.LocationMeta;
import com.zennerix.localnews.common.dto.LocationProvinceAndCityDTO;
import com.zennerix.localnews.common.dto.OfficialAccountDTO;
import com.zennerix.localnews.common.param.ListAreaLocationParam;
import com.zennerix.localnews.common.vo.AreaCode;
import com.zennerix.localnews.common.vo.BasicParam;

import java.util.List;

/**
 * 城市的点位信息服务
 *
 */
public interface LocationService {

    /**
     * 根据内部地址查询地区信息
     *
     * @param internalLocationName 内部地址
     * @param areaName             地区名称
     * @return 编码
     */
    AreaCode selectByAreaName(String internalLocationName, String areaName);

    /**
     * 根据关键字分页查询基础配置地址
     *
     * @param param
     * @return
     */
    LocationMeta listLocation(ListAreaLocationParam param);

    /**
     * 根据参数节点查询所有子节点
     *
     * @param areaCode
     * @return
     */
    List<AreaDivisionDTO> listAreaDivisionDTO(String areaCode);

    /**
     * 根据GEOCODE区域代码查询当前地址
     *
     * @param geoCode
     * @return
     */
    LocationDetailDTO getInternalLocationByGeocode(String geoCode, BasicParam basicParam);

    /**
     * 根据GEOCODE区域代码查询当前地址
     * @param geoCode 区域代码
     * @param basicParam 基础参数
     * @param customerEnter 是否是客户进入定位
     * @param expandLocate 是否是扩大定位
     * @return 地址信息
     */
    LocationDetailDTO getInternalLocationByGeocode(String geoCode, BasicParam basicParam, boolean customerEnter, boolean expandLocate, boolean extraFlag);

    /**
     * 根据AreaCode获取客服信息
     *
     * @param areaCode
     * @param locationType 客服类型 0 个人 1群客服
     * @return
     */
    CustomerServiceDTO getCustomerServiceInfo(String areaCode, Byte locationType);

    /**
     * 获取所有 A级 直转市及自定义配置 超过1万用户之前的数据
     *
     * @return
     */
    List<String> listAllLocationWithCommunity();

    /**
     * 根据AreaCode获取群客服信息
     *
     * @param areaCode
     * @return
     */
    GroupCustomerPhoneDTO getGroupCustomerPhoneServiceInfo(String areaCode);

    /**
     * 根据AreaCode获取公众号信息
     *
     * @param areaCode
     * @return
     */
    OfficialAccountDTO getOfficialAccountInfo(String areaCode);

    /**
     * 根据配置信息获取省市信息
     *
     * @param areaCode
     * @return
     */
    LocationProvinceAndCityDTO getProvinceAndCityInfo(String areaCode);
}
