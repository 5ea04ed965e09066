/*
 * Backs the hot-post share-for-cash feature: today's and total award counters, a decorated list of
 * hot posts with share links, read reports from shared links, cash rankings and activity-join
 * tracking. Award figures come from the two mappers. Redis sets record who joined per day and per
 * activity post, and a Redis hash holds a random extra award per post. reportRead first validates
 * the request's web-token through checkExpiredToken, then uses a per-day Redis set as a gate so
 * each openid produces at most one join message per day. Each key builder copies a RedisConfig
 * template before appending its suffix.
 */
package com.zennerix.localnews.news.hotpost.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.integration.WebTokenIntegrationService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.config.SharePostCashProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashCounterMapper;
import com.zennerix.localnews.news.domain.activity.ForumPostShareCashInfoMapper;
import com.zennerix.localnews.news.hotpost.HotPostShareService;
import com.zennerix.localnews.news.hotpost.msg.sender.HotPostJoinMsgSenderService;
import com.zennerix.localnews.news.model.dto.hotpost.HotPostShareCashDTO;
import com.zennerix.localnews.news.model.entity.activity.ForumPostShareCashCounterEntity;
import com.zennerix.localnews.news.model.param.activity.ActivityPostReportParam;
import com.zennerix.localnews.news.model.param.hotpost.HotPostListPageParam;
import com.zennerix.localnews.news.model.param.hotpost.HotPostReportParam;
import com.zennerix.localnews.news.model.vo.PostImg;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostCounterInfoVO;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostItemVO;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;
import com.zennerix.localnews.news.model.vo.hotpost.ReadReportVO;
import com.zennerix.localnews.news.util.PlaceHolderUtil;
import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.localnews.vo.WebTokenVerifyVO;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.util.WebUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 热文分享赚钱服务实现
 */

@Service
@Slf4j
@AllArgsConstructor
public class HotPostShareServiceImpl implements HotPostShareService {

    /**
     * 请求头中用户端标识key
     */
    private static final String USER_AGENT_HEADER_KEY = "user-agent";
    /**
     * 热文数据持久层
     */
    private final ForumPostShareCashInfoMapper forumPostShareCashInfoMapper;
    /**
     * 热文数据统计信息
     */
    private final ForumPostShareCashCounterMapper forumPostShareCashCounterMapper;
    /**
     * web-token认证相关接口
     */
    private final WebTokenIntegrationService webTokenIntegrationService;
    /**
     * set集合操作相关类
     */
    private final RedisSetAdapter redisSetAdapter;
    /**
     * map集合操作相关类
     */
    private final RedisHashMapAdapter redisHashMapAdapter;
    /**
     * 根据地理位置获取区县数据service
     */
    private final LocationIntegrationService locationIntegrationService;

    /**
     * Supplies the default share cover used when a post's preview image JSON holds no images.
     */
    private final NewsProperties newsProperties;
    /**
     * Receives one read-data message per openid per day from reportRead.
     */
    private final HotPostJoinMsgSenderService hotPostJoinMsgSenderService;
    /**
     * Supplies the official account ids that getCashInfo drops from the cash list.
     */
    private final SharePostCashProperties sharePostCashProperties;

    /**
     * 请求头中web-token key
     */
    private static final String WEB_TOKEN_HEADER_KEY = "web-token";

    @Override
    public HotPostCounterInfoVO counterInfo(Long userId) {
        // The day string uses the delimited format for the mapper query; Redis keys use the
        // undelimited format from getSimpleDateNoSeparatorStr.
        String currentDay = getSimpleDateStr(new Date());
        ForumPostShareCashCounterEntity postShareCashCounterEntity = forumPostShareCashCounterMapper.selectByDateAndUserId(userId, currentDay);
        HotPostCounterInfoVO resultVO = new HotPostCounterInfoVO();
        // The total award is filled even when no row exists for today. HALF_DOWN rounds a tie
        // toward zero, so 1.235 becomes 1.23 and 1.236 becomes 1.24.
        resultVO.setTotalAward(forumPostShareCashCounterMapper.countAwardAmount(userId, currentDay).setScale(2, RoundingMode.HALF_DOWN));
        // With no counter row for today, today's award and read count default to zero rather than
        // null.
        if (Objects.isNull(postShareCashCounterEntity)) {
            resultVO.setTodayAward(BigDecimal.ZERO);
            resultVO.setTodayReadCount(0);
            return resultVO;
        }
        resultVO.setTodayAward(postShareCashCounterEntity.getAwardAmount().setScale(2, RoundingMode.HALF_DOWN));
        resultVO.setTodayReadCount(postShareCashCounterEntity.getReadCount());
        return resultVO;
    }

    @Override
    public List<HotPostItemVO> hotPostList(HotPostListPageParam param) {
        // Each returned item is changed in place and the same list is returned.
        List<HotPostItemVO> hotPostList = forumPostShareCashInfoMapper.getHotPostList(param);
        for (HotPostItemVO hotPostItemVO : hotPostList) {
            String previewImg = hotPostItemVO.getPreviewImg();
            // previewImg arrives as a JSON array of PostImg and leaves as one URL. A blank value
            // is left untouched, and an empty array falls back to the default cover.
            if (StringUtils.isNotBlank(previewImg)) {
                List<PostImg> postImgList = JSON.parseArray(previewImg, PostImg.class);
                if (CollectionUtils.isNotEmpty(postImgList)) {
                    hotPostItemVO.setPreviewImg(postImgList.get(0).getImgUrl());
                } else {
                    hotPostItemVO.setPreviewImg(newsProperties.getDefaultShareCover());
                }
            }
            // The lookup uses the request's area code, so every item gets the same location. Its
            // name feeds both the share URL and the placeholder replacement below.
            LocationDTO locationInfo = locationIntegrationService.getLocationByGeocode(param.getAreaCode());
            hotPostItemVO.setShareUrl(
                    ProtocolFactory.forumPost().outer().postId(hotPostItemVO.getPostId())
                            .userId(param.getUserId()).areaCode(param.getAreaCode()).cityName(locationInfo.getName()).build());
            // sentAward is rounded before any bonus, so the bonus doubles the rounded value.
            hotPostItemVO.setSentAward(hotPostItemVO.getSentAward().setScale(2, RoundingMode.HALF_DOWN));
            // Above three shares the shown award is doubled plus the post's random award. For
            // example, shareCount 4, sentAward 1.50 and random 0.37 give 3.00 + 0.37 = 3.37. A
            // missing hash entry adds zero.
            if (hotPostItemVO.getShareCount() > 3) {
                BigDecimal randomAward = redisHashMapAdapter.get(buildHotPostRandomAwardKey(), String.valueOf(hotPostItemVO.getPostId()), BigDecimal.class);
                hotPostItemVO.setSentAward(hotPostItemVO.getSentAward().multiply(BigDecimal.valueOf(2)).add(Objects.isNull(randomAward) ? BigDecimal.ZERO : randomAward).setScale(2, RoundingMode.HALF_DOWN));
            }
            hotPostItemVO.setMyAward(hotPostItemVO.getMyAward().setScale(2, RoundingMode.HALF_DOWN));
            //填充帖子描述和标题,帖子描述优先使用帖子标题
            if (StringUtils.isBlank(hotPostItemVO.getPostTitle())) {
                hotPostItemVO.setPostDesc(hotPostItemVO.getPostTextField());
                hotPostItemVO.setPostTitle(hotPostItemVO.getPostTextField());
            } else {
                hotPostItemVO.setPostDesc(hotPostItemVO.getPostTitle());
                hotPostItemVO.setPostTitle(hotPostItemVO.getPostTitle());
            }
            // The "areaname" placeholder is filled with the location name, and "本地" is passed as
            // the alternative value.
            hotPostItemVO.setPostTitle(PlaceHolderUtil.replace(hotPostItemVO.getPostTitle(), "areaname", locationInfo.getName(), "本地"));
            hotPostItemVO.setPostDesc(PlaceHolderUtil.replace(hotPostItemVO.getPostDesc(), "areaname", locationInfo.getName(), "本地"));
        }
        return hotPostList;
    }

    @Override
    public ReadReportVO reportRead(HotPostReportParam param, HttpServletRequest request) {
        // A missing header or a failed verification both come back as expired, so the expired flag
        // alone decides the branch.
        WebTokenVerifyVO webTokenVerifyVO = checkExpiredToken(request);
        //检查token是否过期
        if (webTokenVerifyVO.getExpired()) {
            // Nothing is recorded for an expired token; the client is only told to renew it.
            return ReadReportVO.builder().webTokenExpired(true).build();
        }
        if (Objects.isNull(param.getShareUserId())) {
            log.warn("热文帖子分享用户id为空，帖子id：{}", param.getPostId());
            // A missing share user gives the same response as a successful report, so the client
            // cannot tell the read was ignored.
            return ReadReportVO.builder().webTokenExpired(false).build();
        }
        log.info("用户参与热文分享：{}", JSON.toJSONString(webTokenVerifyVO));
        // Only the first report of the day for an openid passes this gate. Later reads the same
        // day still return success but send nothing.
        if (checkUserTodayJoin(webTokenVerifyVO.getOpenid())) {
            log.info("用户首次参与热文分享：{}", webTokenVerifyVO.getOpenid());
            // IP, user agent, share user and report time are captured from this request for the
            // downstream message consumer.
            HotPostReadDataDTO hotPostReadDataDTO = HotPostReadDataDTO.builder()
                    .openid(webTokenVerifyVO.getOpenid())
                    .postId(param.getPostId())
                    .reportDate(new Date())
                    .shareUserId(param.getShareUserId())
                    .ip(WebUtils.getIpAddr(request))
                    .userAgent(request.getHeader(USER_AGENT_HEADER_KEY))
                    .areaCode(param.getAreaCode())
                    .build();
            hotPostJoinMsgSenderService.send(hotPostReadDataDTO);
        }
        return ReadReportVO.builder().webTokenExpired(false).build();
    }

    /**
     * Produces the undelimited day string that scopes the daily join set.
     */
    private String getSimpleDateNoSeparatorStr(Date now) {
        return DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(now);
    }

    private boolean checkUserTodayJoin(String openid) {
        // The set add returns how many members were newly added, so the result is greater than
        // zero only when the openid was absent from today's set. Because the key carries the date,
        // the gate resets each day.
        return redisSetAdapter.add(buildJoinSharePostUserKey(getSimpleDateNoSeparatorStr(new Date())), openid) > 0;
    }

    /**
     * 检查web-token是否过期
     *
     * @return 校验结果
     */
    public WebTokenVerifyVO checkExpiredToken(HttpServletRequest request) {
        String webToken = request.getHeader(WEB_TOKEN_HEADER_KEY);
        if (StringUtils.isBlank(webToken)) {
            return WebTokenVerifyVO.builder().expired(true).build();
        }
        WebTokenVerifyVO verifyResultVO = webTokenIntegrationService.verifyWebToken(webToken);
        if (Objects.isNull(verifyResultVO)) {
            return WebTokenVerifyVO.builder().expired(true).build();
        }
        return verifyResultVO;
    }

    @Override
    public List<HotPostShareCashDTO> getCashInfo() {
        List<HotPostShareCashDTO> hotPostCashInfoList = forumPostShareCashCounterMapper.getCashInfo();
        // Boolean.FALSE.equals(contains(...)) keeps only users who are not official accounts.
        List<HotPostShareCashDTO> resultPostShareCashList = hotPostCashInfoList.stream()
                .filter(hostPostCashDTO -> Boolean.FALSE.equals(sharePostCashProperties.getOfficialAccountList().contains(hostPostCashDTO.getUserId()))).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(resultPostShareCashList)) {
            // An empty result is replaced by Collections.emptyList(), which cannot be added to.
            resultPostShareCashList = Collections.emptyList();
        }
        return resultPostShareCashList;
    }

    @Override
    public HotPostShareCashDTO getUserCashInfo(Long userId) {
        HotPostShareCashDTO userCashInfo = forumPostShareCashCounterMapper.getUserCashInfo(userId);
        // Users without cash data get a zero-cash DTO carrying their id, so callers never receive
        // null.
        if (Objects.isNull(userCashInfo)) {
            HotPostShareCashDTO emptyShareCashDTO = new HotPostShareCashDTO();
            emptyShareCashDTO.setUserId(userId);
            emptyShareCashDTO.setPostShareCash(BigDecimal.ZERO);
            return emptyShareCashDTO;
        }
        return userCashInfo;
    }

    @Override
    public void reportJoinActivity(ActivityPostReportParam param) {
        // The set stores each user once per post, so repeated reports change nothing. The add
        // count is not used.
        redisSetAdapter.add(buildJoinActivityUserKey(param.getPostId()), param.getUserId());
    }

    private KeyGenerator buildJoinActivityUserKey(Long postId) {
        return RedisConfig.ACTIVITY_POST_JOIN_USER_KEY.copy().appendKey(postId);
    }

    /**
     * 构建今日参与用户id的key
     *
     * @param simpleDateStr 简单格式的日期字符串
     * @return key
     */
    private KeyGenerator buildJoinSharePostUserKey(String simpleDateStr) {
        return RedisConfig.TODAY_JOIN_SHARE_POST_USER_KEY.copy().appendKey(simpleDateStr);
    }

    /**
     * 构建每篇热文随机奖励的key
     *
     * @return key
     */
    private KeyGenerator buildHotPostRandomAwardKey() {
        // A single key, not scoped by date, whose hash fields are post ids as strings; hotPostList
        // reads it.
        return RedisConfig.HOT_POST_INIT_RANDOM_AWARD_KEY.copy();
    }

    private String getSimpleDateStr(Date now) {
        // Formats with the delimited date pattern used by the counter mapper queries.
        return DateUtils.DATE_FORMAT_THREAD_LOCAL.get().format(now);
    }
}
