package com.zennerix.localnews.admin.service.base;

import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.admin.param.AreaCustomerPhoneParam;
import com.zennerix.localnews.admin.param.AreaOfficialAccountParam;
import com.zennerix.localnews.admin.param.LocationPageParam;
import com.zennerix.localnews.admin.param.LocationParam;
import com.zennerix.localnews.admin.param.LocationRelationParam;
import com.zennerix.localnews.admin.param.ModifyLocationParam;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.admin.vo.LocationOfficialAccountVO;
import com.zennerix.localnews.admin.vo.LocationPhoneVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.util.List;
import java.util.Map;

/**
 * 地区管理服务
 */
public interface LocationService {

    /**
     * 分页查询地区信息
     *
     * @param param LocationPageParam
     * @return List
     */
    List<LocationDTO> listLocationByPage(LocationPageParam param);

    /**
     * 查询地区信息
     *
     * @param param LocationParam
     * @return List
     */
    List<LocationDTO> listLocation(LocationParam param);

    /**
     * 地区修改
     *
     * @param param ModifyLocationParam
     * @return ResponseJson
     */
    ResponseJson modifyLocation(ModifyLocationParam param);

    /**
     * 设置热门城市
     *
     * @param code String
     */
    void saveHotLocation(String code);

    /**
     * 查询热点城市
     *
     * @return List
     */
    List<LocationDTO> listHotLocation();

    /**
     * 设置已开通城市
     * @param code String
     */
    void saveOpenedLocation(String code);

    /**
     * 根据省级地区编码查询省下面的所有已开通城市（包含直属城市）
     * @param areaCode String
     * @param type Byte
     * @return List<LocationDTO>
     */
    List<LocationDTO> listOpenedLocationByArea(String areaCode, Byte type);

    /**
     * 根据省级地区编码查询省下面所有已开通城市（包含直属城市）树形结构
     * @return List<LocationDTO>
     */
    List<LocationDTO> listOpenedLocationByAreaWithTwoLevels(String areaCode, Byte type);

    /**
     * 缓存已开通地区数据
     *
     * @return Map
     */
    Map<String, Location> listLocation();

    /**
     * 获取地区详情
     *
     * @param areaCodes 地区编码
     * @return String
     */
    String getAreaDetail(String[] areaCodes);

    /**
     * 查询地区信息
     *
     * @param codes List
     * @return List
     */
    List<Location> getLocationsByAreaCodes(List<String> codes);

    /**
     * 测评地——高速保养管理地区保存
     * @param param
     * @return
     */
    Boolean saveLocationRelation(LocationRelationParam param);

    /**
     * 测评地——高速保养管理地区变更
     * @param param
     * @return
     */
    Boolean updateLocationRelation(LocationRelationParam param);

    /**
     * 更新地区的客服电话
     * @param param
     * @return
     */
    Boolean updateLocationPhone(AreaCustomerPhoneParam param);

    /**
     * 通过code获取地区的客服电话信息
     * @param code
     * @return
     */
    LocationPhoneVO getLocationPhoneByCode(String code);

    /**
     * 更新或者新增地区公众号
     * @param param
     * @return
     */
    Message updateOfficialAccount(AreaOfficialAccountParam param);

    /**
     * 通过code获取地区的公众号信息
     * @param code
     * @return
     */
    LocationOfficialAccountVO getOfficialAccountByCode(String code);
}
