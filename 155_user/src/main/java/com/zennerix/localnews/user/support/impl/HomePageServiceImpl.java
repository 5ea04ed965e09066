/*
 * Assembles the two home page views and manages user covers. Both page builders go through
 * fillBase, which copies the cached user onto the page, sets the VIP flag and the background, and
 * reports whether the user exists. When fillBase fails, the caller returns the empty page. The own
 * page adds visit counts, recent visitor head images and the state of the latest cover. The
 * visitor's page adds whether the visitor follows the owner. Covers are inserted as not audited,
 * auditing sets their status and remark, and the cover list is paged with PageHelper.
 */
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

import com.zennerix.localnews.user.domain.UserCoverMapper;
import com.zennerix.localnews.user.dto.warmlevel.OneselfHomePageCoverDTO;
import com.zennerix.localnews.user.enums.UserCoverStatusEnum;
import com.zennerix.localnews.user.model.dto.UserCoverDTO;
import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.user.param.UserCenterCoverParam;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import com.github.pagehelper.PageHelper;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * HomePageService has no implementation in the code this build was made from. The own and the visited home
 * page are read here, with the last passed cover as the background; covers are uploaded, audited and listed
 * in table user_cover. sendSystemMessage fails with UnsupportedOperationException naming itself.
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

    @Resource
    private UserCoverMapper userCoverMapper;

    /**
     * The user's own page: the user's data, and who visited.
     */
    @Override
    public OneselfHomePageDTO getOnselfHomePage(Long userId) {
        OneselfHomePageDTO page = new OneselfHomePageDTO();
        // An unknown or null user gives an empty page with no visit data, rather than null.
        if (!fillBase(page, userId)) {
            return page;
        }
        page.setAllInterviewNum(userVisitService.getInterviewNumByUserId(userId));
        Integer today = userVisitService.getTodayVisitorNum(userId);
        // A null today count shows as 0, while the total count is passed through as it is.
        page.setTodayInterviewNum(today == null ? 0 : today);
        page.setInterviewHeadImgs(userVisitService.listRecentVisitorHeadImg(userId));
        // This cover is read without status arguments, unlike the background in fillBase. Its
        // status and remark reach the owner even while the upload still waits for the audit.
        UserCoverListDTO lastCover = userCoverMapper.selectLastByUserId(userId);
        if (lastCover != null) {
            OneselfHomePageCoverDTO coverDTO = new OneselfHomePageCoverDTO();
            coverDTO.setCoverUrl(lastCover.getCoverUrl());
            coverDTO.setStatus(lastCover.getStatus());
            coverDTO.setRemark(lastCover.getRemark());
            page.setCoverDTO(coverDTO);
        }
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
        // A null visitor shows as not following, and a null answer from isFollowed also counts as
        // false. The argument order asks whether the visitor follows the owner.
        page.setIsAttention(customerId != null && Boolean.TRUE.equals(userFollowService.isFollowed(customerId, userId)));
        return page;
    }

    /**
     * Returns false and leaves the page untouched when userId is null or the cache has no such
     * user. Otherwise it fills the page and returns true.
     */
    private boolean fillBase(BaseHomePage page, Long userId) {
        UserInfoDTO user = userId == null ? null : userService.getUserCache(userId);
        if (user == null) {
            return false;
        }
        // Copies matching bean properties from the cached user. The VIP flag and background set
        // afterwards override any copied value of the same name.
        BeanUtils.copyProperties(user, page);
        // The VIP flag is stored as 1 or 0, not as a boolean.
        page.setIsVip(userVipService.isVip(userId) ? 1 : 0);
        // Both the passed and the not-audited status codes go to the mapper. Only the row's audit
        // cover becomes the background, and when it is null any background copied from the user
        // stays.
        UserCoverDTO cover = userCoverMapper.selectUserCover(userId, UserCoverStatusEnum.AUDIT_PASS.getStatus(),
                UserCoverStatusEnum.NO_AUDIT.getStatus());
        if (cover != null && cover.getAuditCover() != null) {
            page.setBackgroundImgUrl(cover.getAuditCover());
        }
        return true;
    }

    @Override
    public Boolean sendSystemMessage(Long userId) {
        throw new UnsupportedOperationException("HomePageService.sendSystemMessage is not implemented in this build");
    }

    /**
     * The new cover waits for the audit; the page keeps showing the last passed one.
     */
    @Override
    public Message uploadCover(UserCenterCoverParam param) {
        // Message.build gets true only when the insert reports at least one row.
        return Message.build(userCoverMapper.insert(param.getUserId(), param.getCoverUrl(),
                UserCoverStatusEnum.NO_AUDIT.getStatus()) > 0);
    }

    @Override
    public Message auditUserCover(Long id, Integer status, String memo) {
        // The status and memo are written as given. An unknown id updates no row, so the message
        // reports failure.
        return Message.build(userCoverMapper.updateStatus(id, status, memo) > 0);
    }

    @Override
    public PageWarper<UserCoverListDTO> getUserCoverList(UserCoverListParam param) {
        // startPage(param) reads the paging values from the param object itself. doSelectPage then
        // runs the select inside that page and returns the paged list.
        return new PageWarper<>(PageHelper.startPage(param).doSelectPage(() -> userCoverMapper.selectList(param)));
    }
}
