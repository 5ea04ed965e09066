/*
 * Finds a share speech entry for an area and relation type by walking up the area division tree.
 * The walk starts from the completed area code, and each level is queried for entries. The first
 * level that has any returns one of them at random; otherwise the division row's parent code
 * becomes the next code.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseLocationMapper;
import com.zennerix.localnews.base.service.LocationRelationService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.dto.LocationRelationDTO;
import com.zennerix.localnews.common.vo.AreaDivision;

import java.util.List;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Share speech (话术) of an area: one of the area's entries of the type, picked at random; an area
 * without entries uses its nearest ancestor's.
 */
@Service
public class LocationRelationServiceImpl implements LocationRelationService {

    private static final int MAX_LEVEL = 5;

    private final BaseLocationMapper baseLocationMapper;

    private final LocationFacadeService locationService;

    public LocationRelationServiceImpl(BaseLocationMapper baseLocationMapper, LocationFacadeService locationService) {
        this.baseLocationMapper = baseLocationMapper;
        this.locationService = locationService;
    }

    @Override
    public LocationRelationDTO getLocationRelation(String parentAreaCode, Byte relationType) {
        String code = locationService.completeAreaCode(StringUtils.trimToNull(parentAreaCode));
        // At most MAX_LEVEL + 1 = 6 levels are tried. The walk also stops, returning null, when a
        // code has no division row or its parent code is blank.
        for (int i = 0; code != null && i <= MAX_LEVEL; i++) {
            List<LocationRelationDTO> relations = baseLocationMapper.listLocationRelation(code, relationType);
            if (!relations.isEmpty()) {
                // The upper bound of nextInt is exclusive, so any index from 0 to size-1 can be
                // picked.
                return relations.get(RandomUtils.nextInt(0, relations.size()));
            }
            AreaDivision division = baseLocationMapper.selectAreaDivision(code);
            code = division == null ? null : StringUtils.trimToNull(division.getParentCode());
        }
        return null;
    }
}
