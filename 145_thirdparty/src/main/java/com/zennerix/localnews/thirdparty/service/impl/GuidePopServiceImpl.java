/*
 * Decides whether a guide popup should be shown to a user and records the user's closing of one.
 * guideStatus rejects the request in order on popup type, client version, city enablement and the
 * user's registration marker bit. It then lets specialPositionPopUp reopen some entries from a VIP
 * flag, and finally reads the per-user PopCache entry. guideClose takes a distributed lock per
 * user and type and writes a closed PopCache through cacheGuidePopup. For the normal and VIP guide
 * types it then messages the inviter, reports a point and, for the normal guide, also closes other
 * popups, publishes a newcomer post and makes both users follow each other. All popup state is
 * kept in Redis hashes, read and written through redisHashMapAdapter and popOnceStrategy.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.base.service.BizLogService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.config.ClientConfigProperties;
import com.zennerix.localnews.common.dto.LocationDetailDTO;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.ImIntegrationService;
import com.zennerix.localnews.integration.NewsIntegrationService;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.param.BatchMessageParam;
import com.zennerix.localnews.param.ForumPostFacadeParam;
import com.zennerix.localnews.param.UserFollowTypeParam;
import com.zennerix.localnews.thirdparty.config.PopupProperties;
import com.zennerix.localnews.thirdparty.constant.RedisLockKey;
import com.zennerix.localnews.thirdparty.param.GuideCloseParam;
import com.zennerix.localnews.thirdparty.param.GuideStatusParam;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.GuidePopService;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl.AbstractPopStrategy;
import com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl.PopOnceStrategy;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.vo.PostImgVo;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.gexin.fastjson.JSON;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Holds only injected collaborators and constants; every per-user popup state lives in Redis, not
 * in this bean.
 */
@Service
public class GuidePopServiceImpl implements GuidePopService {
    private static final Logger log = LoggerFactory.getLogger(GuidePopServiceImpl.class);


    /**
     * Persists PopCache entries; cacheGuidePopup is the only caller here.
     */
    @Autowired
    private PopOnceStrategy popOnceStrategy;
    /**
     * Reads the PopCache entries in guideStatus and reads and writes the active-VIP flag hash in
     * specialPositionPopUp.
     */
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private PopupProperties popupProperties;

    @Autowired
    private ImIntegrationService imIntegrationService;

    @Autowired
    private UserIntegrationService userIntegrationService;

    @Autowired
    private LocationFacadeService locationFacadeService;

    @Autowired
    private BizLogService bizLogService;

    @Autowired
    private NewsIntegrationService newsIntegrationService;

    @Autowired
    private ClientConfigProperties clientConfigProperties;

    /**
     * Used only by guideClose, with a fresh id from sequenceCreater as the lock value on every
     * call.
     */
    @Autowired
    private DistributedLock lock;

    @Autowired
    private SequenceCreater sequenceCreater;


    /**
     * Placeholders in the publish-content templates; replaceKeyWord swaps them by literal text
     * replacement, not by String.format.
     */
    private static final String USER_NAME = "{userName}";
    private static final String AREA_NAME = "{areaName}";

    /**
     * Returns false as soon as any check fails, and true only after every check passes. A true
     * result then still needs an absent cache entry, or one whose popUp flag is true. Example: a
     * known type on curVer 3.6.1 that is not MINE_INVITE_POP returns false before any Redis or
     * location call is made.
     */
    @Override
    public boolean guideStatus(GuideStatusParam param) {
        if (Objects.isNull(param.getType())) {
            log.warn("获取弹窗状态失败，请求参数有误 param: {}", JSON.toJSONString(param));
            return false;
        }

        Optional<PopTypeEnum> byType = PopTypeEnum.getByType(param.getType());
        if (!byType.isPresent()) {
            log.warn("获取弹窗状态失败，请求参数有误 param: {}", JSON.toJSONString(param));
            return false;
        }

        // 3.6.0之后的版本，且不是我的页面的弹窗类型，不弹出
        if (StringUtils.isNotBlank(param.getCurVer())
                && com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), "3.6.0")
                && !Objects.equals(byType.get(), PopTypeEnum.MINE_INVITE_POP)
        ) {
            // This branch is reached only when curVer is non-blank. A blank version skips the
            // version filter, so every known type goes on to the city and user checks.
            log.info("3.6.0之后的版本，且不是我的页面的弹窗类型，不弹出 param: {}", JSON.toJSONString(param));
            return false;
        }

        //获取城市信息
        LocationDetailDTO locationDetailByCode = locationFacadeService.getLocationDetailByCode(param.getAreaCode());
        // 没有开通就返回不弹窗
        if (Objects.isNull(locationDetailByCode) || !Objects.equals(locationDetailByCode.getEnableCommunityContent(), 1)) {
            // A missing location, or an enable flag that is not equal to 1 (including null), ends
            // here with false.
            if (log.isDebugEnabled()) {
                log.debug("城市: {} 未开通，返回不弹出引导弹窗", param.getAreaCode());
            }
            return false;
        }

        UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(param.getUserId());
        // A missing user, a null marker, or a marker whose VER_3_5_0 bit reads FALSE all mean no
        // popup.
        if (Objects.isNull(userInfoDTO) || Objects.isNull(userInfoDTO.getJudgeMarker())
                || Objects.equals(Boolean.FALSE, BitOperatorUtil.getBitAsBoolean(userInfoDTO.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_5_0.getIndex()))
        ) {
            log.info("用户: {} 是老版本注册用户 不弹出引导弹窗", param.getUserId());
            return false;
        }
        // 特定的几个弹窗，有不同的处理逻辑
        specialPositionPopUp(byType.get(), param);

        // Read after specialPositionPopUp, so entries it just reopened count in this same answer.
        // The hash key is per user, and the field is the enum name, which is the same field
        // cacheGuidePopup writes.
        PopCache popCache = redisHashMapAdapter.get(AbstractPopStrategy.getRedisKey(param.getUserId()),
                byType.get().name(), PopCache.class
        );

        // No entry means the popup was never closed, so it shows. Otherwise the stored popUp flag
        // decides.
        return Objects.isNull(popCache) || popCache.isPopUp();
    }

    /**
     * 特定场景的弹窗，需要进行特别的处理
     *
     * @param popType
     * @param param
     */
    private void specialPositionPopUp(PopTypeEnum popType, GuideStatusParam param) {

        // Acts only for MINE_INVITE_POP and VIP_POSITION_POP requests. Flag "1" reopens both
        // entries and flag "2" reopens only MINE_INVITE_POP; after either, the flag becomes "3",
        // so later calls change nothing. Example: flag "2" with a VIP_POSITION_POP request sets
        // MINE_INVITE_POP to popUp true and leaves VIP_POSITION_POP's entry as it was. Any other
        // value, including "3" or blank, writes nothing.
        if (specialPosition(popType)) {
            String activeVipFlag = redisHashMapAdapter.get(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST,
                    String.valueOf(param.getUserId()), String.class);

            if (StringUtils.isNotBlank(activeVipFlag)) {
                if (Objects.equals("1", activeVipFlag)) {
                    cacheGuidePopup(param.getUserId(), PopTypeEnum.MINE_INVITE_POP.getType(), true);
                    cacheGuidePopup(param.getUserId(), PopTypeEnum.VIP_POSITION_POP.getType(), true);
                    // 将弹窗状态进行标记
                    redisHashMapAdapter.put(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST,
                            String.valueOf(param.getUserId()), "3");

                } else if (Objects.equals("2", activeVipFlag)) {
                    cacheGuidePopup(param.getUserId(), PopTypeEnum.MINE_INVITE_POP.getType(), true);
                    // 将弹窗状态进行标记
                    redisHashMapAdapter.put(UserRedisKey.HASH_USER_ACTIVE_VIP_FIRST,
                            String.valueOf(param.getUserId()), "3");
                }

            }
        }


    }

    /**
     * True only for the two types that specialPositionPopUp handles.
     */
    private boolean specialPosition(PopTypeEnum popType) {

        return Objects.equals(popType, PopTypeEnum.MINE_INVITE_POP) ||
                Objects.equals(popType, PopTypeEnum.VIP_POSITION_POP);
    }

    /**
     * The lock key combines userId and type, so only concurrent closes of the same popup by the
     * same user collide. The close is written first, then the message and follow side effects run.
     */
    @Override
    public void guideClose(GuideCloseParam closeParam) {
        String key = RedisLockKey.CLOSE_POPUP.copy()
                .appendKey(closeParam.getUserId())
                .appendKey(closeParam.getType())
                .gen();
        // A failed lock is treated as a repeated click: nothing is written, sent or followed.
        if (!lock.lock(key, sequenceCreater.nextStringId())) {
            log.warn("用户: {} 重复点击弹窗: {} ", closeParam.getUserId(), closeParam.getType());
            return;
        }
        // A null or unknown type makes this write nothing. afterSpecialGuideClose then matches no
        // branch and returns.
        cacheGuidePopup(closeParam.getUserId(), closeParam.getType(), false);
        afterSpecialGuideClose(closeParam);
    }


    /**
     * Builds a PopContext that carries only the userId and the enum name under "key". Its cacheMap
     * holds one PopCache with num 1 and popUp set from open, which popOnceStrategy then persists.
     * This path serves closes (open false) and the reopening in specialPositionPopUp (open true).
     * A null or unknown type is logged and nothing is written.
     */
    private void cacheGuidePopup(Long userId, Integer type, boolean open) {
        if (Objects.isNull(type)) {
            log.warn("关闭弹窗失败，请求参数有误 userId: {} type: {}", userId, type);
            return;
        }
        Optional<PopTypeEnum> popType = PopTypeEnum.getByType(type);
        if (!popType.isPresent()) {
            log.warn("关闭弹窗失败，请求参数有误 userId: {} type: {}", userId, type);
            return;
        }
        PopContext context = new PopContext();
        HomeWindowParam param = new HomeWindowParam();
        param.setUserId(userId);
        context.setHomeWindowParam(param);
        // 记录弹窗的开启或关闭状态
        context.getParamMap().put("key", popType.get().name());
        PopCache cache = new PopCache();
        cache.addParam("num", 1);
        cache.setPopUp(open);
        context.setCacheMap(Maps.newHashMap());
        context.getCacheMap().put(popType.get().name(), cache);
        popOnceStrategy.cache(context);
    }

    /**
     * 获取普通引导页面取发送消息的时候的内容
     *
     * @param areaCode
     * @return
     */
    private String getNormalNoviceUserGuideSentMsgContent(String areaCode) {
        // Falls back to the default text when no templates are configured, the area code is blank
        // or the location is unknown. Otherwise it picks a random template and fills it with the
        // city name via String.format, so templates use %s. Example: with 3 templates, nextInt(0,
        // 3) yields index 0, 1 or 2. Any formatting failure is logged and the default is returned.
        if (CollectionUtils.isEmpty(popupProperties.getNormalNoviceUserGuideSentMsgContents())
                || StringUtils.isBlank(areaCode)) {
            return popupProperties.getDefaultNormalNoviceUserGuideSentMsgContent();
        }
        LocationDetailDTO locationDetailDTO = locationFacadeService.getLocationDetailByCode(areaCode);
        if (Objects.isNull(locationDetailDTO)) {
            return popupProperties.getDefaultNormalNoviceUserGuideSentMsgContent();
        }
        String cityName = locationDetailDTO.getName();
        try {
            String str = popupProperties.getNormalNoviceUserGuideSentMsgContents().get(
                    RandomUtils.nextInt(0, popupProperties.getNormalNoviceUserGuideSentMsgContents().size()));
            return String.format(str, cityName);
        } catch (Exception e) {
            log.error("模板获取失败", e);
        }
        return popupProperties.getDefaultNormalNoviceUserGuideSentMsgContent();
    }

    /**
     * Picks a random configured VIP template as is, with no city substitution. The same fixed
     * sentence is returned when the list is empty or the lookup throws.
     */
    private String getVipNoviceUserGuideSentMsgContent() {
        if (CollectionUtils.isEmpty(popupProperties.getVipNoviceUserGuideSentMsgContents())) {
            return "我已经成功领取你赠送的VIP卡啦，感谢你哦~";
        }

        try {
            return popupProperties.getVipNoviceUserGuideSentMsgContents().get(
                    RandomUtils.nextInt(0, popupProperties.getVipNoviceUserGuideSentMsgContents().size()));
        } catch (Exception e) {
            log.error("获取模板失败", e);
            return "我已经成功领取你赠送的VIP卡啦，感谢你哦~";
        }
    }

    /**
     * 发送新人引导专用消息体
     *
     * @param param
     */
    private void afterSpecialGuideClose(GuideCloseParam param) {
        // Only NORMAL_GUIDE_POP and VIP_GUIDE_POP continue past the type check. For the normal
        // guide, the other popups are closed and the newcomer post is attempted before the user
        // and inviter checks. These two steps therefore happen even when no message can be sent.
        BatchMessageParam messageParam = new BatchMessageParam();
        messageParam.setObjectName("RC:TxtMsg");
        messageParam.setFromUserId(param.getUserId());
        // 只有当是普通弹窗关闭的时候  才会进行关注
        boolean follow = false;
        if (Objects.equals(PopTypeEnum.NORMAL_GUIDE_POP.getType(), param.getType())) {
            messageParam.setContent(getNormalNoviceUserGuideSentMsgContent(param.getAreaCode()));
            follow = true;
            //外部弹窗引导记录在缓存中
            cacheOutGuidePopup(param);
            // 发送新人帖子
            postNovicePost(param);
        } else if (Objects.equals(PopTypeEnum.VIP_GUIDE_POP.getType(), param.getType())) {
            messageParam.setContent(getVipNoviceUserGuideSentMsgContent());
        } else {
            return;
        }
        // A missing user or a missing inviter stops the method before the message, the report and
        // the follows.
        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        if (Objects.isNull(userInfo)) {
            log.warn("用户: {}不存在，无法给上级发送私聊消息", param.getUserId());
            return;
        }

        if (Objects.isNull(userInfo.getInviteUserId())) {
            log.info("用户: {} 没有邀请人信息，无法给上级发送私聊消息", param.getUserId());
            return;
        }

        messageParam.setToUserId(Collections.singletonList(userInfo.getInviteUserId()));
        imIntegrationService.sendMsg(messageParam);
        //上报 邀请 问候激活消息模板
        PointReportParam reportParam = PointReportParam.build(param)
                .e("3034")
                .ev("123." + userInfo.getInviteUserId()).put("uid", String.valueOf(userInfo.getId()));
        // Runs only after sendMsg returns. The ev value joins a fixed prefix with the inviter id,
        // so inviter 42 gives "123.42", and uid carries the closing user's id.
        bizLogService.report(reportParam);

        // Only the normal guide sets follow. Two follow calls are made, user to inviter and then
        // inviter to user, each with type 0.
        if (follow) {
            if (log.isDebugEnabled()) {
                log.debug("用户: {} 上级: {}进行相互关注", param.getUserId(), userInfo. getInviteUserId());
            }
            UserFollowTypeParam followParam = new UserFollowTypeParam();
            followParam.setFromUserId(param.getUserId());
            followParam.setToUserId(userInfo. getInviteUserId());
            followParam.setType((byte) 0);
            userIntegrationService.follow(followParam);

            // A new param object is built for the reverse follow instead of changing the one
            // already passed to the first call.
            followParam = new UserFollowTypeParam();
            followParam.setFromUserId(userInfo. getInviteUserId());
            followParam.setToUserId(param.getUserId());
            followParam.setType((byte) 0);
            userIntegrationService.follow(followParam);
        }

    }

    /**
     * 外部弹窗设置为已关闭状态
     *
     * @param param 参数实体
     */
    private void cacheOutGuidePopup(GuideCloseParam param) {
        // Marks five popup types as closed for the user, including the two special positions.
        // specialPositionPopUp can later reopen those two from the VIP flag.
        cacheGuidePopup(param.getUserId(), PopTypeEnum.HOME_CHANNEL_POP.getType(), false);
        cacheGuidePopup(param.getUserId(), PopTypeEnum.LOCAL_CYCLE_POP.getType(), false);
        cacheGuidePopup(param.getUserId(), PopTypeEnum.PLUS_POP.getType(), false);
        cacheGuidePopup(param.getUserId(), PopTypeEnum.MINE_INVITE_POP.getType(), false);
        cacheGuidePopup(param.getUserId(), PopTypeEnum.VIP_POSITION_POP.getType(), false);
    }

    /**
     * 发送新人帖子
     *
     * @param param
     */
    private void postNovicePost(GuideCloseParam param) {
        // Posts only for clients at version 3.6.0 or later. The location name becomes empty when
        // the area lookup fails, and the post gets the user's head image, or no image when the
        // user is missing.
        if (!com.zennerix.newidea.component.tools.StringUtils.isGrateOrEqualThan(param.getCurVer(), "3.6.0")) {
            return;
        }
        LocationDetailDTO locationDetailByCode = locationFacadeService.getLocationDetailByCode(param.getAreaCode());
        String locationName = Objects.isNull(locationDetailByCode) ? "" : locationDetailByCode.getName();

        UserInfoDTO userInfo = userIntegrationService.getUserFromRedisDB(param.getUserId());
        // 构造帖子的内容信息
        String publishContent = getPublishContent(userInfo, locationName);
        List<PostImgVo> postImg = Collections.emptyList();
        if (Objects.nonNull(userInfo)) {
            PostImgVo postImgVo = new PostImgVo();
            postImgVo.setType("IMG");
            postImgVo.setImgUrl(userInfo.getHeadImg());
            postImg = Collections.singletonList(postImgVo);
        }

        ForumPostFacadeParam facadeParam = new ForumPostFacadeParam();

        // 合并基础信息
        facadeParam.merge(param);

        // These setters run after merge, so their values replace anything merge copied from the
        // close parameters.
        facadeParam.setAreaCode(param.getAreaCode());
        facadeParam.setTopicIdList(Collections.singletonList(popupProperties.getNoviceTopicId()));
        facadeParam.setIsNewReport((byte) 1);
        facadeParam.setTitle("");
        facadeParam.setUserId(param.getUserId());
        facadeParam.setLocation(locationName);
        facadeParam.setTextField(publishContent);
        facadeParam.setPostImgList(postImg);

        log.info("用户: {} 发送新人帖子信息: {}", param.getUserId(), JSON.toJSONString(facadeParam));
        newsIntegrationService.createOrUpdatePost(facadeParam);

    }

    /**
     * 获取发布内容
     *
     * @param userInfo     用户信息
     * @param locationName 地域名称
     * @return String
     */
    private String getPublishContent(UserInfoDTO userInfo, String locationName) {
        // Keeps the fixed greeting when commonKeys is absent, the user is missing or the location
        // name is blank. Otherwise the "publishContent" key is parsed as a JSON array of strings,
        // a random entry is chosen and its placeholders are filled.
        String publishContent = "新人报到，来混个眼熟，以后我会经常出现~";
        if (Objects.isNull(clientConfigProperties.getCommonKeys()) || Objects.isNull(userInfo) || StringUtils.isBlank(locationName)) {
            return publishContent;
        }
        publishContent = clientConfigProperties.getCommonKeys().get("publishContent");

        List<String> publishContents = com.alibaba.fastjson.JSON.parseArray(publishContent, String.class);

        if (CollectionUtils.isEmpty(publishContents)) {
            return publishContent;
        }

        // Example: a three-entry array gives index 0, 1 or 2.
        publishContent = publishContents.get(RandomUtils.nextInt(0, publishContents.size()));

        publishContent = replaceKeyWord(publishContent, userInfo.getNickname(), locationName);

        return publishContent;
    }

    /**
     * 替换关键词
     *
     * @param str      文本内容
     * @param userName 用户名
     * @param areaName 城市名
     * @return String
     */
    private String replaceKeyWord(String str, String userName, String areaName) {
        // Replaces every occurrence of each placeholder. A null nickname becomes an empty string,
        // and the area name is non-blank here because getPublishContent checked it. Example:
        // "{userName} from {areaName}" with a null nickname and area "X" gives " from X".
        if (str.contains(USER_NAME)) {
            str = str.replace(USER_NAME, StringUtils.defaultString(userName));
        }
        if (str.contains(AREA_NAME)) {
            str = str.replace(AREA_NAME, areaName);
        }
        return str;
    }
}
