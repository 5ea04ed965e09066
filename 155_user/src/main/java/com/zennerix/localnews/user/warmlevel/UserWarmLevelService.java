package com.zennerix.localnews.user.warmlevel;

import java.util.*;
import java.math.*;
import java.time.LocalDate;
import java.time.LocalDateTime;

public interface UserWarmLevelService {
    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO getUserWarmInfoCache(Long p0);

    com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail getWarmRule(String p0);

    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO getUserLevelPopData(Long p0);

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueAddInfo();

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueDeductionInfo();

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO> getWarmDetailListByUser(com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam p0);

    List<com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO> getUserLevelList(Long p0);

    List<com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO> getLevelEquityList();

    com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO getUserWarmValueInfo(Long p0);

    Boolean mockWarmAddOrDec(Long p0, Integer p1, com.zennerix.localnews.user.enums.WarmRuleEnum p2);

}
