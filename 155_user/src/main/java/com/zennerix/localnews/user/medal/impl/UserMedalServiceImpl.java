package com.zennerix.localnews.user.medal.impl;

import com.zennerix.localnews.user.medal.UserMedalService;

import org.springframework.stereotype.Service;

/**
 * UserMedalService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserMedalServiceImpl")
public class UserMedalServiceImpl implements UserMedalService {

    @Override
    public com.zennerix.localnews.user.model.vo.medal.OthersMedalVO getOthersMedal(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserMedalService.getOthersMedal is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.vo.medal.MyMedalVO getMyMedal(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserMedalService.getMyMedal is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.vo.medal.AchievementMedalDetailVO getAchievementMedalDetail(java.lang.Long arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("UserMedalService.getAchievementMedalDetail is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.vo.medal.CustomMedalDetailVO getCustomMedalDetail(java.lang.Long arg0, java.lang.Long arg1) {
        throw new UnsupportedOperationException("UserMedalService.getCustomMedalDetail is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.model.vo.medal.PreviewMedalInfoVO getPreviewMedalInfo(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserMedalService.getPreviewMedalInfo is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message saveWearMedal(com.zennerix.localnews.user.model.param.medal.SaveWearMedalParam arg0) {
        throw new UnsupportedOperationException("UserMedalService.saveWearMedal is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.medal.MedalMainPageSimpleDTO getMainPageMedalDetail(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserMedalService.getMainPageMedalDetail is not implemented in this build");
    }
}
