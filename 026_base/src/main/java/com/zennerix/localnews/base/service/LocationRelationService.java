/*
 * Contract that looks up the relation record for a parent area code, narrowed by a byte relation
 * type.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.LocationRelationDTO;

public interface LocationRelationService {

    /**
     * 根据区域编码查询关联关系
     *
     * @param parentAreaCode 上级区域编码
     * @return 关联信息
     */
    LocationRelationDTO getLocationRelation(String parentAreaCode, Byte relationType);


}
