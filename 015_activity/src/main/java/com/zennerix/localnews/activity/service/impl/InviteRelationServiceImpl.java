/*
 * Records who invited whom and handles reviving inactive invitees. When a master asks, each
 * invitee returned by the mapper's listUnActivePrentices query is marked awakened and sent an SMS
 * carrying a download short link. When such a user later logs in, updateUserAwakenState moves
 * their awaken state on, depending on how long ago the awakening started. Share texts and invitee
 * info are built from the cached user profile, the user's RMB balance and register short links
 * from ShortLinkService.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.domain.InviteRelationMapper;
import com.zennerix.localnews.activity.service.InviteRelationService;
import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.activity.vo.InviteRelation;
import com.zennerix.localnews.user.vo.ShareMessageVo;
import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.ShortLinkReq;
import com.zennerix.localnews.integration.feign.SmsSupplyFeignService;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.account.UserAmountService;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAmount;
import com.zennerix.newidea.component.tools.DateUtils;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 用户邀请好友/招徒弟相关服务
 */
@Service("inviteRelationService")
public class InviteRelationServiceImpl implements InviteRelationService {
    private static final Logger logger = LoggerFactory.getLogger(InviteRelationServiceImpl.class);
    private static final String AWAKEN_SHARE_CONTENT = "你已经好久没来本地万事通赚取零花钱了，送你500金币，赶快回来赚钱吧";
    private static final String APPRENTICE_SHARE_TITLE = "看新闻也能赚取零花钱！！！";
    /**
     * The literal "money" is a placeholder that getShareApprenticeMessage replaces with the user's
     * total RMB balance.
     */
    private static final String APPRENTICE_SHARE_CONTENT = "我已经在本地万事通赚了money元了，赶快和我一起赚取零花钱吧";

    @Resource
    private InviteRelationMapper inviteRelationMapper;
    @Resource
    private SmsSupplyFeignService smsSupplyFeignService;
    @Resource
    private UserService userService;
    @Resource
    private ShortLinkService shortLinkService;
    @Resource
    private UserAmountService userAmountService;

    @Override
    public int addInviteRelation(Long userId, Long masterId) {
        // Only the invitee and inviter ids are set, and the mapper's insert result is returned as
        // is.
        InviteRelation addInviteRelation = new InviteRelation();
        addInviteRelation.setUserId(userId);
        addInviteRelation.setUpUserId(masterId);
        return inviteRelationMapper.insertSelective(addInviteRelation);
    }


    /**
     * 获取本周第一天日期
     */
    private String getWeekStartDate() {
        return DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(DateUtils.getWeekStartDate());
    }

    @Override
    public Json awakeAllPrentices(Long userId, String ip) {
        List<User> userList = inviteRelationMapper.listUnActivePrentices(userId);
        // A null or empty list returns a failure result before any state change or SMS.
        if (null == userList || userList.isEmpty()) {
            return ResultUtil.genFailedResult("无可唤醒徒弟哦");
        }
        for (User user : userList) {
            // A fresh download short link is requested for every invitee.
            String downloadUrl = shortLinkService.getDownloadShortUrl();
            // The state is updated before the SMS is sent, so if a later send throws, users
            // earlier in the loop are already marked awakened.
            inviteRelationMapper.awakeUser(user.getId());
            SmsSupplyDTO smsSupplyDTO = new SmsSupplyDTO();
            smsSupplyDTO.setPhoneNo(user.getPhone());
            smsSupplyDTO.setSmsTemplateEnum(SmsTemplateEnum.AWAKE);
            smsSupplyDTO.setIp(ip);
            // The download link is the template's only parameter.
            smsSupplyDTO.setParams(new String[]{downloadUrl});
            smsSupplyFeignService.sendSmsByTemplate(smsSupplyDTO);
        }
        return ResultUtil.genSuccessResult("操作成功");
    }

    @Override
    public int updateUserAwakenState(Long userId) {
        // A user with no invite relation is left alone, and the method still returns 1, as every
        // path does.
        InviteRelation relation = inviteRelationMapper.getInviteRelationByUserId(userId);
        if (null == relation) {
            return 1;
        }
        if (30 == relation.getAwakenState()) {
            // Integer division truncates to whole hours. For example, 24h59m gives 24, which is
            // not over 24 and counts as within the window, while 25h30m gives 25 and sets state
            // 10. Math.abs also makes a start time in the future count by its distance.
            long hours = Math.abs((System.currentTimeMillis() - relation.getAwakenStartTime().getTime()) / (3600 * 1000));
            if (hours > 24) {
                inviteRelationMapper.updateUserState(relation.getId(), ((byte) 10));
                logger.info(userId + "用户唤醒24小时后登录");

            } else {
                logger.info(userId + "用户唤醒24小时内登录");
                inviteRelationMapper.updateUserActive(relation.getId());
            }
            return 1;
        }
        // State 20 becomes 10 with no time check. Any other state is left unchanged.
        if (20 == relation.getAwakenState()) {
            inviteRelationMapper.updateUserState(relation.getId(), ((byte) 10));
        }
        return 1;
    }

    @Override
    public Json<ShareMessageVo> getShareMessage(Long userId, Byte type) {
        ShareMessageVo shareMessageVo = null;
        // Type 2 gives the recruit text and type 1 the awaken text. Any other type yields a
        // success result with null data.
        if (2 == type) {
            shareMessageVo = getShareApprenticeMessage(userId);
        }
        if (1 == type) {
            shareMessageVo = getShareAwakenMessage(userId);
        }
        return ResultUtil.genSuccessResult(shareMessageVo);
    }

    @Override
    public Json<ApprenticeInfoVo> getApprenticeInfo(Long userId, Byte type) {
        UserInfoDTO dto = userService.getUserFromRedisDB(userId);
        if (null == dto) {
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST, "缺失参数");
        }
        ApprenticeInfoVo apprenticeInfoVo = new ApprenticeInfoVo();
        apprenticeInfoVo.setNickName(dto.getNickname());
        // Type 1 adds the head image, the total RMB balance and a 0.5 reward. Any other type gets
        // only the nickname and a 1.0 reward. Both doubles are exact in binary, so the BigDecimal
        // values are exactly 0.5 and 1.
        if (1 == type) {
            apprenticeInfoVo.setHeadImg(dto.getHeadImg());
            apprenticeInfoVo.setIncome(userAmountService.findAmountByUserId(userId).getTotalRmbBalance());
            apprenticeInfoVo.setReward(new BigDecimal(0.5));
        } else {
            apprenticeInfoVo.setReward(new BigDecimal(1.0));
        }
        return ResultUtil.genSuccessResult(apprenticeInfoVo);
    }


    /**
     * 获取分享招徒弟内容
     */
    private ShareMessageVo getShareApprenticeMessage(Long userId) {
        UserAmount amount = userAmountService.findAmountByUserId(userId);
        // For a balance of 12.50, the content reads "我已经在本地万事通赚了12.50元了，赶快和我一起赚取零花钱吧".
        String content = APPRENTICE_SHARE_CONTENT.replaceAll("money", amount.getTotalRmbBalance().toString());
        ShortLinkReq req = new ShortLinkReq();
        // Link type 1 marks a recruit share, and getShareAwakenMessage uses type 2 for the same
        // register link call.
        req.setType((byte) 1);
        req.setUserId(userId);
        return new ShareMessageVo(APPRENTICE_SHARE_TITLE, content, shortLinkService.getRegisterShortUrl(req));
    }

    /**
     * 获取分享唤醒徒弟内容
     */
    private ShareMessageVo getShareAwakenMessage(Long userId) {
        ShortLinkReq req = new ShortLinkReq();
        req.setType((byte) 2);
        req.setUserId(userId);
        // The awaken share reuses the recruit title with its own fixed content.
        return new ShareMessageVo(APPRENTICE_SHARE_TITLE, AWAKEN_SHARE_CONTENT, shortLinkService.getRegisterShortUrl(req));
    }
}
