/*
 * Admin operations on opened locations and what is attached to them: hot and opened flags,
 * relation rows, customer phone and official account QR codes. Most methods pass the code through
 * code(), which trims it and completes it via LocationFacadeService, and several write the
 * completed code back into the caller's param before the mapper call. Listings either page with
 * PageHelper, filter by name and status, or read all opened locations into a map keyed by code.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.AdminLocationMapper;
import com.zennerix.localnews.admin.param.AreaCustomerPhoneParam;
import com.zennerix.localnews.admin.param.AreaOfficialAccountParam;
import com.zennerix.localnews.admin.param.LocationPageParam;
import com.zennerix.localnews.admin.param.LocationParam;
import com.zennerix.localnews.admin.param.LocationRelationParam;
import com.zennerix.localnews.admin.param.ModifyLocationParam;
import com.zennerix.localnews.admin.service.base.LocationService;
import com.zennerix.localnews.admin.vo.LocationOfficialAccountVO;
import com.zennerix.localnews.admin.vo.LocationPhoneVO;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;
import com.github.pagehelper.PageHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 后台地区管理: the opened locations of the base part (table location and what hangs on it),
 * edited for the console; area codes are completed to 12 digits by the base location service.
 */
@Service
public class AdminLocationServiceImpl implements LocationService {

    private final AdminLocationMapper adminLocationMapper;

    private final LocationFacadeService locationFacadeService;

    public AdminLocationServiceImpl(AdminLocationMapper adminLocationMapper, LocationFacadeService locationFacadeService) {
        this.adminLocationMapper = adminLocationMapper;
        this.locationFacadeService = locationFacadeService;
    }

    @Override
    public List<LocationDTO> listLocationByPage(LocationPageParam param) {
        // The page applies to the listLocation call right after it; both filters are null, so all
        // locations are paged.
        PageHelper.startPage(param);
        return adminLocationMapper.listLocation(null, null);
    }

    @Override
    public List<LocationDTO> listLocation(LocationParam param) {
        // A blank name is passed on as null.
        return adminLocationMapper.listLocation(StringUtils.trimToNull(param.getName()), param.getStatus());
    }

    @Override
    public ResponseJson modifyLocation(ModifyLocationParam param) {
        // Both the id and a non-blank new code are required and the code is trimmed before the
        // update; zero updated rows is reported as the city not existing.
        if (param.getId() == null || StringUtils.isBlank(param.getLastCode())) {
            return ResponseJson.badReqeuset("城市和最新的行政编码不能为空").build();
        }
        if (adminLocationMapper.updateLastCode(param.getId(), param.getLastCode().trim()) > 0) {
            return ResponseJson.ok().build();
        }
        return ResponseJson.badReqeuset("城市不存在").build();
    }

    @Override
    public void saveHotLocation(String code) {
        adminLocationMapper.updateHot(code(code));
    }

    @Override
    public List<LocationDTO> listHotLocation() {
        return adminLocationMapper.listHotLocation();
    }

    @Override
    public void saveOpenedLocation(String code) {
        adminLocationMapper.updateOpened(code(code));
    }

    @Override
    public List<LocationDTO> listOpenedLocationByArea(String areaCode, Byte type) {
        // The boolean picks the form of the shared query: false here, true in the two-level
        // variant below.
        return adminLocationMapper.listLocationByArea(code(areaCode), type, false);
    }

    @Override
    public List<LocationDTO> listOpenedLocationByAreaWithTwoLevels(String areaCode, Byte type) {
        return adminLocationMapper.listLocationByArea(code(areaCode), type, true);
    }

    @Override
    public Map<String, Location> listLocation() {
        // LinkedHashMap keeps the order the mapper returned; a code seen twice keeps the later
        // location.
        Map<String, Location> locations = new LinkedHashMap<>();
        for (Location location : adminLocationMapper.listOpenedLocation(null)) {
            locations.put(location.getCode(), location);
        }
        return locations;
    }

    @Override
    public String getAreaDetail(String[] areaCodes) {
        throw new UnsupportedOperationException("getAreaDetail has no caller");
    }

    @Override
    public List<Location> getLocationsByAreaCodes(List<String> codes) {
        // Null or empty input returns an empty list without a query, since null is the argument
        // listLocation() uses to read every opened location.
        if (codes == null || codes.isEmpty()) {
            return Collections.emptyList();
        }
        return adminLocationMapper.listOpenedLocation(codes);
    }

    @Override
    public Boolean saveLocationRelation(LocationRelationParam param) {
        // The completed code is written back into the param before the insert.
        param.setCode(code(param.getCode()));
        return adminLocationMapper.insertRelation(param) > 0;
    }

    @Override
    public Boolean updateLocationRelation(LocationRelationParam param) {
        param.setCode(code(param.getCode()));
        return adminLocationMapper.updateRelation(param) > 0;
    }

    @Override
    public Boolean updateLocationPhone(AreaCustomerPhoneParam param) {
        param.setCode(code(param.getCode()));
        return adminLocationMapper.updatePhone(param) > 0;
    }

    @Override
    public LocationPhoneVO getLocationPhoneByCode(String code) {
        return adminLocationMapper.selectPhone(code(code));
    }

    /**
     * Replaces the area's official accounts by the given QR codes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message updateOfficialAccount(AreaOfficialAccountParam param) {
        // The blank check runs before completion, so a blank code returns the error and deletes
        // nothing.
        if (StringUtils.isBlank(param.getAreaCode())) {
            return Message.build(false, "地区编码不能为空");
        }
        String areaCode = code(param.getAreaCode());
        // Existing accounts are deleted first, so a null or empty list leaves the area with none;
        // the transaction keeps the delete and insert together.
        adminLocationMapper.deleteOfficialAccount(areaCode);
        if (param.getQrCodeInfoList() != null && !param.getQrCodeInfoList().isEmpty()) {
            adminLocationMapper.insertOfficialAccount(areaCode, param.getQrCodeInfoList());
        }
        return Message.build(true);
    }

    @Override
    public LocationOfficialAccountVO getOfficialAccountByCode(String code) {
        LocationOfficialAccountVO vo = new LocationOfficialAccountVO();
        // The completed code is both returned in the VO and used for the lookup.
        vo.setAreaCode(code(code));
        vo.setQrCodeInfoList(adminLocationMapper.listOfficialAccount(vo.getAreaCode()));
        return vo;
    }

    /**
     * Same normaliser as in the area info service: trim, blank to null, then complete.
     */
    private String code(String areaCode) {
        return locationFacadeService.completeAreaCode(StringUtils.trimToNull(areaCode));
    }
}
