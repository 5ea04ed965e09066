/*
 * A user's profile fields are copied from the user table into a recommend_native row, and
 * attributes, behaviour and position from a DTO are written to that row the same way. Every method
 * first looks up the row by user id and updates it when it is present. Otherwise it inserts one,
 * except that initUserRecommendInfo inserts only when asked to.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.service.UserRecommendService;
import com.zennerix.localnews.sync.dto.RecommendNativeDTO;
import com.zennerix.localnews.sync.third.dao.RecommendNativeMapper;
import com.zennerix.localnews.sync.third.dao.UserMapper;
import com.zennerix.localnews.sync.vo.business.RecommendNative;
import com.zennerix.localnews.sync.vo.business.UserInfo;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Keeps the local-people recommend library (recommend_native): a user's attributes, behaviour
 * times and position; a user not yet in the library is added.
 */
@Service
public class UserRecommendServiceImpl implements UserRecommendService {

    @Autowired
    private RecommendNativeMapper recommendNativeMapper;
    @Autowired
    private UserMapper userMapper;

    @Override
    public void initUserRecommendInfo(Long userId, boolean insertIfAbsent) {
        UserInfo user = userMapper.selectByPrimaryKey(userId);
        // An unknown user id changes nothing.
        if (user == null) {
            return;
        }
        RecommendNative model = new RecommendNative();
        model.setUserId(userId);
        model.setSex(user.getSex());
        model.setBirth(user.getBirthday());
        model.setHometownCode(user.getHometownCode());
        model.setLocationCode(user.getLocationCode());
        // The job category is stored as text, and a null category stays null instead of becoming
        // the string null.
        model.setJobCategory(user.getJobCategory() == null ? null : String.valueOf(user.getJobCategory()));
        model.setLastLoginTime(user.getLastLoginTime());
        // With insertIfAbsent false, a user without a row is left without one.
        if (recommendNativeMapper.selectByUserId(userId) != null) {
            recommendNativeMapper.initUserRecommendInfo(model);
        } else if (insertIfAbsent) {
            recommendNativeMapper.insertSelective(model);
        }
    }

    @Override
    public Boolean updateUserAttribute(RecommendNativeDTO recommendNativeDTO) {
        RecommendNative model = convert(recommendNativeDTO);
        if (recommendNativeMapper.selectByUserId(model.getUserId()) == null) {
            // A missing row is inserted from all the copied DTO fields. The result is true when
            // the insert or update affected at least one row.
            return recommendNativeMapper.insertSelective(model) > 0;
        }
        return recommendNativeMapper.updateAttribute(model) > 0;
    }

    @Override
    public Boolean updateUserBehavior(RecommendNativeDTO recommendNativeDTO) {
        RecommendNative model = convert(recommendNativeDTO);
        if (recommendNativeMapper.selectByUserId(model.getUserId()) == null) {
            return recommendNativeMapper.insertSelective(model) > 0;
        }
        return recommendNativeMapper.updateBehavior(model) > 0;
    }

    @Override
    public Boolean updateUserPosition(RecommendNativeDTO recommendNativeDTO) {
        RecommendNative model = convert(recommendNativeDTO);
        if (recommendNativeMapper.selectByUserId(model.getUserId()) == null) {
            // A first position is written with insertPosition rather than insertSelective.
            return recommendNativeMapper.insertPosition(model) > 0;
        }
        return recommendNativeMapper.updatePosition(model) > 0;
    }

    private RecommendNative convert(RecommendNativeDTO dto) {
        RecommendNative model = new RecommendNative();
        // Copies the DTO's properties that have the same name; properties with no match in the DTO
        // are left as the new model has them.
        BeanUtils.copyProperties(dto, model);
        return model;
    }
}
