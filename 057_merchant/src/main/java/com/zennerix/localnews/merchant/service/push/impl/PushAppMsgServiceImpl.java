/*
 * Sends a one-time "member day" welfare push for a goods item to every talent user in the
 * merchant's area. The public entry point returns early if the goods id is already in a Redis set.
 * Otherwise it picks prices and sale count, from the first spec row for multi-spec goods or from
 * the goods itself, and bundles them into a context. pushMerchantGoodsWelfare then sends one
 * single-user notification per talent and records the goods id in the set.
 */
package com.zennerix.localnews.merchant.service.push.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.common.utils.URLUtils;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsOfflinePushContext;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.service.push.PushAppMsgService;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.localnews.merchants.dto.MerchantInfoCacheDTO;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class PushAppMsgServiceImpl implements PushAppMsgService {

    /**
     * Supplies the per-message id, which is used both as the payload's message id and as its
     * "msgId" extend field.
     */
    private final SequenceCreater sequenceCreater;
    private final MessageSender messageSender;
    private final MerchantInfoMapper merchantInfoMapper;
    private final UserIntegrationService userIntegrationService;
    private final DomainIntegrationService domainIntegrationService;
    /**
     * Backs the Redis set of goods ids that have already been pushed; it is read on entry and
     * written after the fan-out.
     */
    private final RedisSetAdapter redisSetAdapter;
    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;
    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    /**
     * 推送会员日商品福利消息
     *
     * @param merchantGoodsVo 商品详情
     */
    @Override
    @Async
    public void pushMemberDayGoodsMsg(String extData, MerchantGoodsVo merchantGoodsVo) {
        KeyGenerator keyGenerator = RedisConfig.GOODS_WELFARE_PUSH.copy();
        // A goods id found here means the whole push already ran once, so repeated calls for the
        // same goods send nothing.
        Boolean exists = redisSetAdapter.exists(keyGenerator, merchantGoodsVo.getId());
        if (exists) {
            log.info("该商品已推送过福利通知：goodsId:{}", merchantGoodsVo.getId());
            return;
        }
        // With null ext data nothing is sent and the goods id is not added to the set, so a later
        // call with ext data can still push.
        if (Objects.nonNull(extData)) {
            MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
            BigDecimal originalPrice;
            BigDecimal price;
            Integer baseSaleCount;
            // 是否为多规格
            if (Objects.equals(Boolean.TRUE, extDataDTO.getMoreSpecs())) {
                // This path requires at least one spec row; only the first row in the mapper's
                // returned order is used.
                List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.getGoodsSpecsList(merchantGoodsVo.getId());
                MerchantGoodsSpecs merchantGoodsSpecs = goodsSpecsList.get(0);
                originalPrice = merchantGoodsSpecs.getOriginalPrice();
                price = merchantGoodsSpecs.getPrice();
                baseSaleCount = merchantGoodsSpecs.getBaseSellNum();
                extDataDTO.setTeamCommission(merchantGoodsSpecs.getTeamCommission());
                extDataDTO.setBigTalentCommission(merchantGoodsSpecs.getBigTalentCommission());
                extDataDTO.setNoBigTalentCommission(merchantGoodsSpecs.getLittleTalentCommission());
            } else {
                originalPrice = merchantGoodsVo.getOriginalPrice();
                price = merchantGoodsVo.getPrice();
                // In the single-spec case the sale count comes from the ext data JSON, not from
                // the goods record.
                baseSaleCount = extDataDTO.getBaseSaleCount();
            }
            MemberDayGoodsOfflinePushContext context = MemberDayGoodsOfflinePushContext.builder()
                    .baseSaleCount(baseSaleCount)
                    .extDataDTO(extDataDTO)
                    .merchantGoodsVo(merchantGoodsVo)
                    .originalPrice(originalPrice)
                    .price(price)
                    .build();
            pushMerchantGoodsWelfare(context);
        }
    }

    /**
     * Loads the merchant's area code and coordinates, then queries every talent registered in that
     * area. It pushes once per talent and marks the goods id only after the loop ends. An empty
     * talent list still marks the goods as pushed.
     */
    private void pushMerchantGoodsWelfare(MemberDayGoodsOfflinePushContext context) {
        KeyGenerator keyGenerator = RedisConfig.GOODS_WELFARE_PUSH.copy();
        MerchantGoodsVo merchantGoodsVo = context.getMerchantGoodsVo();
        MerchantInfoCacheDTO merchantCacheInfo = merchantInfoMapper.getMerchantCacheInfo(merchantGoodsVo.getMerchantId());
        String areaCode = merchantCacheInfo.getAreaCode();
        // 查询本地所有的达人
        List<UserTalentInfoDTO> userTalentInfoList = userIntegrationService.getUserTalentInfoList(areaCode);
        String goodsName = merchantGoodsVo.getName();
        String headPics = merchantGoodsVo.getHeadPics();
        // Prices are truncated to two decimals and trailing zeros dropped: 19.999 becomes "19.99",
        // 12.50 becomes "12.5", and 20.00 becomes "20" because toPlainString avoids the "2E+1"
        // form.
        String originalPriceStr = context.getOriginalPrice().setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        String priceStr = context.getPrice().setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        userTalentInfoList.forEach(userTalentInfoDTO -> {
            // 获取商品佣金
            BigDecimal commission = GoodsPriceRelatedUtils.getMemberDayGoodsCommission(userTalentInfoDTO.getTalentLevel(), false, context.getExtDataDTO());
            // Guava's ImmutableMap.of rejects null values, so the goods id, user id, area code,
            // lng and lat must all be non-null here.
            ImmutableMap<String, Object> paramMap = ImmutableMap.of("goodsId", merchantGoodsVo.getId(),
                    "userId", userTalentInfoDTO.getUserId(),
                    "areaCode", areaCode,
                    "lng", merchantCacheInfo.getLng(),
                    "lat", merchantCacheInfo.getLat());
            // Each talent gets a detail-page URL carrying their own user id, built on the inner H5
            // base URL.
            String protocolUrl = buildH5Url("tk/goods.html#/details", paramMap);
            pushWelfareMsg(protocolUrl, headPics, goodsName, context.getBaseSaleCount(), originalPriceStr, priceStr, commission, userTalentInfoDTO.getUserId());
        });
        redisSetAdapter.add(keyGenerator, merchantGoodsVo.getId());
    }

    /**
     * Builds a WELFARE payload and a notification message addressed to a single user, then hands
     * it to the message sender.
     */
    private void pushWelfareMsg(String url, String headPics, String goodsName, Integer baseSaleCount, String originalPrice, String price, BigDecimal immediatelyPrice, Long userId) {
        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.WELFARE);
        Long msgId = sequenceCreater.nextLongId();
        info.setMsgId(msgId);
        info.setProtocol(url);
        info.addExtend("msgId", msgId);
        info.addExtend("hornTitle", merchantGoodsInfoProperties.getMemberDayGoodsHornTitle());
        // Only the first image is sent: "a.jpg,b.jpg" yields "a.jpg"; a blank value leaves img
        // null.
        info.addExtend("img", StringUtils.isNotBlank(headPics)
                ? Arrays.asList(headPics.split(",")).get(0) :
                null);
        info.addExtend("title", goodsName);
        info.addExtend("saleNum", baseSaleCount);
        info.addExtend("originalPrice", originalPrice);
        info.addExtend("price", price);
        // A zero or negative commission omits the "immediatelyPrice" field entirely; a positive
        // one is truncated like the prices, so 3.456 is shown as "3.45" after the prefix.
        if (immediatelyPrice.doubleValue() > 0) {
            String commissionStr = immediatelyPrice.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
            info.addExtend("immediatelyPrice", org.apache.commons.lang3.StringUtils.join("返￥", commissionStr));
        }
        PushMessage message = PushMessage.build();
        // Title and content are identical: the configured member-day title followed directly by
        // the goods name.
        message.setTitle(org.apache.commons.lang3.StringUtils.join(merchantGoodsInfoProperties.getMemberDayGoodsMessageTitle(), goodsName));
        message.setContent(org.apache.commons.lang3.StringUtils.join(merchantGoodsInfoProperties.getMemberDayGoodsMessageTitle(), goodsName));
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushSignle(userId));
        message.setPayloadInfo(info);
        messageSender.sendPushMessage(message);
    }

    private String buildH5Url(String pageUrl, Map<String, Object> paramMap) {
        return URLUtils.buildH5Url(domainIntegrationService.getInnerH5BaseUrl(), pageUrl, paramMap);
    }
}
