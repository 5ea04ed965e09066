package com.zennerix.localnews.user.warmlevel;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface UserWarmLevelService {
    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO getUserWarmInfoCache(Long userId);

    com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail getWarmRule(String type);

    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO getUserLevelPopData(Long userId);

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueAddInfo();

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueDeductionInfo();

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO> getWarmDetailListByUser(com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam param);

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO> getUserLevelList(Long userId);

    List<com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO> getLevelEquityList();

    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO getUserWarmValueInfo(Long userId);

    Boolean mockWarmAddOrDec(Long userId, Integer warmValue, com.zennerix.localnews.user.enums.WarmRuleEnum warmRuleEnum);

}
