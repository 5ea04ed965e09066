/*
 * Eat-drink-play lookups: the list data for an area code, and one item's detail by id.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.thirdparty.dto.EnjoyBaseDTO;
import com.zennerix.localnews.thirdparty.dto.EnjoyDetailDTO;

/**
 * 吃喝玩乐服务
 */
public interface EnjoyEatService {

    EnjoyBaseDTO getEnjoyBaseDTOByCode(String areaCode);

    EnjoyDetailDTO getEnjoyDetailDTO(Long id);
}
