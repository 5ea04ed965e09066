package com.zennerix.localnews.user.warmlevel.impl;

import com.zennerix.localnews.user.domain.warmlevel.UserWarmValueFlowMapper;
import com.zennerix.localnews.user.domain.warmlevel.WarmLevelMapper;
import com.zennerix.localnews.user.domain.warmlevel.WarmRuleDetailMapper;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.vo.warmlevel.WarmLevel;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;

import org.springframework.stereotype.Service;

/**
 * UserWarmLevelService has no implementation in the code this build was made from. The warm value
 * of a user and the rules are read here (getUserWarmInfoCache, getUserWarmValueInfo, getWarmRule);
 * the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserWarmLevelServiceImpl")
public class UserWarmLevelServiceImpl implements UserWarmLevelService {

    private final UserWarmValueFlowMapper userWarmValueFlowMapper;

    private final WarmLevelMapper warmLevelMapper;

    private final WarmRuleDetailMapper warmRuleDetailMapper;

    public UserWarmLevelServiceImpl(UserWarmValueFlowMapper userWarmValueFlowMapper, WarmLevelMapper warmLevelMapper,
                                    WarmRuleDetailMapper warmRuleDetailMapper) {
        this.userWarmValueFlowMapper = userWarmValueFlowMapper;
        this.warmLevelMapper = warmLevelMapper;
        this.warmRuleDetailMapper = warmRuleDetailMapper;
    }

    /**
     * The user's warm value (sum of the value flows) and the level that value reaches.
     */
    @Override
    public UserWarmLevelInfoDTO getUserWarmInfoCache(Long userId) {
        UserWarmLevelInfoDTO info = new UserWarmLevelInfoDTO();
        info.setUserId(userId);
        Integer warmValue = userWarmValueFlowMapper.sumWarmValue(userId);
        info.setWarmValue(warmValue == null ? 0 : warmValue);
        WarmLevel warmLevel = warmLevelMapper.getWarmLevelByWarmValue(info.getWarmValue());
        if (warmLevel != null) {
            info.setLevel(warmLevel.getLevel());
            info.setLevelUrl(warmLevel.getLevelUrl());
        }
        return info;
    }

    @Override
    public WarmRuleDetail getWarmRule(String type) {
        return warmRuleDetailMapper.getWarmRuleByType(type);
    }

    @Override
    public com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO getUserLevelPopData(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserWarmLevelService.getUserLevelPopData is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueAddInfo() {
        throw new UnsupportedOperationException("UserWarmLevelService.getWarmValueAddInfo is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO> getWarmValueDeductionInfo() {
        throw new UnsupportedOperationException("UserWarmLevelService.getWarmValueDeductionInfo is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO> getWarmDetailListByUser(com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam arg0) {
        throw new UnsupportedOperationException("UserWarmLevelService.getWarmDetailListByUser is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO> getUserLevelList(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserWarmLevelService.getUserLevelList is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO> getLevelEquityList() {
        throw new UnsupportedOperationException("UserWarmLevelService.getLevelEquityList is not implemented in this build");
    }

    @Override
    public UserWarmLevelInfoDTO getUserWarmValueInfo(Long userId) {
        return getUserWarmInfoCache(userId);
    }

    @Override
    public java.lang.Boolean mockWarmAddOrDec(java.lang.Long arg0, java.lang.Integer arg1, com.zennerix.localnews.user.enums.WarmRuleEnum arg2) {
        throw new UnsupportedOperationException("UserWarmLevelService.mockWarmAddOrDec is not implemented in this build");
    }
}
