/*
 * Implements the merchant service: lookups, the entry application, profile and qualification
 * updates, and the status and entry link shown to a user. Most methods read or write the merchant
 * row through MerchantInfoMapper and wrap the result in a Message; failures come back as a false
 * Message with a Chinese reason rather than as exceptions. Writes that change how a merchant is
 * listed also clear or refresh Redis caches through MerchantRedisRefresh. clickCenter and
 * getBusinessInfo share one Redis key per merchant: the first records a visit to the merchant
 * center and the second reports it. getStatus builds H5 links by filling placeholders in
 * configured paths.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.constant.MerchantMemberEnum;
import com.zennerix.localnews.merchant.common.constant.MerchantStatusEnum;
import com.zennerix.localnews.merchant.config.MerchantProperties;
import com.zennerix.localnews.merchant.domain.MerchantAuthInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantCategoryMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.MerchantPrerogativeInfoMapper;
import com.zennerix.localnews.merchant.dto.IntoApplyDTO;
import com.zennerix.localnews.merchant.dto.LocationDTO;
import com.zennerix.localnews.merchant.dto.MerchantBusinessInfo;
import com.zennerix.localnews.merchant.dto.MerchantInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantIntoInfoDto;
import com.zennerix.localnews.merchant.dto.MerchantStatusDto;
import com.zennerix.localnews.merchant.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.MerchantAuthInfoParam;
import com.zennerix.localnews.merchant.param.MerchantInfoParam;
import com.zennerix.localnews.merchant.param.MerchantIntoApplyParam;
import com.zennerix.localnews.merchant.param.MerchantStatusParam;
import com.zennerix.localnews.merchant.service.MerchantInfoService;
import com.zennerix.localnews.merchant.service.MerchantRedisRefresh;
import com.zennerix.localnews.merchant.service.MerchantUserProAccountService;
import com.zennerix.localnews.merchant.service.MerchantUserService;
import com.zennerix.localnews.merchant.vo.MerchantAuthInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfo;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.merchant.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.vo.MerchantUserAccountVO;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 描述：商户信息接口
 * </p>
 */
@Service
@AllArgsConstructor
public class MerchantInfoServiceImpl extends BaseMerchantInfoService implements MerchantInfoService {

    /**
     * Used only by fillLocationParam; the other methods log through the logger field inherited
     * from BaseMerchantInfoService.
     */
    private static final Logger log = LoggerFactory.getLogger(MerchantInfoServiceImpl.class);

    private MerchantInfoMapper merchantInfoMapper;

    private MerchantAuthInfoMapper merchantAuthInfoMapper;

    private RedisStringAdapter redisStringAdapter;

    private MerchantProperties merchantProperties;

    private SequenceCreater sequenceCreater;

    private MerchantCategoryMapper merchantCategoryMapper;

    private MessageSender messageSender;

    private MerchantUserProAccountService merchantUserProAccountService;

    private MerchantPrerogativeInfoMapper merchantPrerogativeInfoMapper;

    private UserIntegrationService userIntegrationService;

    private MerchantUserService merchantUserService;

    private DomainIntegrationService domainIntegrationService;

    private MerchantRedisRefresh merchantRedisRefresh;

    private final LocationIntegrationService locationIntegrationService;

    /**
     * 获取商户信息
     *
     * @param merchantId 商户ID
     * @return 商户信息
     */
    @Override
    public Message getMerchantInfo(Long merchantId) {
        // A missing id is reported as a false Message, not as null or an exception.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantId);
        MerchantInfoDto merchantInfoDto = new MerchantInfoDto();
        if (merchantInfo == null) {
            logger.info("商户id获取不到商户信息:[{}]", merchantId);
            return Message.build(false, "商户信息不存在");
        }
        // The DTO gets every same-named property of the row; only the category name is added by
        // hand below.
        BeanUtils.copyProperties(merchantInfo, merchantInfoDto);
        // The category is looked up by the merchant's own categoryId; if no category row exists,
        // categoryName stays as the copy left it.
        MerchantCategoryEntity merchantCategoryEntity = merchantCategoryMapper.
                selectByPrimaryKey(merchantInfo.getCategoryId());
        if (merchantCategoryEntity != null) {
            merchantInfoDto.setCategoryName(merchantCategoryEntity.getCatName());
        }
        return Message.build(true).addParam("merchantInfoDto", merchantInfoDto);
    }

    /**
     * 提交入驻申请
     *
     * @param merchantIntoApplyParam 入驻申请参数
     * @return 商家id
     */
    @Override
    public Message enter(MerchantIntoApplyParam merchantIntoApplyParam) {
        // Any existing merchant with the same mobile blocks the application, whichever user owns
        // it.
        List<MerchantInfo> merchantInfos = merchantInfoMapper.selectByMobile(merchantIntoApplyParam.getMobile());
        // 检验绑定手机号
        if (!CollectionUtils.isEmpty(merchantInfos)) {
            return Message.build(false, "该用户已绑定该手机号,不能重复绑定");
        }
        // 检验商户
        if (null != merchantInfoMapper.
                selectByUserId(merchantIntoApplyParam.getUserId())) {
            return Message.build(false, "该用户已绑定商户,不能重复绑定");
        }
        MerchantInfo merchantInfo = fillMerchantInfo(merchantIntoApplyParam);
        // Copying after fillMerchantInfo means that any param property with a matching name
        // overwrites what fillMerchantInfo set.
        BeanUtils.copyProperties(merchantIntoApplyParam, merchantInfo);
        // The id comes from the sequence generator and is set after the copy, so the caller can
        // never choose it.
        merchantInfo.setId(sequenceCreater.nextLongId());
        merchantInfo.setCreateTime(new Date());
        // The follow-up steps below run only once the row is inserted, because bossCreate and the
        // returned DTO need the new merchant id.
        if (merchantInfoMapper.insert(merchantInfo) <= 0) {
            logger.info("提交入驻失败:[{}]", JSON.toJSONString(merchantIntoApplyParam));
            return Message.build(false, "提交入驻失败");
        }

        afterEnterSuccess(merchantInfo);

        merchantUserProAccountService.initProAccount(merchantIntoApplyParam.getUserId());

        // Makes the applying user the boss member of the new merchant, linking userId and
        // merchantId in the member records.
        merchantUserService.bossCreate(merchantInfo.getId(), merchantInfo.getUserId());

        IntoApplyDTO intoApplyDTO = new IntoApplyDTO();
        intoApplyDTO.setMerchantId(merchantInfo.getId());
        return Message.build(true).addParam("intoApplyDTO", intoApplyDTO);
    }

    /**
     * Side effects of a successful entry; it runs before the promotion account and boss member are
     * created.
     */
    private void afterEnterSuccess(MerchantInfo merchantInfo) {
        // 通知
        if (merchantProperties.getEnableEnterNotify()) {
            // The DingTalk notice goes to the "mct" scene and names the new merchant; it is sent
            // only when the config switch is on.
            messageSender.sendDingtalk(DingtalkMessage.builder().scene("mct")
                    .content("有新的商户申请入驻：" + merchantInfo.getMerchantName()).build());
        }

        // 关注
        if (merchantProperties.getFollowUserIds().size() > 0 && merchantInfo.getUserId() != null) {
            merchantProperties.getFollowUserIds().forEach(fromUserId ->
                    userIntegrationService.follow(fromUserId, merchantInfo.getUserId()));
        }
    }

    /**
     * 修改商户信息
     *
     * @param merchantInfoParam 商户信息实体
     * @return 是否成功
     */
    @Override
    public Message updateMerchantInfo(MerchantInfoParam merchantInfoParam) {
        MerchantInfo merchantInfo = fillMerchantInfo(merchantInfoParam);
        // Every profile update sets the settlement status to SETTLEMENT_ALREADY, whatever it was
        // before.
        merchantInfo.setSettlementStatus(MerchantStatusEnum.SETTLEMENT_ALREADY.getType());
        merchantInfo.setModifyTime(new Date());
        // The stored row is read before the update so the old area code, category, user id and id
        // are still at hand for cache work.
        MerchantInfo fullMerchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantInfoParam.getMerchantId());
        // Only a change of area code clears a list cache, and it is keyed by the old area code and
        // old category. For example, moving from area A to B clears the A list for the stored
        // category.
        if (!StringUtils.equals(merchantInfo.getAreaCode(), fullMerchantInfo.getAreaCode())) {
            merchantRedisRefresh.removeMerchantList(fullMerchantInfo.getAreaCode(), fullMerchantInfo.getCategoryId());
        }

        // Selective update: null fields in merchantInfo leave their columns unchanged.
        if (merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo) <= 0) {
            logger.info("更新店铺信息失败:[{}]", JSON.toJSONString(merchantInfoParam));
            return Message.build(false, "更新店铺信息失败");
        }
        // Caches are touched only after a successful update, so a failed update leaves them as
        // they were.
        merchantRedisRefresh.removeMerchantUserCache(fullMerchantInfo.getUserId());

        merchantRedisRefresh.refreshMerchantList(fullMerchantInfo.getId());
        return Message.build(true);
    }

    /**
     * 入驻资质提交申请
     *
     * @param merchantAuthInfoParam 申请实体
     * @return 是否成功
     */
    @Override
    public Message authApply(MerchantAuthInfoParam merchantAuthInfoParam) {
        // The merchant must exist before an auth record is stored for it.
        if (merchantInfoMapper.selectByPrimaryKey(merchantAuthInfoParam.getMerchantId()) == null) {
            logger.info("商户id获取不到商户信息:[{}]", JSON.toJSONString(merchantAuthInfoParam));
            return Message.build(false, "商户id获取不到商户信息");
        }
        MerchantAuthInfo merchantAuthInfo = new MerchantAuthInfo();
        BeanUtils.copyProperties(merchantAuthInfoParam, merchantAuthInfo);
        merchantAuthInfo.setCreateTime(new Date());
        // A new auth record always starts as QUALIFICATION_WILL; the merchant row below is set to
        // the same status so both agree.
        merchantAuthInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_WILL.getType());
        if (merchantAuthInfoMapper.insertSelective(merchantAuthInfo) <= 0) {
            logger.info("提交资质审核资料时失败:[{}]", JSON.toJSONString(merchantAuthInfoParam));
            return Message.build(false, "提交资质审核资料时失败");
        }
        //修改商户资质状态
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setId(merchantAuthInfoParam.getMerchantId());
        merchantInfo.setLastAuthTime(new Date());
        merchantInfo.setQualificationStatus(MerchantStatusEnum.QUALIFICATION_WILL.getType());
        merchantInfo.setCategoryId(merchantAuthInfoParam.getCategoryId());
        // The Message is built from the row count of the update; the earlier insert is not undone
        // if this update writes nothing.
        return Message.build(merchantInfoMapper.updateByPrimaryKeySelective(merchantInfo));
    }

    /**
     * 入驻基本信息
     *
     * @param merchantId 商家ID
     * @return 入驻基本信息
     */
    @Override
    public Message getIntoInfo(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantId);
        if (merchantInfo == null) {
            logger.info("获取入驻基本信息失败:[{}]", merchantId);
            return Message.build(false, "获取入驻基本信息失败");
        }
        MerchantIntoInfoDto merchantIntoInfoDto = new MerchantIntoInfoDto();
        // Only properties named the same on MerchantInfo and MerchantIntoInfoDto are carried over.
        BeanUtils.copyProperties(merchantInfo, merchantIntoInfoDto);
        return Message.build(true).addParam("merchantIntoInfoDto", merchantIntoInfoDto);
    }

    /**
     * 商家中心基本信息
     *
     * @param merchantId 商家ID
     * @return 返回结果
     */
    @Override
    public Message getBusinessInfo(Long merchantId) {
        MerchantInfo merchantInfo = merchantInfoMapper.selectByPrimaryKey(merchantId);
        if (merchantInfo == null) {
            logger.info("获取商家中心基本信息失败:[{}]", merchantId);
            return Message.build(false, "获取商家中心基本信息失败");
        }
        MerchantBusinessInfo merchantBusinessInfo = new MerchantBusinessInfo();
        BeanUtils.copyProperties(merchantInfo, merchantBusinessInfo);
        // The promotion account is looked up by merchant id; when none exists ablePromotionCash is
        // not set.
        MerchantUserAccountVO merchantUserAccountVO = merchantUserProAccountService.getUserProAccount(merchantInfo.getId());
        if (merchantUserAccountVO != null) {
            // ROUND_DOWN truncates to two decimals, so 12.349 becomes 12.34 and never rounds up.
            merchantBusinessInfo.setAblePromotionCash(merchantUserAccountVO.getAbleProCash().setScale(2, BigDecimal.ROUND_DOWN));
        }
        // This key is written by clickCenter, so a blank value means the merchant has never opened
        // the merchant center.
        String redisValue = redisStringAdapter.getString(RedisConfig.MERCHANT_ID_KEY.copy()
                .appendKey(merchantId));
        if (StringUtils.isBlank(redisValue)) {
            merchantBusinessInfo.setIsInCenter(MerchantStatusEnum.INCENTER_NOT.getType());
        } else {
            merchantBusinessInfo.setIsInCenter(MerchantStatusEnum.INCENTER_YES.getType());
        }
        // The merchant counts as VIP when a prerogative record is found for it with the second
        // argument 0.
        if (merchantPrerogativeInfoMapper.selectByMerchantId(merchantId, 0) == null) {
            merchantBusinessInfo.setIsVip(MerchantStatusEnum.VIP_NO.getType());
        } else {
            merchantBusinessInfo.setIsVip(MerchantStatusEnum.VIP_YES.getType());
        }
        // bindType is 1 when a value exists under MERCHANT_MESSAGE_KEY for this merchant and 0
        // when it is blank or absent.
        if (StringUtils.isBlank(redisStringAdapter.getString(RedisConfig.MERCHANT_MESSAGE_KEY.copy().
                appendKey(merchantId)))) {
            merchantBusinessInfo.setBindType(0); // 未绑定 (需要绑定操作)
        } else {
            merchantBusinessInfo.setBindType(1); // 已绑定 (存在)
        }
        return Message.build(true).addParam("merchantBusinessInfo", merchantBusinessInfo);
    }

    /**
     * 获取商家状态
     *
     * @param param 商家状态参数
     * @return 商户中心所需参数
     */
    @Override
    public MerchantStatusDto getStatus(MerchantStatusParam param) {
        // 如果是非个人市县开通区域，无法申请入驻
        if (Boolean.FALSE.equals(merchantProperties.getPersonalEnterSwitch())
                && merchantProperties.getOpenCityCodes().stream().noneMatch(openCityCode -> Objects.equals(openCityCode, param.getAreaCode()))) {
            return null;
        }
        // 获取H5内网地址
        String innerH5BaseUrl = domainIntegrationService.getInnerH5BaseUrl();

        Long userId = param.getUserId();
        // The merchant is loaded before the role check, but an employee returns before it is used.
        MerchantInfo merchantInfo = merchantInfoMapper.selectByUserId(userId);
        MerchantStatusDto merchantStatusDto = new MerchantStatusDto();
        MerchantMemberVo merchantMemberVo = merchantUserService.getMemberInfo(userId);
        // Employees are checked first, so a user who is an employee always gets the marketing
        // link, even if a merchant row also exists for them.
        if (merchantMemberVo != null && Objects.equals(merchantMemberVo.getRole(),
                MerchantMemberEnum.MEMBER_ROLE_EMPLOYEE.getType())) {
            // 员工进入我的营销
            merchantStatusDto.setContent("我的营销");
            logger.debug("innerH5BaseUrl=" + innerH5BaseUrl);
            logger.debug("baseUrl=" + StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties
                    .getMarketUrlBase()}));
            // The marketing link uses the member record's userId and merchantId, not the request's
            // userId.
            String url = replaceUserIdAndMerchant(StringUtils.join(new String[]{innerH5BaseUrl,
                    merchantProperties.getMarketUrlBase()}), merchantMemberVo.getUserId(),
                    merchantMemberVo.getMerchantId());
            logger.debug("url=" + url);
            merchantStatusDto.setProtocolAddress(url);
            return merchantStatusDto;
        }

        // Users with no merchant get the apply page; the phone and location are filled in only
        // when a non-blank phone is known.
        if (merchantInfo == null) {
            merchantStatusDto.setContent("商家合作");
            UserInfoDTO user = userIntegrationService.getUserFromRedisDB(userId);
            merchantStatusDto.setProtocolAddress(StringUtils.join(new String[]{innerH5BaseUrl,
                    merchantProperties.getMerchantApplyPath()}));
            if (Objects.nonNull(user) && StringUtils.isNotBlank(user.getPhone())) {
                String url = replacePhone(StringUtils.join(new String[]{innerH5BaseUrl, merchantProperties
                        .getMerchantApplyPath()}), user.getPhone());
                // The phone is put in first, then the province, city and county codes are appended
                // by fillLocationParam.
                merchantStatusDto.setProtocolAddress(fillLocationParam(url, param.getAreaCode()));
            }
            return merchantStatusDto;
        }
        // Only QUALIFICATION_SUCCESS shows "商家中心"; every other status shows "商家合作", but both link
        // to the center path with the merchant id filled in.
        if (merchantInfo.getQualificationStatus().equals(MerchantStatusEnum.QUALIFICATION_SUCCESS.getType())) {
            merchantStatusDto.setContent("商家中心");
        } else {
            merchantStatusDto.setContent("商家合作");
        }
        merchantStatusDto.setProtocolAddress(replaceMerchant(StringUtils.join(new String[]{innerH5BaseUrl,
                merchantProperties.getMerchantCenterPath()}), merchantInfo.getId()));

        return merchantStatusDto;
    }

    /**
     * Appends province, city and county query params derived from the area code. The url and
     * location lookup results are passed through unchanged on any failure or missing data, so the
     * apply link still works without prefill.
     */
    private String fillLocationParam(String url, String areaCode) {
        try {
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(areaCode);
            if (log.isDebugEnabled()) {
                log.debug("根据code: {} 获取到的城市信息: {}", areaCode, JSON.toJSONString(locationByGeocode));
            }
            if (Objects.isNull(locationByGeocode) || (StringUtils.isBlank(locationByGeocode.getCode())
                    && StringUtils.isBlank(locationByGeocode.getLastCode()))) {
                log.warn("根据code: {} 无法获取到自动填充的城市", areaCode);
                return url;
            }
            // lastCode is preferred; code is the fallback when lastCode is blank.
            String fullCode = StringUtils.isNotBlank(locationByGeocode.getLastCode())
                    ? locationByGeocode.getLastCode() : locationByGeocode.getCode();

            // Codes are cut from the leading digits and padded with zeros, for example fullCode
            // 330106 gives province 330000, city 330100 and county 330106.
            String provinceCode = StringUtils.join(new String[]{fullCode.substring(0, 2), "0000"});
            String cityCode = StringUtils.join(new String[]{fullCode.substring(0, 4), "00"});
            // A code shorter than six characters throws here, and the catch below returns the url
            // without location params.
            String countyCode = fullCode.substring(0, 6);
            if (log.isDebugEnabled()) {
                log.debug("根据code: {} 获取到的省: {} 市: {} 区: {}", fullCode, provinceCode, cityCode, countyCode);
            }
            if (StringUtils.isBlank(provinceCode) || StringUtils.isBlank(cityCode) || StringUtils.isBlank(countyCode)) {
                return url;
            }
            // The params are appended with '&', so the url is expected to have a query string
            // already.
            return StringUtils.join(new String[]{url, "&provinceCode=", provinceCode, "&cityCode=", cityCode,
                    "&countyCode=", countyCode});
        } catch (Exception e) {
            log.error("处理商家入驻的城市信息出错", e);
            return url;
        }
    }

    private String replaceUserIdAndMerchant(String url, Long userId, Long merchantId) {
        logger.debug(url);
        // Objects.toString turns a null id into the text "null" in the link.
        String replace = url.replace("{userId}", Objects.toString(userId));
        return replace.replace("{merchantId}", Objects.toString(merchantId));
    }

    private String replaceMerchant(String url, Long merchantId) {
        // A url without the placeholder is returned as given.
        if (url.contains("{merchantId}")) {
            return url.replace("{merchantId}", Objects.toString(merchantId));
        }
        return url;
    }

    private String replacePhone(String url, String phone) {
        // The phone is inserted as is, without URL encoding.
        if (url.contains("{phone}")) {
            return url.replace("{phone}", phone);
        }
        return url;
    }

    /**
     * 点击商家中心，记录已进入过商家中心
     *
     * @param merchantId 商家ID
     */
    @Override
    public void clickCenter(Long merchantId) {
        // The key is written only when blank, so later clicks leave the stored value alone;
        // getBusinessInfo only checks whether it is blank.
        String redisValue = redisStringAdapter.getString(RedisConfig.MERCHANT_ID_KEY.copy()
                .appendKey(merchantId));
        if (StringUtils.isBlank(redisValue)) {
            redisStringAdapter.set(RedisConfig.MERCHANT_ID_KEY.copy().appendKey(merchantId),
                    merchantId);
        }
    }

    /**
     * 重新入驻时删除该用户下的商家
     *
     * @param userId 用户id
     * @return 返回删除结果
     */
    @Override
    public int deleteMerchantInfoByUid(Long userId) {
        // Returns the mapper's result unchanged; no cache is cleared here.
        return merchantInfoMapper.deletePhoneByUserId(userId);
    }

    /**
     * 通过商品id查询商家简要信息
     *
     * @param goodsId 商品ID
     * @return 结果
     */
    @Override
    public MerchantInfoSimpleVO getSimpleMerchantInfoByGoodsId(Long goodsId) {
        // Passes straight through to the mapper; a goods id with no merchant gives whatever the
        // mapper returns for no match.
        return merchantInfoMapper.getMerchantByGoodsId(goodsId);
    }
}
