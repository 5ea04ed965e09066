/*
 * Shows a follow guide page to users whose register channel matches PERSONAL_HOMEPAGE.
 * beforeFilter tags key HOME_PAGE_POP with num 1 and asks the once strategy. filter builds the
 * guide URL through getHomePage, and afterFilter runs the strategy's cache step. getHomePage reads
 * the user and the related user through the user integration service and builds the URL on the
 * configured H5 host.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.constant.InviteTypeEnum;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class HomePagePop extends AbstractPop {

    @Autowired
    private UserIntegrationService userIntegrationService;

    @Autowired
    @Qualifier("popOnceStrategy")
    private PopStrategy popStrategy;

    @Autowired
    private BizConfigProperties bizConfigProperties;

    /**
     *
     * @param context 入口参数
     * @return
     *      true:命中
     *      false:不命中
     */
    @Override
    public boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        // getHomePage returns null for anyone who does not qualify, and the blank check below
        // turns that into no match.
        String homePageUrl = getHomePage(homeWindowParam.getUserId());
        if (StringUtils.isNotBlank(homePageUrl)) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            homeWindowDTO.setUrl(homePageUrl);
            homeWindowDTO.setType(10010);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }
        return false;
    }

    @Override
    boolean beforeFilter(PopContext context) {
        context.getParamMap().put("num", 1);
        context.getParamMap().put("key", "HOME_PAGE_POP");
        return popStrategy.judge(context);
    }

    @Override
    void afterFilter(PopContext context) {
        popStrategy.cache(context);
    }

    /**
     * 通过个人主页扫码进入本APP的用户获取引导关注页地址
     * @param userId 扫码用户ID
     * @return url 扫码H5地址
     *      null：非扫码用户
     *      not null：扫码用户
     */
    private String getHomePage(Long userId) {
        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(userId);

        // Calling equalsIgnoreCase on the enum name keeps a null register channel from throwing;
        // all four conditions must hold, including a non-null inviteUserId that is otherwise not
        // read.
        if (null != userInfo
                && InviteTypeEnum.PERSONAL_HOMEPAGE.getName().equalsIgnoreCase(userInfo.getRegisterChannel())
                && null != userInfo.getInviteUserId() && null != userInfo.getRelationId()) {
            // This second lookup uses relationId, not inviteUserId, and the id of the loaded user
            // becomes followUserId in the URL.
            UserInfoDTO inviteUserInfo = userIntegrationService.getUserFromRedisDB(userInfo.getRelationId());
            if (null == inviteUserInfo) {
                return null;
            }
            // A missing nickname falls back to a fixed placeholder and a missing head image to the
            // service's default URL, so neither value appears as null in the query string.
            String nickname = null == inviteUserInfo.getNickname() ?"匿名": inviteUserInfo.getNickname();
            String headImg = null == inviteUserInfo.getHeadImg()?userIntegrationService.getDefaultHeadImgUrl(): inviteUserInfo.getHeadImg();
            // For userId 42 and a relation user with id 7 and no nickname, this gives the H5 host
            // followed by /index.html#/guideFollow?userId=42&userName=<placeholder>&userUrl=<head
            // image>&followUserId=7.
            String url = bizConfigProperties.getH5ServerHost() + "/index.html#/guideFollow?userId=" + userId
                    + "&userName=" + nickname + "&userUrl="
                    + headImg + "&followUserId=" + inviteUserInfo.getId();
            return url;
        }

        return null;
    }
}
