/*
 * Handles merchant onboarding, store-info updates, qualification applications and merchant
 * lookups, and builds the entry-point label and link a user sees. Records are read and written
 * through MerchantInfoDbService and the mappers. Redis string keys hold per-merchant flags, and
 * MerchantRedisRefresh evicts or rebuilds cached merchant lists after changes. `enter` takes a
 * short per-user distributed lock, rejects duplicates, saves the merchant and only then runs the
 * follow-up side effects. `getStatus` picks one of three links (employee, non-merchant, merchant)
 * from the H5 base URL and configured paths, and `fillInfoIfNecessary` then substitutes the `{…}`
 * placeholders.
 */
package com.zennerix.localnews.merchants.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.config.MerchantProperties;
import com.zennerix.localnews.merchant.constant.DistributedKey;
import com.zennerix.localnews.merchant.domain.MerchantAuthInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantPrerogativeInfoMapper;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.security.enums.MerchantRoleEnum;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.promote.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.vo.MerchantAuthInfo;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.localnews.merchants.cache.MerchantRedisRefresh;
import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchants.dto.IntoApplyDTO;
import com.zennerix.localnews.merchants.dto.MerchantBusinessInfo;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.dto.MerchantStatusDto;
import com.zennerix.localnews.merchants.param.MerchantAuthInfoParam;
import com.zennerix.localnews.merchants.param.MerchantInfoParam;
import com.zennerix.localnews.merchants.param.MerchantIntoApplyParam;
import com.zennerix.localnews.merchants.param.MerchantIntoInfoDto;
import com.zennerix.localnews.merchants.param.MerchantStatusParam;
import com.zennerix.localnews.merchants.service.MerchantInfoDbService;
import com.zennerix.localnews.merchants.service.MerchantInfoService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.RoundingMode;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Lombok's all-args constructor takes every field below, final or not, so Spring injects them all
 * through that one constructor. `fillMerchantInfo` is inherited from BaseMerchantInfoService.
 */
@Service
@AllArgsConstructor
public class MerchantInfoServiceImpl extends BaseMerchantInfoService implements MerchantInfoService {
    /**
     * Used directly in `fillLocationParam` and for the `isDebugEnabled` guards; most other methods
     * log through the inherited `logger`.
     */
    private static final Logger log = LoggerFactory.getLogger(MerchantInfoServiceImpl.class);

    private MerchantInfoMapper merchantInfoMapper;
    private MerchantAuthInfoMapper merchantAuthInfoMapper;
    private RedisStringAdapter redisStringAdapter;
    private MerchantProperties merchantProperties;
    private SequenceCreater sequenceCreater;
    private MessageSender messageSender;
    private MerchantUserProAccountService merchantUserProAccountService;
    private MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper;
    private UserIntegrationService userIntegrationService;
    private MerchantMemberFacadeService merchantMemberFacadeService;
    private DomainIntegrationService domainIntegrationService;
    private MerchantRedisRefresh merchantRedisRefresh;
    /**
     * These three final fields are also set by the generated constructor, along with the non-final
     * ones above.
     */
    private final LocationIntegrationService locationIntegrationService;
    private final MerchantInfoDbService merchantInfoDbService;
    private final DistributedLock distributedLock;

    @Override
    public Message getMerchantInfoDetail(Long merchantId) {
        // A null result from the DB service is the only failure path; otherwise the DTO is
        // returned under the parameter key "merchantInfoDto".
        MerchantInfoDto merchantInfoDto = merchantInfoDbService.getMerchantInfoDetail(merchantId);
        if (merchantInfoDto == null) {
            logger.info("商户id获取不到商户信息:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        return Message.build(true).addParam("merchantInfoDto", merchantInfoDto);
    }

    @Override
    public Message enter(MerchantIntoApplyParam merchantIntoApplyParam) {
        // The lock key is the APPLY_MERCHANT prefix plus the user id, so concurrent submissions by
        // different users never contend.
        String resourceId = genMerchantApplyLockKey(merchantIntoApplyParam.getUserId());
        String requestId = UUID.randomUUID().toString();
        // The lock is held for 2 seconds under a random request id and is not unlocked in this
        // method. A second submission by the same user inside that window is rejected as too
        // frequent.
        if (!distributedLock.lock(resourceId, requestId, 2L, TimeUnit.SECONDS)) {
            return Message.build(false, "您的提交次数过于频繁");
        }
        //手机号判断
        if (!CollectionUtils.isEmpty(merchantInfoMapper.selectByMobile(merchantIntoApplyParam.getMobile()))) {
            return Message.build(false, "该用户已绑定该手机号,不能重复绑定");
        }
        //判断用户是否已存在商户
        if (merchantInfoMapper.selectByUserId(merchantIntoApplyParam.getUserId()) != null) {
            return Message.build(false, "该用户已绑定商户,不能重复绑定");
        }
        // Base defaults are filled first. The bean copy on the next line then overwrites every
        // property with a matching name, so values from the request take precedence over the
        // filled ones.
        MerchantInfo merchantInfo = super.fillMerchantInfo(merchantIntoApplyParam);
        BeanUtils.copyProperties(merchantIntoApplyParam, merchantInfo);
        // The id is assigned before saving so that `afterEnterSuccess` and the response can both
        // use it.
        merchantInfo.setId(sequenceCreater.nextLongId());
        merchantInfo.setCreateTime(new Date());
        if (!merchantInfoDbService.saveMerchant(merchantInfo)) {
            logger.info("提交入驻失败:{}", merchantIntoApplyParam);
            return Message.build(false, "提交入驻失败");
        }
        // Notifications, follows, the promotion account and the boss member record are created
        // only after the save succeeds.
        afterEnterSuccess(merchantInfo, merchantIntoApplyParam);
        IntoApplyDTO intoApplyDTO = new IntoApplyDTO();
        intoApplyDTO.setMerchantId(merchantInfo.getId());
        return Message.build(true).addParam("intoApplyDTO", intoApplyDTO);
    }

    private String genMerchantApplyLockKey(Long userId) {
        return DistributedKey.APPLY_MERCHANT.copy().appendKey(userId).gen();
    }

    private void afterEnterSuccess(MerchantInfo merchantInfo, MerchantIntoApplyParam merchantIntoApplyParam) {
        // The DingTalk notice is sent only when the enter-notify switch in MerchantProperties is
        // on.
        if (merchantProperties.getEnableEnterNotify()) {
            messageSender.sendDingtalk(DingtalkMessage.builder()
                    .scene("mct")
                    .content("有新的商户申请入驻：" + merchantInfo.getMerchantName())
                    .build());
        }
        // Each configured account follows the new merchant's user. This is skipped when the list
        // is empty or the merchant has no user id.
        if (merchantProperties.getFollowUserIds().size() > 0 && merchantInfo.getUserId() != null) {
            merchantProperties.getFollowUserIds().forEach(fromUserId -> userIntegrationService.follow(fromUserId, merchantInfo.getUserId()));
        }
        // Initializes the promotion account for the applicant so that `getBusinessInfo` can later
        // read its available cash.
        merchantUserProAccountService.initProAccount(merchantIntoApplyParam.getUserId());

        //老板创建
        merchantMemberFacadeService.bossCreate(merchantInfo.getId(), merchantInfo.getUserId());
    }

    @Override
    public Message updateMerchantInfo(MerchantInfoParam merchantInfoParam) {
        // Every successful update also marks the merchant as settled (SETTLEMENT_ALREADY).
        MerchantInfo merchantInfo = fillMerchantInfo(merchantInfoParam);
        merchantInfo.setSettlementStatus(MerchantStatusEnum.SETTLEMENT_ALREADY.getType());
        merchantInfo.setModifyTime(new Date());
        // The stored record is loaded before updating so its old area code, category and user id
        // are still available for cache eviction.
        MerchantInfo fullMerchantInfo = merchantInfoDbService.getMerchantInfo(merchantInfoParam.getMerchantId());
        // When the area changes, the cached list for the old area and category is removed so the
        // merchant no longer appears there. Refreshing by id afterwards places it under its new
        // values.
        if (!StringUtils.equals(merchantInfo.getAreaCode(), fullMerchantInfo.getAreaCode())) {
            merchantRedisRefresh.removeMerchantList(fullMerchantInfo.getAreaCode(), fullMerchantInfo.getCategoryId());
        }
        boolean flag = merchantInfoDbService.updateMerchant(merchantInfo);
        if (!flag) {
            logger.info("更新店铺信息失败:{}", merchantInfoParam);
            return Message.build(false, "更新店铺信息失败");
        }
        // Cache maintenance runs only when the update succeeds; a failed update leaves caches
        // untouched.
        merchantRedisRefresh.removeMerchantUserCache(fullMerchantInfo.getUserId());
        merchantRedisRefresh.refreshMerchantList(fullMerchantInfo.getId());
        return Message.build(true);
    }

    @Override
    public Message authApply(MerchantAuthInfoParam merchantAuthInfoParam) {
        // A qualification application is accepted only for an existing merchant.
        if (Objects.isNull(merchantInfoDbService.getMerchantInfo(merchantAuthInfoParam.getMerchantId()))) {
            logger.info("商户id获取不到商户信息:{}", merchantAuthInfoParam);
            return Message.build(false, "商户id获取不到商户信息");
        }
        MerchantAuthInfo merchantAuthInfo = new MerchantAuthInfo();
        BeanUtils.copyProperties(merchantAuthInfoParam, merchantAuthInfo);
        merchantAuthInfo.setCreateTime(new Date());
        // Each application is inserted as a new auth record in pending (QUALIFICATION_WILL) state.
        merchantAuthInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_WILL.getType());
        if (merchantAuthInfoMapper.insertSelective(merchantAuthInfo) <= 0) {
            logger.info("提交资质审核资料时失败:{}", merchantAuthInfoParam);
            return Message.build(false, "提交资质审核资料时失败");
        }
        //修改最近认证时间
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantAuthInfoParam.getMerchantId());
        merchantInfo.setLastAuthTime(new Date());
        //待审核
        merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_WILL.getType());
        merchantInfo.setCategoryId(merchantAuthInfoParam.getCategoryId());
        return Message.build(merchantInfoDbService.updateMerchant(merchantInfo));
    }

    @Override
    public MerchantIntoInfoDto getMerchantInfo(Long merchantId) {
        // Returns null when no merchant matches, and otherwise a property copy of the stored
        // record.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (null != merchantInfo) {
            MerchantIntoInfoDto merchantIntoInfoDto = new MerchantIntoInfoDto();
            BeanUtils.copyProperties(merchantInfo, merchantIntoInfoDto);
            return merchantIntoInfoDto;
        }
        return null;
    }

    @Override
    public Message getBusinessInfo(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (Objects.isNull(merchantInfo)) {
            logger.info("获取商家中心基本信息失败:[{}]", merchantId);
            return Message.build(false, "获取商家中心基本信息失败");
        }
        MerchantBusinessInfo merchantBusinessInfo = new MerchantBusinessInfo();
        BeanUtils.copyProperties(merchantInfo, merchantBusinessInfo);
        // The available promotion cash is set only when a promotion account exists; otherwise the
        // copied value stays as it is.
        MerchantUserAccountVO merchantUserAccountVO = merchantUserProAccountService.getUserProAccount(merchantInfo.getId());
        if (Objects.nonNull(merchantUserAccountVO)) {
            // Truncates rather than rounds to two decimals, e.g. 12.349 becomes 12.34.
            merchantBusinessInfo.setAblePromotionCash(merchantUserAccountVO.getAbleProCash().setScale(2, RoundingMode.DOWN));
        }
        //是否进入过商家中心
        String centerValue = redisStringAdapter.getString(RedisConfig.MERCHANT_ID_KEY.copy().appendKey(merchantId));
        merchantBusinessInfo.setIsInCenter(StringUtils.isBlank(centerValue) ? MerchantStatusEnum.INCENTER_NOT.getType() : MerchantStatusEnum.INCENTER_YES.getType());
        // 查询是否VIP
        merchantBusinessInfo.setIsVip(Objects.isNull(merchantPrerogativeInfoMapper.selectByMerchantId(merchantId, 0)) ? MerchantStatusEnum.VIP_NO.getType() : MerchantStatusEnum.VIP_YES.getType());

        // 查询是否绑定消息通知
        String msgTop = redisStringAdapter.getString(RedisConfig.MERCHANT_MESSAGE_KEY.copy().appendKey(merchantId));
        // Binding is reported as 1 when the message key holds a non-blank value, and as 0
        // otherwise.
        merchantBusinessInfo.setBindType(StringUtils.isBlank(msgTop) ? 0 : 1);
        // 查询用户的粉丝
        UserInfoDTO userFromRedisDB = userIntegrationService.getUserFromRedisDB(merchantInfo.getUserId());
        // The fan count is copied only when both the user and its count are present.
        if (Objects.nonNull(userFromRedisDB) && Objects.nonNull(userFromRedisDB.getFanNum())) {
            merchantBusinessInfo.setFansNum(userFromRedisDB.getFanNum());
        }
        return Message.build(true).addParam("merchantBusinessInfo", merchantBusinessInfo);
    }

    @Override
    public MerchantStatusDto getStatus(MerchantStatusParam param) {
        // The open-city check applies only when the personal switch is exactly FALSE; a null
        // switch skips it. In a city that is not open, the caller gets null instead of a status.
        if(Boolean.FALSE.equals(merchantProperties.getPersonalEnterSwitch())){
            if (merchantProperties.getOpenCityCodes().stream().noneMatch(code -> Objects.equals(code, param.getAreaCode()))) {
                return null;
            }
        }

        String innerH5BaseUrl = domainIntegrationService.getInnerH5BaseUrl();

        Long userId = param.getUserId();
        MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(userId);
        MerchantStatusDto merchantStatusDto = new MerchantStatusDto();
        //查询是否为员工
        MerchantMemberVo merchantMemberVo = merchantMemberFacadeService.getMemberInfo(userId);
        //员工
        if (merchantMemberVo != null
                && Objects.equals(merchantMemberVo.getRole(), MerchantRoleEnum.MEMBER_ROLE_EMPLOYEE.getRoleCode())
        ) {
            merchantStatusDto.setContent("店铺管理");
            // The pieces are concatenated with no separator; commons-lang3 join treats a null
            // element as an empty string.
            String baseUrl = org.apache.commons.lang3.StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties.getMarketUrlBase()});
            String url = replaceUserIdAndMerchant(baseUrl, merchantMemberVo.getUserId(), merchantMemberVo.getMerchantId());
            if (log.isDebugEnabled()) {
                logger.debug("innerH5BaseUrl : {},baseUrl : {},url : {}", innerH5BaseUrl, baseUrl, url);
            }
            merchantStatusDto.setProtocolAddress(url);
            return fillInfoIfNecessary(merchantStatusDto, param);
        }
        //商家合作
        if (merchantInfo == null) {
            merchantStatusDto.setContent("商家合作");
            // 查询手机号
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(userId);
            // The plain application link is a fallback. It is replaced below only when the user
            // has a non-blank phone, which also adds the location parameters.
            merchantStatusDto.setProtocolAddress(
                    org.apache.commons.lang3.StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties.getMerchantApplyPath()}));
            if (Objects.nonNull(user) && StringUtils.isNotBlank(user.getPhone())) {
                String url = replacePhone(org.apache.commons.lang3.StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties.getMerchantApplyPath()}), user.getPhone());
                merchantStatusDto.setProtocolAddress(fillLocationParam(url, param.getAreaCode()));
            }
            return fillInfoIfNecessary(merchantStatusDto, param);
        }
        //商家中心
        if (merchantInfo.getQualificationStatus().equals(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType())) {
            merchantStatusDto.setContent("商家中心");
        } else {
            merchantStatusDto.setContent("商家合作");
        }

        merchantStatusDto.setProtocolAddress(replaceMerchant(org.apache.commons.lang3.StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties.getMerchantCenterPath()}), merchantInfo.getId()));
        return fillInfoIfNecessary(merchantStatusDto, param);
    }

    private MerchantStatusDto fillInfoIfNecessary(MerchantStatusDto merchantStatusDto, MerchantStatusParam param) {
        // Substitution runs only when fillPlaceholder is TRUE; null counts as false and returns
        // the link unchanged.
        if (Objects.equals(Boolean.TRUE, param.getFillPlaceholder())) {
            String resultUrl = merchantStatusDto.getProtocolAddress();
            // The location lookup runs whenever filling is requested, even if the link has no
            // `{areaName}` placeholder.
            LocationDTO areaCodeInfo = locationIntegrationService.getLocationByGeocode(param.getAreaCode());
            // `Objects.toString` writes a null area code or user id as the text "null".
            resultUrl = resultUrl.contains("{areaCode}")
                    ? resultUrl.replace("{areaCode}", Objects.toString(param.getAreaCode())) : resultUrl;
            if (areaCodeInfo != null) {
                resultUrl = resultUrl.contains("{areaName}")
                        ? resultUrl.replace("{areaName}", Objects.toString(areaCodeInfo.getName())) : resultUrl;
            } else {
                // When no location is found, `{areaName}` is removed rather than left in the link.
                resultUrl = resultUrl.contains("{areaName}")
                        ? resultUrl.replace("{areaName}", "")
                        : resultUrl;
            }
            resultUrl = resultUrl.contains("{userId}")
                    ? resultUrl.replace("{userId}", Objects.toString(param.getUserId()))
                    : resultUrl;
            merchantStatusDto.setProtocolAddress(resultUrl);
        }

        return merchantStatusDto;
    }

    private String fillLocationParam(String url, String areaCode) {
        try {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(areaCode);
            if (log.isDebugEnabled()) {
                log.debug("根据code: {} 获取到的城市信息: {}", areaCode, JSON.toJSONString(locationByGeocode));
            }
            // `&&` binds tighter than `||`, so the lookup is unusable when it is null or when both
            // its code and last code are blank.
            boolean flag = Objects.isNull(locationByGeocode) || StringUtils.isBlank(locationByGeocode.getCode()) && StringUtils.isBlank(locationByGeocode.getLastCode());
            if (flag) {
                log.warn("根据code: {} 无法获取到自动填充的城市", areaCode);
                return url;
            }

            // `lastCode` is preferred over `code` when it is non-blank.
            String fullCode = StringUtils.isNotBlank(locationByGeocode.getLastCode()) ? locationByGeocode.getLastCode() : locationByGeocode.getCode();

            // Prefixes of the code give the three administrative levels. For example, fullCode
            // "330106001" gives province "330000", city "330100" and county "330106".
            String provinceCode = org.apache.commons.lang3.StringUtils.join(new String[]{fullCode.substring(0, 2), "0000"});
            String cityCode = org.apache.commons.lang3.StringUtils.join(new String[]{fullCode.substring(0, 4), "00"});
            String countyCode = fullCode.substring(0, 6);
            if (log.isDebugEnabled()) {
                log.debug("根据code: {} 获取到的省: {} 市: {} 区: {}", fullCode, provinceCode, cityCode, countyCode);
            }
            if (StringUtils.isBlank(provinceCode) || StringUtils.isBlank(cityCode) || StringUtils.isBlank(countyCode)) {
                return url;
            }
            // The three codes are appended as query parameters, each preceded by "&".
            return org.apache.commons.lang3.StringUtils.join(new String[]{url, "&provinceCode=", provinceCode, "&cityCode=", cityCode, "&countyCode=", countyCode});
        } catch (Exception e) {
            log.error("处理商家入驻的城市信息出错", e);
            return url;
        }

    }

    /**
     * Replaces every occurrence of both placeholders. A null id becomes the text "null".
     */
    private String replaceUserIdAndMerchant(String url, Long userId, Long merchantId) {
        logger.debug(url);
        String replace = url.replace("{userId}", Objects.toString(userId));
        return replace.replace("{merchantId}", Objects.toString(merchantId));
    }

    private String replaceMerchant(String url, Long merchantId) {
        // `String.replace` substitutes all occurrences. The `contains` check only avoids building
        // a new string when the placeholder is absent.
        return url.contains("{merchantId}") ? url.replace("{merchantId}", Objects.toString(merchantId)) : url;
    }

    private String replacePhone(String url, String phone) {
        // Same pattern as `replaceMerchant`, substituting the user's phone for `{phone}`.
        return url.contains("{phone}") ? url.replace("{phone}", phone) : url;
    }

    /**
     * 进入商家中心统计
     */
    @Override
    public void clickCenter(Long merchantId) {
        // The key is written once, with the merchant id as its value, on the first click.
        // `getBusinessInfo` treats its presence as "has entered the center".
        String centerValue = redisStringAdapter.getString(RedisConfig.MERCHANT_ID_KEY.copy().appendKey(merchantId));
        if (StringUtils.isBlank(centerValue)) {
            redisStringAdapter.set(RedisConfig.MERCHANT_ID_KEY.copy().appendKey(merchantId), merchantId);
        }
    }

    @Override
    public MerchantInfoSimpleVO getSimpleMerchantInfoByGoodsId(Long goodsId) {
        // Delegates directly to the mapper, with no caching or null handling here.
        return merchantInfoMapper.getMerchantByGoodsId(goodsId);
    }

}
