/*
 * MyBatis mapper for admin area management. It reads locations by name keyword, by area, by hot
 * flag or by a list of codes. It updates individual settings of one location, keyed by area code
 * except for lastCode, which is keyed by id. It also reads and writes the relation rows and
 * official-account rows of an area.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.dto.LocationInfoDTO;
import com.zennerix.localnews.admin.param.AreaCustomerPhoneParam;
import com.zennerix.localnews.admin.param.AreaInfoParam;
import com.zennerix.localnews.admin.param.LocationRelationParam;
import com.zennerix.localnews.admin.param.QrCodeInfoParam;
import com.zennerix.localnews.admin.vo.LocationPhoneVO;
import com.zennerix.localnews.admin.vo.LocationRelationBean;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.user.dto.LocationDTO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 后台地区管理: 点位(location)及其分享话术(location_relation)、公众号(location_official_account)
 */
@Mapper
public interface AdminLocationMapper {

    /**
     * 点位, name 为关键字, status 为空时不限
     */
    List<LocationDTO> listLocation(@Param("name") String name, @Param("status") Byte status);

    /**
     * 区域下一级(twoLevels 时含下两级)的点位, status 为空时不限
     */
    List<LocationDTO> listLocationByArea(@Param("areaCode") String areaCode, @Param("status") Byte status,
                                         @Param("twoLevels") boolean twoLevels);

    /**
     * Takes no filter; which locations count as hot is decided entirely by the query.
     */
    List<LocationDTO> listHotLocation();

    /**
     * Looks up many codes in one call; the list is bound under the name codes.
     */
    List<Location> listOpenedLocation(@Param("codes") List<String> codes);

    /**
     * The only update keyed by the location id; the other updates use the area code.
     */
    int updateLastCode(@Param("id") Long id, @Param("lastCode") String lastCode);

    int updateHot(@Param("code") String code);

    int updateOpened(@Param("code") String code);

    /**
     * Writes the VIP switch, new red packet amount, paid-promote switch and bounty for one code in
     * a single statement.
     */
    int updateVip(@Param("code") String code, @Param("enableVip") Byte enableVip, @Param("newRedPacket") BigDecimal newRedPacket,
                  @Param("enablePaidPromote") Byte enablePaidPromote, @Param("promoteBounty") BigDecimal promoteBounty);

    /**
     * Returns the affected row count like the other updates, so 0 means no row matched.
     */
    int updateCommunityContent(AreaInfoParam param);

    int updateCustomerService(AreaInfoParam param);

    int updateIndexPublish(AreaInfoParam param);

    LocationInfoDTO selectLocationInfo(@Param("code") String code);

    int updatePhone(AreaCustomerPhoneParam param);

    LocationPhoneVO selectPhone(@Param("code") String code);

    List<LocationRelationBean> listRelation(@Param("code") String code, @Param("type") Integer type);

    int insertRelation(LocationRelationParam param);

    int updateRelation(LocationRelationParam param);

    /**
     * Official accounts are replaced as a set: delete by areaCode, then insertOfficialAccount
     * writes the whole list. These are two separate calls, so they must share one transaction for
     * the replacement to be atomic.
     */
    int deleteOfficialAccount(@Param("areaCode") String areaCode);

    int insertOfficialAccount(@Param("areaCode") String areaCode, @Param("list") List<QrCodeInfoParam> list);

    /**
     * Reads the accounts back in the same QrCodeInfoParam shape that insertOfficialAccount takes.
     */
    List<QrCodeInfoParam> listOfficialAccount(@Param("areaCode") String areaCode);
}
