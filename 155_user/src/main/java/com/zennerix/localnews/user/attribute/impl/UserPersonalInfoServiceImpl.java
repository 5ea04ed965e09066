package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserPersonalInfoService;

import org.springframework.stereotype.Service;

/**
 * UserPersonalInfoService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserPersonalInfoServiceImpl")
public class UserPersonalInfoServiceImpl implements UserPersonalInfoService {

    @Override
    public void asyncProcessing(com.zennerix.localnews.user.vo.User arg0, boolean arg1, boolean arg2) {
        throw new UnsupportedOperationException("UserPersonalInfoService.asyncProcessing is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHeadImg(com.zennerix.localnews.user.param.UserHeadImgParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHeadImg is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNickname(com.zennerix.localnews.user.param.UserNicknameParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNickname is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateBirth(com.zennerix.localnews.user.param.UserBirthParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateBirth is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateHometown(com.zennerix.localnews.user.param.UserHomeTownParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateHometown is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateEmotion(com.zennerix.localnews.user.param.UserEmotionParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateEmotion is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateJob(com.zennerix.localnews.user.param.UserJobParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateJob is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdatePersonalProfile(com.zennerix.localnews.user.param.UserIntroductionParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdatePersonalProfile is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserTag(com.zennerix.localnews.user.param.UserTagParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserTag is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserPhone(com.zennerix.localnews.user.param.UserPhoneParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserPhone is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserSex(com.zennerix.localnews.user.param.UserSexParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserSex is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateUserWechat(com.zennerix.localnews.user.param.UserWechatParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateUserWechat is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message doUpdateNewbieGuideInfo(com.zennerix.localnews.user.param.NewbieGuideParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.doUpdateNewbieGuideInfo is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserPersonalInfoDTO getUserPersonalInfo(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getUserPersonalInfo is not implemented in this build");
    }

    @Override
    public java.lang.Long initUserInfoCompleteStatus(com.zennerix.localnews.user.vo.User arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.initUserInfoCompleteStatus is not implemented in this build");
    }

    @Override
    public java.lang.Boolean checkInfoCompleteStatus(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.checkInfoCompleteStatus is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message saveCustomTag(com.zennerix.localnews.user.param.CustomTagParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.saveCustomTag is not implemented in this build");
    }

    @Override
    public java.lang.Boolean getCompleteInformationWindow(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getCompleteInformationWindow is not implemented in this build");
    }

    @Override
    public java.lang.Boolean orderPrivacyChange(com.zennerix.localnews.user.param.OrderPrivacyChangeParam arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.orderPrivacyChange is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserAccountMaterialGuideDTO getAccountMaterialGuide(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserPersonalInfoService.getAccountMaterialGuide is not implemented in this build");
    }
}
