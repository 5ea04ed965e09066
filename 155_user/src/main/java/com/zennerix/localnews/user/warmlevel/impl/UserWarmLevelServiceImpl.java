/*
 * Computes warm values and levels from database rows through four mappers, and books value flows
 * directly. A user's value is recomputed on every call as the sum of the user's flows, and that
 * total picks the level. The pop-up, level-list and value-info calls all reuse that one
 * computation. Rule lists are split into adding and deducting rules by the sign of each rule's
 * value, and nothing is kept between calls.
 */
package com.zennerix.localnews.user.warmlevel.impl;

import com.zennerix.localnews.user.domain.warmlevel.UserWarmValueFlowMapper;
import com.zennerix.localnews.user.domain.warmlevel.WarmEquityDetailMapper;
import com.zennerix.localnews.user.domain.warmlevel.WarmLevelMapper;
import com.zennerix.localnews.user.model.dto.warmlevel.LevelEquityDTO;
import com.zennerix.localnews.user.vo.warmlevel.WarmEquityDetail;
import com.zennerix.localnews.user.domain.warmlevel.WarmRuleDetailMapper;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmLevelInfoDTO;
import com.zennerix.localnews.user.vo.warmlevel.WarmLevel;
import com.zennerix.localnews.user.vo.warmlevel.WarmRuleDetail;
import com.zennerix.localnews.user.warmlevel.UserWarmLevelService;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.model.dto.warmlevel.UserLevelListDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueRuleDetailDTO;
import com.zennerix.localnews.user.model.dto.warmlevel.UserWarmValueUpDTO;
import com.zennerix.localnews.user.model.param.warmlevel.UserWarmValueDetailParam;
import com.zennerix.localnews.user.vo.warmlevel.UserWarmValueFlow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * UserWarmLevelService has no implementation in the code this build was made from. The warm value
 * of a user, its value flows, its levels, the rules and the equities the levels open are read here, and
 * mockWarmAddOrDec books a value flow.
 */
@Service("userModuleUserWarmLevelServiceImpl")
public class UserWarmLevelServiceImpl implements UserWarmLevelService {

    private final UserWarmValueFlowMapper userWarmValueFlowMapper;

    private final WarmLevelMapper warmLevelMapper;

    private final WarmRuleDetailMapper warmRuleDetailMapper;

    private final WarmEquityDetailMapper warmEquityDetailMapper;

    public UserWarmLevelServiceImpl(UserWarmValueFlowMapper userWarmValueFlowMapper, WarmLevelMapper warmLevelMapper,
                                    WarmRuleDetailMapper warmRuleDetailMapper, WarmEquityDetailMapper warmEquityDetailMapper) {
        this.userWarmValueFlowMapper = userWarmValueFlowMapper;
        this.warmLevelMapper = warmLevelMapper;
        this.warmRuleDetailMapper = warmRuleDetailMapper;
        this.warmEquityDetailMapper = warmEquityDetailMapper;
    }

    /**
     * The user's warm value (sum of the value flows) and the level that value reaches.
     */
    @Override
    public UserWarmLevelInfoDTO getUserWarmInfoCache(Long userId) {
        UserWarmLevelInfoDTO info = new UserWarmLevelInfoDTO();
        info.setUserId(userId);
        Integer warmValue = userWarmValueFlowMapper.sumWarmValue(userId);
        // A user with no flows gets 0 rather than null, so the level lookup and the comparisons in
        // getUserLevelList always receive a number.
        info.setWarmValue(warmValue == null ? 0 : warmValue);
        WarmLevel warmLevel = warmLevelMapper.getWarmLevelByWarmValue(info.getWarmValue());
        // When no level row matches the value, level and levelUrl stay unset.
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
    public UserWarmValueUpDTO getUserLevelPopData(Long userId) {
        // Reuses the full warm info, so this call runs the same sum query and level lookup.
        UserWarmLevelInfoDTO info = getUserWarmInfoCache(userId);
        UserWarmValueUpDTO up = new UserWarmValueUpDTO();
        up.setLevel(info.getLevel());
        up.setLevelUrl(info.getLevelUrl());
        return up;
    }

    @Override
    public List<UserWarmValueRuleDetailDTO> getWarmValueAddInfo() {
        return listRules(true);
    }

    @Override
    public List<UserWarmValueRuleDetailDTO> getWarmValueDeductionInfo() {
        return listRules(false);
    }

    /**
     * The rules that add (positive value) or deduct (negative value) warm value.
     */
    private List<UserWarmValueRuleDetailDTO> listRules(boolean add) {
        List<UserWarmValueRuleDetailDTO> result = new ArrayList<>();
        for (WarmRuleDetail rule : warmRuleDetailMapper.getWarmRuleList()) {
            // '>' binds tighter than '!=', so a rule is skipped when its value is null, zero, or
            // of the wrong sign. Example with add true: 5 is kept (true != true is false) and -3
            // is skipped. With add false, -3 is kept.
            if (rule.getWarmValue() == null || rule.getWarmValue() == 0 || rule.getWarmValue() > 0 != add) {
                continue;
            }
            UserWarmValueRuleDetailDTO dto = new UserWarmValueRuleDetailDTO();
            dto.setHandle(rule.getType());
            // Only adding rules get a '+'. A deducting value already prints with its '-', so 5
            // gives "+5" and -3 gives "-3".
            dto.setWarmValue((add ? "+" : "") + rule.getWarmValue());
            // A rule without a maximum gives a null limit, not the text "null".
            dto.setAcquisitionLimit(rule.getMaxGainValue() == null ? null : String.valueOf(rule.getMaxGainValue()));
            result.add(dto);
        }
        return result;
    }

    @Override
    public List<UserWarmValueDetailDTO> getWarmDetailListByUser(UserWarmValueDetailParam param) {
        // the user's warm value flows, newest first, each told by its remark
        List<UserWarmValueDetailDTO> result = new ArrayList<>();
        // Filtering and order come from the mapper query for the param; each flow is copied field
        // by field.
        for (UserWarmValueFlow flow : userWarmValueFlowMapper.getWarmDetailListByUser(param)) {
            UserWarmValueDetailDTO detail = new UserWarmValueDetailDTO();
            detail.setUserId(flow.getUserId());
            detail.setWarmValue(flow.getWarmValue());
            detail.setDetailStr(flow.getRemark());
            detail.setCreateTime(flow.getCreateTime());
            result.add(detail);
        }
        return result;
    }

    @Override
    public List<UserLevelListDTO> getUserLevelList(Long userId) {
        UserWarmLevelInfoDTO info = getUserWarmInfoCache(userId);
        List<WarmLevel> levels = warmLevelMapper.getWarmLevelList();
        List<UserLevelListDTO> result = new ArrayList<>();
        // The next level and its threshold come from the following list entry, so they assume the
        // mapper returns levels in rising order. Example: minimums 0, 100 and 300 with a value of
        // 150 give statuses 1, 1, 0, and the first entry's next threshold is 100.
        for (int i = 0; i < levels.size(); i++) {
            WarmLevel level = levels.get(i);
            UserLevelListDTO dto = new UserLevelListDTO();
            dto.setLevel(level.getLevel());
            dto.setCurrWarmValue(info.getWarmValue());
            // The last entry has no following level, so its nextLevel and nextWarmValue stay
            // unset.
            if (i + 1 < levels.size()) {
                dto.setNextLevel(levels.get(i + 1).getLevel());
                dto.setNextWarmValue(levels.get(i + 1).getMinValue());
            }
            // 1: reached, 0: not yet
            dto.setLevelStatus(info.getWarmValue() >= level.getMinValue() ? 1 : 0);
            result.add(dto);
        }
        return result;
    }

    /**
     * Every equity with the level that opens it, lowest level first.
     */
    @Override
    public List<LevelEquityDTO> getLevelEquityList() {
        List<LevelEquityDTO> result = new ArrayList<>();
        // One DTO per equity row, in the mapper's order; only the listed fields are copied.
        for (WarmEquityDetail equity : warmEquityDetailMapper.getLevelEquityList()) {
            result.add(LevelEquityDTO.builder().minLevel(equity.getMinLevel()).type(equity.getType()).title(equity.getTitle())
                    .content(equity.getContent()).unlockImg(equity.getUnlockImg()).lockImg(equity.getLockImg())
                    .equityImg(equity.getEquityImg()).build());
        }
        return result;
    }

    @Override
    public UserWarmLevelInfoDTO getUserWarmValueInfo(Long userId) {
        // Returns the same result as getUserWarmInfoCache; both recompute from the flows.
        return getUserWarmInfoCache(userId);
    }

    @Override
    public Boolean mockWarmAddOrDec(Long userId, Integer warmValue, WarmRuleEnum warmRuleEnum) {
        // a given value is booked as is; else the value of the rule
        WarmRuleEnum type = warmRuleEnum == null ? WarmRuleEnum.DEFAULT : warmRuleEnum;
        Integer value = warmValue;
        if (value == null) {
            // Rules are looked up by the enum constant's name. Without a matching rule there is
            // nothing to book.
            WarmRuleDetail rule = getWarmRule(type.name());
            value = rule == null ? null : rule.getWarmValue();
        }
        // Null and zero are refused before any insert, so false means no row was written. For
        // example, a rule whose value is 0 books nothing.
        if (value == null || value == 0) {
            return false;
        }
        UserWarmValueFlow flow = new UserWarmValueFlow();
        flow.setUserId(userId);
        flow.setWarmValue(value);
        flow.setType(type.name());
        // Flows booked here carry the fixed remark "mock", which getWarmDetailListByUser shows as
        // their detail text.
        flow.setRemark("mock");
        flow.setCreateTime(new Date());
        // Returns true only when insertSelective reports at least one row.
        return userWarmValueFlowMapper.insertSelective(flow) > 0;
    }
}
