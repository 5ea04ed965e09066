/*
 * Builds the marquee message list for one merchant and wraps it in a Message under the key
 * radioMessageDtoList. The merchant is looked up through the facade first, then a Redis string
 * keyed by the merchant id is read, and only when that string is non-blank are the stored
 * notifications queried from the mapper. A blank cache value short-circuits to a single prompt
 * entry. Otherwise each notification becomes one RadioMessageDto, and a fixed sharing tip is
 * placed ahead of them.
 */
package com.zennerix.localnews.merchant.service.message.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantNotifactionMapper;
import com.zennerix.localnews.merchant.dto.RadioMessageDto;
import com.zennerix.localnews.merchant.service.message.MerchantMessageService;
import com.zennerix.localnews.merchant.vo.MerchantNotifactionVo;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MerchantMessageImpl implements MerchantMessageService {

    private MerchantNotifactionMapper merchantNotifactionMapper;

    private RedisStringAdapter redisStringAdapter;

    private final MerchantInfoFacadeService merchantInfoDbService;

    /**
     * 封装走马灯信息
     *
     * @param merchantId 商户id
     * @return Message
     */
    @Override
    public Message getRadioMessage(Long merchantId) {
        // The merchant check comes first, so an unknown id never reaches Redis or the notification
        // query.
        MerchantInfo merchantInfo=merchantInfoDbService.getMerchantInfo(merchantId);
        if(merchantInfo==null){
            // The failure Message carries no radioMessageDtoList parameter, so callers cannot
            // assume that key is present.
            return Message.build(false,"找不到该商户信息");
        }
        List<RadioMessageDto> radioMessageDtoList = new ArrayList<>();
        // 读取商户消息缓存，为空时提示绑定员工
        String cachedMessage = redisStringAdapter.getString(RedisConfig.MERCHANT_MESSAGE_KEY.copy().appendKey(merchantId));
        // isBlank treats null, empty and whitespace-only values alike. The cached content itself
        // is not used further here; its presence only decides whether notifications are loaded.
        if (StringUtils.isBlank(cachedMessage)) {
            RadioMessageDto radioMessageDto = new RadioMessageDto();
            radioMessageDto.setMessage("您还没有员工，快去绑定员工吧");
            radioMessageDtoList.add(radioMessageDto);
            return Message.build(true).addParam("radioMessageDtoList", radioMessageDtoList);
        }
        // 通过merchantId 查询 message
        List<MerchantNotifactionVo> result = merchantNotifactionMapper.queryByMerchantId(merchantId);
        // A null or empty query result skips the loop, leaving a list that ends up holding only
        // the sharing tip added below.
        if (!CollectionUtils.isEmpty(result)) {
            result.forEach(merchantNotifactionVo -> {
                RadioMessageDto radioMessageDto = new RadioMessageDto();
                radioMessageDto.setMessage(merchantNotifactionVo.getMessage());
                radioMessageDtoList.add(radioMessageDto);
            });
        }
        RadioMessageDto radioMessageDto = new RadioMessageDto();
        radioMessageDto.setMessage("分享帖子，会附带您广告，赶快去分享吧");
        // Inserting at index 0 shifts the notifications right, so two notifications A and B yield
        // [tip, A, B]. The blank-cache branch returns before this point and never gets the tip.
        radioMessageDtoList.add(0, radioMessageDto);
        return Message.build(true).addParam("radioMessageDtoList", radioMessageDtoList);
    }

    /**
     * As the only constructor, it is the one Spring uses to supply all three collaborators.
     */
    public MerchantMessageImpl(MerchantNotifactionMapper merchantNotifactionMapper, RedisStringAdapter redisStringAdapter, MerchantInfoFacadeService merchantInfoDbService) {
        this.merchantNotifactionMapper = merchantNotifactionMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.merchantInfoDbService = merchantInfoDbService;
    }
}
