package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.HomePageService;

import com.zennerix.localnews.user.attribute.UserFollowService;
import com.zennerix.localnews.user.attribute.UserVisitService;
import com.zennerix.localnews.user.dto.BaseHomePage;
import com.zennerix.localnews.user.dto.CustomerHomePageDTO;
import com.zennerix.localnews.user.dto.OneselfHomePageDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.vip.UserVipService;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * HomePageService has no implementation in the code this build was made from. The own and the visited home
 * page are read here; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleHomePageServiceImpl")
public class HomePageServiceImpl implements HomePageService {

    @Resource
    private UserService userService;

    @Resource
    private UserVipService userVipService;

    @Resource
    @Lazy
    private UserFollowService userFollowService;

    @Resource
    private UserVisitService userVisitService;

    /**
     * The user's own page: the user's data, and who visited.
     */
    @Override
    public OneselfHomePageDTO getOnselfHomePage(Long userId) {
        OneselfHomePageDTO page = new OneselfHomePageDTO();
        if (!fillBase(page, userId)) {
            return page;
        }
        page.setAllInterviewNum(userVisitService.getInterviewNumByUserId(userId));
        Integer today = userVisitService.getTodayVisitorNum(userId);
        page.setTodayInterviewNum(today == null ? 0 : today);
        page.setInterviewHeadImgs(userVisitService.listRecentVisitorHeadImg(userId));
        return page;
    }

    /**
     * The page of user userId as the visitor customerId sees it.
     */
    @Override
    public CustomerHomePageDTO getCustomerHomePage(Long userId, Long customerId) {
        CustomerHomePageDTO page = new CustomerHomePageDTO();
        if (!fillBase(page, userId)) {
            return page;
        }
        page.setIsAttention(customerId != null && Boolean.TRUE.equals(userFollowService.isFollowed(customerId, userId)));
        return page;
    }

    private boolean fillBase(BaseHomePage page, Long userId) {
        UserInfoDTO user = userId == null ? null : userService.getUserCache(userId);
        if (user == null) {
            return false;
        }
        BeanUtils.copyProperties(user, page);
        page.setIsVip(userVipService.isVip(userId) ? 1 : 0);
        return true;
    }

    @Override
    public java.lang.Boolean sendSystemMessage(java.lang.Long arg0) {
        throw new UnsupportedOperationException("HomePageService.sendSystemMessage is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message uploadCover(com.zennerix.localnews.user.param.UserCenterCoverParam arg0) {
        throw new UnsupportedOperationException("HomePageService.uploadCover is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.Message auditUserCover(java.lang.Long arg0, java.lang.Integer arg1, java.lang.String arg2) {
        throw new UnsupportedOperationException("HomePageService.auditUserCover is not implemented in this build");
    }

    @Override
    public com.zennerix.newidea.component.vo.PageWarper<com.zennerix.localnews.user.model.dto.UserCoverListDTO> getUserCoverList(com.zennerix.localnews.user.param.UserCoverListParam arg0) {
        throw new UnsupportedOperationException("HomePageService.getUserCoverList is not implemented in this build");
    }
}
