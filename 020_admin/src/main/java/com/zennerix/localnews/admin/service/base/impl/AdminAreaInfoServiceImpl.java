package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.AdminLocationMapper;
import com.zennerix.localnews.admin.domain.AreaInfoMapper;
import com.zennerix.localnews.admin.dto.AreaInfoDTO;
import com.zennerix.localnews.admin.dto.LocationInfoDTO;
import com.zennerix.localnews.admin.param.AreaInfoParam;
import com.zennerix.localnews.admin.param.AreaInfoQueryParam;
import com.zennerix.localnews.admin.service.base.AreaInfoService;
import com.zennerix.localnews.admin.service.base.LocationService;
import com.zennerix.localnews.admin.vo.LocationRelationBean;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.vo.AreaInfo;
import com.zennerix.localnews.common.vo.Location;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 后台区域管理: the area's own info (table area_info) and its settings on the opened location
 * (table location: VIP, new-user red packet, community content, index publish, customer service);
 * names and the province come from the base area info service.
 */
@Service
public class AdminAreaInfoServiceImpl implements AreaInfoService {

    /**
     * location_relation type of the VIP share texts
     */
    private static final int VIP_SHARE_CONTENT_TYPE = 3;

    private final AreaInfoMapper areaInfoMapper;

    private final AdminLocationMapper adminLocationMapper;

    private final LocationService locationService;

    private final LocationFacadeService locationFacadeService;

    private final com.zennerix.localnews.base.service.AreaInfoService baseAreaInfoService;

    public AdminAreaInfoServiceImpl(AreaInfoMapper areaInfoMapper, AdminLocationMapper adminLocationMapper,
                                    LocationService locationService, LocationFacadeService locationFacadeService,
                                    com.zennerix.localnews.base.service.AreaInfoService baseAreaInfoService) {
        this.areaInfoMapper = areaInfoMapper;
        this.adminLocationMapper = adminLocationMapper;
        this.locationService = locationService;
        this.locationFacadeService = locationFacadeService;
        this.baseAreaInfoService = baseAreaInfoService;
    }

    @Override
    public PageWarper<AreaInfo> queryPages(AreaInfoQueryParam areaInfoQueryParam) {
        PageHelper.startPage(areaInfoQueryParam);
        return new PageWarper<>(areaInfoMapper.queryByPageSize(areaInfoQueryParam));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message saveAreaInfo(AreaInfoParam areaInfoParam) {
        String code = code(areaInfoParam.getCode());
        if (code == null) {
            return Message.build(false, "区域编码不能为空");
        }
        if (areaInfoMapper.selectByCode(code) != null) {
            return Message.build(false, "该地区信息已存在");
        }
        AreaInfo info = toAreaInfo(areaInfoParam, code);
        if (StringUtils.isBlank(info.getName())) {
            AreaInfo division = baseAreaInfoService.getAreaInfo(code, null);
            info.setName(division == null ? null : division.getName());
        }
        areaInfoMapper.insertSelective(info);
        updateVip(code, areaInfoParam);
        return Message.build(true);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateAreaInfo(AreaInfoParam areaInfoParam) {
        String code = code(areaInfoParam.getCode());
        AreaInfo existing = code == null ? null : areaInfoMapper.selectByCode(code);
        if (existing == null) {
            return 0;
        }
        AreaInfo info = toAreaInfo(areaInfoParam, code);
        info.setId(existing.getId());
        int rows = areaInfoMapper.updateByPrimaryKeySelective(info);
        updateVip(code, areaInfoParam);
        return rows;
    }

    @Override
    public int delAreaInfo(String areacode) {
        return areaInfoMapper.deleteByCode(code(areacode));
    }

    @Override
    public AreaInfoDTO getAreaInfo(String areacode) {
        String code = code(areacode);
        AreaInfo info = code == null ? null : areaInfoMapper.selectByCode(code);
        if (info == null) {
            return null;
        }
        AreaInfoDTO dto = new AreaInfoDTO();
        dto.setId(info.getId());
        dto.setCode(info.getCode());
        dto.setName(info.getName());
        dto.setPopulation(info.getPopulation());
        dto.setDescription(info.getDescription());
        dto.setCoverRate(info.getCoverRate());
        dto.setTransmissionRate(info.getTransmissionRate());
        for (AreaInfo area = baseAreaInfoService.getAreaInfo(code, null); area != null; area = area.getParent()) {
            if (Integer.valueOf(1).equals(area.getLevel())) {
                dto.setProvinceCode(area.getCode());
                dto.setProvinceName(area.getName());
            }
        }
        List<Location> locations = adminLocationMapper.listOpenedLocation(Collections.singletonList(code));
        if (!locations.isEmpty()) {
            Location location = locations.get(0);
            dto.setEnableVip(location.getEnableVip() == null ? null : location.getEnableVip().byteValue());
            dto.setNewRedPacket(location.getNewRedPacket());
        }
        LocationInfoDTO locationInfo = adminLocationMapper.selectLocationInfo(code);
        if (locationInfo != null) {
            dto.setEnableCommunityContent(locationInfo.getEnableCommunityContent());
            dto.setEnableIndexPublish(locationInfo.getEnableIndexPublish());
            dto.setEnableCustomerService(locationInfo.getEnableCustomerService());
        }
        dto.setVipShareContentSeg(adminLocationMapper.listRelation(code, VIP_SHARE_CONTENT_TYPE));
        return dto;
    }

    @Override
    public int updateCommunityContent(AreaInfoParam areaPhoneParam) {
        areaPhoneParam.setCode(code(areaPhoneParam.getCode()));
        return adminLocationMapper.updateCommunityContent(areaPhoneParam);
    }

    @Override
    public int updateCustomerService(AreaInfoParam areaPhoneParam) {
        areaPhoneParam.setCode(code(areaPhoneParam.getCode()));
        return adminLocationMapper.updateCustomerService(areaPhoneParam);
    }

    @Override
    public int updateIndexPublish(AreaInfoParam areaPhoneParam) {
        areaPhoneParam.setCode(code(areaPhoneParam.getCode()));
        return adminLocationMapper.updateIndexPublish(areaPhoneParam);
    }

    @Override
    public LocationInfoDTO getLocationInfo(String areaCode) {
        return adminLocationMapper.selectLocationInfo(code(areaCode));
    }

    @Override
    public List<LocationDTO> getHotCity() {
        return locationService.listHotLocation();
    }

    @Override
    public List<LocationRelationBean> getDetailByCodeType(String code, Integer type) {
        return adminLocationMapper.listRelation(code(code), type);
    }

    private AreaInfo toAreaInfo(AreaInfoParam param, String code) {
        AreaInfo info = new AreaInfo();
        info.setCode(code);
        info.setName(StringUtils.trimToNull(param.getName()));
        info.setPopulation(param.getPopulation());
        info.setDescription(param.getDescription());
        info.setCoverRate(param.getCoverRate());
        info.setTransmissionRate(param.getTransmissionRate());
        return info;
    }

    /**
     * VIP switch, new-user red packet, paid-promote switch and its bounty live on the opened location of the area.
     */
    private void updateVip(String code, AreaInfoParam param) {
        BigDecimal newRedPacket = StringUtils.isBlank(param.getNewRedPacket()) ? null : new BigDecimal(param.getNewRedPacket().trim());
        BigDecimal bounty = StringUtils.isBlank(param.getPromoteBounty()) ? null : new BigDecimal(param.getPromoteBounty().trim());
        if (param.getEnableVip() != null || newRedPacket != null || param.getEnablePaidPromote() != null || bounty != null) {
            adminLocationMapper.updateVip(code, param.getEnableVip(), newRedPacket, param.getEnablePaidPromote(), bounty);
        }
    }

    private String code(String areaCode) {
        return locationFacadeService.completeAreaCode(StringUtils.trimToNull(areaCode));
    }
}
