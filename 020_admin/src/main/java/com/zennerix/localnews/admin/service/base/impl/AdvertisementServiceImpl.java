/*
 * Manages advert materials and advert positions for the admin console. A position is stored in
 * three parts: the position row, one relation row per material with its order and preconditions,
 * and one white-list area row per area code. Adding a position, editing it and deleting it run in
 * one transaction, so the three parts change together. Params are turned into rows by toPosition,
 * and rows are turned back into DTOs by the two toDTO overloads. A scheduled caller uses
 * offlineAdvertPosition to take expired positions offline.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.config.InviteShareProperties;
import com.zennerix.localnews.admin.domain.AdminAdvertAreaMapper;
import com.zennerix.localnews.admin.domain.AdvertMaterialMapper;
import com.zennerix.localnews.admin.domain.AdvertPositionMapper;
import com.zennerix.localnews.admin.domain.AdvertPositionRelationMapper;
import com.zennerix.localnews.admin.dto.AdvertDeliveryObjectDTO;
import com.zennerix.localnews.admin.dto.AdvertMaterialDTO;
import com.zennerix.localnews.admin.dto.AdvertMaterialInfo;
import com.zennerix.localnews.admin.dto.AdvertPositionDTO;
import com.zennerix.localnews.admin.dto.AdvertTypeDTO;
import com.zennerix.localnews.admin.dto.InviteSharePositionDTO;
import com.zennerix.localnews.admin.enums.AdvertTypeEnum;
import com.zennerix.localnews.admin.param.AdvertMaterialParam;
import com.zennerix.localnews.admin.param.AdvertPositionParam;
import com.zennerix.localnews.admin.service.base.AdvertisementService;
import com.zennerix.localnews.admin.vo.AdvertMaterial;
import com.zennerix.localnews.admin.vo.AdvertMaterialWithRelation;
import com.zennerix.localnews.admin.vo.AdvertPosition;
import com.zennerix.localnews.admin.vo.AdvertPositionRelation;
import com.zennerix.localnews.thirdparty.vo.AdvertArea;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Advert materials and the positions (deliveries) that show them: a position holds its materials
 * in order and, unless delivered nationwide, the areas it is shown in (white list).
 */
@Service
public class AdvertisementServiceImpl extends BaseService implements AdvertisementService {

    /**
     * Status value for an enabled material or position. New rows get it when no status is given.
     */
    private static final int ENABLED = 1;

    /**
     * Status written by offlineAdvertPosition when a position's end time has passed.
     */
    private static final int DISABLED = 0;

    /**
     * Area type written for every area code, so all stored areas are white-list entries.
     */
    private static final int AREA_WHITE = 1;

    @Autowired
    private AdvertMaterialMapper advertMaterialMapper;

    @Autowired
    private AdvertPositionMapper advertPositionMapper;

    @Autowired
    private AdvertPositionRelationMapper advertPositionRelationMapper;

    @Autowired
    private AdminAdvertAreaMapper adminAdvertAreaMapper;

    @Autowired
    private InviteShareProperties inviteShareProperties;

    @Override
    public int updateMaterialStatus(Long materialId, Integer status) {
        // Only id and status are set, so the update touches just the status.
        AdvertMaterial material = new AdvertMaterial();
        material.setId(materialId);
        material.setStatus(status);
        return advertMaterialMapper.updateByPrimaryKeySelective(material);
    }

    @Override
    public int addAdvertisementMaterial(AdvertMaterialParam advertMaterialParam) {
        AdvertMaterial material = new AdvertMaterial();
        // Any id in the param is copied here but overwritten just below, so adding always makes a
        // new material.
        BeanUtils.copyProperties(advertMaterialParam, material);
        material.setId(nextId());
        material.setCreateTime(new Date());
        // A material saved without a status starts enabled.
        if (material.getStatus() == null) {
            material.setStatus(ENABLED);
        }
        return advertMaterialMapper.insertSelective(material);
    }

    @Override
    public int modifyAdvertisementMaterial(AdvertMaterialParam advertMaterialParam) {
        AdvertMaterial material = new AdvertMaterial();
        BeanUtils.copyProperties(advertMaterialParam, material);
        return advertMaterialMapper.updateByPrimaryKeySelective(material);
    }

    @Override
    public AdvertMaterialDTO getAdvertisementMaterialInfo(Long materialId) {
        AdvertMaterial material = advertMaterialMapper.selectByPrimaryKey(materialId);
        return material == null ? null : toDTO(material);
    }

    @Override
    public int delAdvertisementMaterial(Long materialId) {
        return advertMaterialMapper.deleteByPrimaryKey(materialId);
    }

    @Override
    public PageWarper<AdvertMaterialDTO> queryMaterialList(AdvertMaterialParam params) {
        AdvertMaterial filter = new AdvertMaterial();
        BeanUtils.copyProperties(params, filter);
        PageHelper.startPage(params);
        List<AdvertMaterial> materials = advertMaterialMapper.queryAdvertMaterialList(filter);
        // The mapped list is a plain list that has lost the paging total of the mapper result. The
        // total is therefore read from a wrapper of the raw result and copied onto the DTO page.
        PageWarper<AdvertMaterialDTO> page = new PageWarper<>(materials.stream().map(this::toDTO).collect(Collectors.toList()));
        page.setTotal(new PageWarper<>(materials).getTotal());
        return page;
    }

    @Override
    public int updatePositionStatus(Long positionId, Integer status) {
        return advertPositionMapper.updateAdvertPositionStatus(positionId, status);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addAdvertisementPosition(AdvertPositionParam params) {
        // A missing enable status defaults to enabled. If the insert does not report exactly one
        // row, false is returned and no relations are written.
        AdvertPosition position = toPosition(params);
        position.setId(nextId());
        if (position.getEnableStatus() == null) {
            position.setEnableStatus(ENABLED);
        }
        if (advertPositionMapper.insertSelective(position) != 1) {
            return false;
        }
        saveRelations(position.getId(), params);
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean editAdvertisementPosition(AdvertPositionParam params) {
        AdvertPosition position = toPosition(params);
        // A zero or odd row count ends the edit before the old materials and areas are removed, so
        // a failed update leaves them as they were.
        if (advertPositionMapper.updateByPrimaryKeySelective(position) != 1) {
            return false;
        }
        // Edit replaces materials and areas wholesale. If the param has no material list or no
        // area codes, the position ends up with none of them.
        advertPositionRelationMapper.deleteByPositionId(position.getId());
        adminAdvertAreaMapper.deleteByAdvertId(position.getId());
        saveRelations(position.getId(), params);
        return true;
    }

    @Override
    public AdvertPositionDTO getAdvertPositionDetail(Long positionId) {
        AdvertPosition position = advertPositionMapper.selectByPrimaryKey(positionId);
        if (position == null) {
            return null;
        }
        AdvertPositionDTO dto = toDTO(position);
        // Material data comes from the relation rows, so name, order and preconditions are those
        // stored with this position.
        dto.setMaterialList(advertPositionRelationMapper.selectByPositionId(positionId).stream().map(relation -> {
            AdvertMaterialInfo info = new AdvertMaterialInfo();
            info.setId(relation.getMaterialId());
            info.setMaterialName(relation.getName());
            info.setAdvertOrder(relation.getMaterialOrder());
            info.setPreconditions(relation.getPreconditions());
            return info;
        }).collect(Collectors.toList()));
        dto.setAreaList(adminAdvertAreaMapper.getAdvertAreaDTOByadvertId(positionId));
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean delAdvertPosition(Long positionId, Integer positionTypeId) {
        AdvertPosition position = advertPositionMapper.selectByPrimaryKey(positionId);
        if (position == null || !Objects.equals(position.getPositionType(), positionTypeId)) {
            return false;
        }
        advertPositionRelationMapper.deleteByPositionId(positionId);
        adminAdvertAreaMapper.deleteByAdvertId(positionId);
        return advertPositionMapper.deleteByPrimaryKey(positionId) == 1;
    }

    @Override
    public PageWarper<AdvertPositionDTO> queryPositionList(AdvertPositionParam params) {
        // The filter is built by the same toPosition used for saving, so the filter fields match
        // the saved ones.
        AdvertPosition filter = toPosition(params);
        PageHelper.startPage(params);
        List<AdvertPosition> positions = advertPositionMapper.queryAdvertPositionList(filter);
        PageWarper<AdvertPositionDTO> page = new PageWarper<>(positions.stream().map(this::toDTO).collect(Collectors.toList()));
        // The total is copied from the raw result, as in queryMaterialList.
        page.setTotal(new PageWarper<>(positions).getTotal());
        return page;
    }

    @Override
    public List<Long> getRelationListByMaterialId(Long materialId) {
        return advertPositionRelationMapper.selectByMaterialId(materialId);
    }

    @Override
    public List<AdvertMaterialDTO> getAllMaterial(String oilCard) {
        return advertMaterialMapper.queryAllMaterial(oilCard).stream().map(this::toDTO).collect(Collectors.toList());
    }

    @Override
    public List<AdvertTypeDTO> getAllAdvertType() {
        return AdvertTypeEnum.getAllType();
    }

    /**
     * The delivery objects the stored positions name.
     */
    @Override
    public List<AdvertDeliveryObjectDTO> listAdvertDeliveryObject() {
        // An empty filter is passed to the list query, and no paging is started. distinct keeps
        // the first place of each value, so an object named by many positions appears once. The
        // same value fills both DTO fields.
        return advertPositionMapper.queryAdvertPositionList(new AdvertPosition()).stream()
                .map(AdvertPosition::getDeliveryObject)
                .filter(Objects::nonNull)
                .distinct()
                .map(object -> new AdvertDeliveryObjectDTO(object, object))
                .collect(Collectors.toList());
    }

    @Override
    public List<InviteSharePositionDTO> listAllInviteSharePosition() {
        // An unset position list in the properties is turned into an empty list, so callers never
        // get null.
        return inviteShareProperties.getPositions() == null ? Collections.emptyList() : inviteShareProperties.getPositions();
    }

    /**
     * Takes every enabled position whose end time has passed offline.
     */
    @Override
    public void offlineAdvertPosition() {
        Date now = new Date();
        for (AdvertPosition position : advertPositionMapper.queryAdvertPositionListByStatus(ENABLED)) {
            // A position with no end time never expires. An end time equal to now is not yet past.
            if (position.getEndTime() != null && position.getEndTime().before(now)) {
                logger.info("广告位[{}]已过期，下线", position.getId());
                advertPositionMapper.updateAdvertPositionStatus(position.getId(), DISABLED);
            }
        }
    }

    /**
     * Writes the material relations and white-list areas of a position that has none stored. Each
     * material becomes a relation row with a new id, inserted one at a time. The area codes are
     * inserted in one batch, and only when at least one is given.
     */
    private void saveRelations(Long positionId, AdvertPositionParam params) {
        if (params.getMaterialList() != null) {
            for (AdvertMaterialInfo info : params.getMaterialList()) {
                AdvertPositionRelation relation = new AdvertPositionRelation();
                relation.setId(nextId());
                relation.setPositionId(positionId);
                relation.setMaterialId(info.getId());
                relation.setMaterialOrder(info.getAdvertOrder());
                relation.setPreconditions(info.getPreconditions());
                advertPositionRelationMapper.insertSelective(relation);
            }
        }
        if (params.getAreaCodes() != null && !params.getAreaCodes().isEmpty()) {
            List<AdvertArea> areas = new ArrayList<>();
            for (String code : params.getAreaCodes()) {
                AdvertArea area = new AdvertArea();
                area.setAdvertId(positionId);
                area.setCode(code);
                area.setAreaType(AREA_WHITE);
                areas.add(area);
            }
            adminAdvertAreaMapper.insertAdvertAreas(areas);
        }
    }

    /**
     * Copies fields by hand because several names differ from the row, for example advertName to
     * name and globalStatus to globalFlag. The Integer values for globalFlag, timeout and showType
     * are narrowed to byte, so they must lie in -128..127; 300 would be stored as 44. A null stays
     * null.
     */
    private AdvertPosition toPosition(AdvertPositionParam params) {
        AdvertPosition position = new AdvertPosition();
        position.setId(params.getId());
        position.setName(params.getAdvertName());
        position.setPositionType(params.getPositionType());
        position.setPositionBizId(params.getPositionBizId());
        position.setEnableStatus(params.getEnableStatus());
        // byteValue keeps the low eight bits, which is why the range above applies.
        position.setGlobalFlag(params.getGlobalStatus() == null ? null : params.getGlobalStatus().byteValue());
        position.setStartTime(params.getStartTime());
        position.setEndTime(params.getEndTime());
        position.setTimeout(params.getTimeout() == null ? null : params.getTimeout().byteValue());
        position.setShowType(params.getShowType() == null ? null : params.getShowType().byteValue());
        position.setDeliveryObject(params.getDeliveryObject());
        position.setAdvertStyle(params.getAdvertStyle());
        return position;
    }

    /**
     * Reverses toPosition: the byte fields are widened back to Integer, and the type code is also
     * given its enum name.
     */
    private AdvertPositionDTO toDTO(AdvertPosition position) {
        AdvertPositionDTO dto = new AdvertPositionDTO();
        dto.setId(position.getId());
        dto.setAdvertName(position.getName());
        dto.setPositionType(position.getPositionType());
        // The type name is looked up only when a type code is present.
        if (position.getPositionType() != null) {
            dto.setPositionTypeStr(AdvertTypeEnum.getNameByCode(position.getPositionType()));
        }
        dto.setPositionBizId(position.getPositionBizId());
        dto.setEnableStatus(position.getEnableStatus());
        dto.setGlobalStatus(position.getGlobalFlag() == null ? null : position.getGlobalFlag().intValue());
        dto.setStartTime(position.getStartTime());
        dto.setEndTime(position.getEndTime());
        dto.setTimeout(position.getTimeout() == null ? null : position.getTimeout().intValue());
        dto.setShowType(position.getShowType() == null ? null : position.getShowType().intValue());
        dto.setDeliveryObject(position.getDeliveryObject());
        dto.setAdvertStyle(position.getAdvertStyle());
        return dto;
    }

    private AdvertMaterialDTO toDTO(AdvertMaterial material) {
        AdvertMaterialDTO dto = new AdvertMaterialDTO();
        // Copies every property with a matching name and type from the row to the DTO.
        BeanUtils.copyProperties(material, dto);
        return dto;
    }
}
