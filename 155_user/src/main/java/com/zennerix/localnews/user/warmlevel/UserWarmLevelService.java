/*
 * Operations on a user's warm value: its total and the level that total reaches, the add and
 * deduct rule lists, the level and equity lists, the value flows, and a direct booking of a value.
 */
package com.zennerix.localnews.user.warmlevel;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO;
import com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import java.util.List;

public interface UserWarmLevelService {
    UserWarmLevelInfoDTO getUserWarmInfoCache(Long userId);

    WarmRuleDetail getWarmRule(String type);

    UserWarmValueUpDTO getUserLevelPopData(Long userId);

    List<UserWarmValueRuleDetailDTO> getWarmValueAddInfo();

    List<UserWarmValueRuleDetailDTO> getWarmValueDeductionInfo();

    List<UserWarmValueDetailDTO> getWarmDetailListByUser(UserWarmValueDetailParam param);

    List<UserLevelListDTO> getUserLevelList(Long userId);

    List<LevelEquityDTO> getLevelEquityList();

    UserWarmLevelInfoDTO getUserWarmValueInfo(Long userId);

    /**
     * In UserWarmLevelServiceImpl, a null rule means DEFAULT and a null value means the rule's
     * value. False means nothing was booked.
     */
    Boolean mockWarmAddOrDec(Long userId, Integer warmValue, WarmRuleEnum warmRuleEnum);

}
