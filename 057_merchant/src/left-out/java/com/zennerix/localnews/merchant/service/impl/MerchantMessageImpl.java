/*
 * Builds the list of tip messages shown to a merchant. It first confirms the merchant exists
 * through the facade service, then reads a per-merchant Redis string. When that string is blank,
 * the only tip is a prompt to bind employees. Otherwise it loads the merchant's stored
 * notifications and puts a fixed share-post prompt at the head of the list.
 */
package com.zennerix.localnews.merchant.service.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.MerchantNotifactionMapper;
import com.zennerix.localnews.merchant.dto.RadioMessageDto;
import com.zennerix.localnews.merchant.service.MerchantMessageService;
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

/**
 * 商家提示消息接口
 */
@Service
public class MerchantMessageImpl implements MerchantMessageService {

    /**
     * The mapper supplies stored notifications, the Redis adapter reads the per-merchant marker,
     * and the facade confirms the merchant exists; all three are set only in the constructor.
     */
    private MerchantNotifactionMapper merchantNotifactionMapper;

    private RedisStringAdapter redisStringAdapter;

    private final MerchantInfoFacadeService merchantInfoDbService;



    @Override
    public Message getRadioMessage(Long merchantId) {

        // An unknown merchant ends here with a failed message, before any Redis or database read.
        MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(merchantId);
        if (merchantInfo == null) {
            return Message.build(false, "找不到该商户信息");
        }
        List<RadioMessageDto> radioMessageDtoList=new ArrayList<>();
        //判断是否需要绑定员工
        String string=redisStringAdapter.getString(RedisConfig.MERCHANT_MESSAGE_KEY.copy().appendKey(merchantId));
        // Blank covers a missing key and empty or whitespace text; in that case notifications are
        // not queried and the result holds the bind-employee prompt alone.
        if(StringUtils.isBlank(string)){
            RadioMessageDto radioMessageDto=new RadioMessageDto();
            radioMessageDto.setMessage("您还没有员工，快去绑定员工吧");
            radioMessageDtoList.add(radioMessageDto);
            return Message.build(Boolean.TRUE).addParam("radioMessageDtoList", radioMessageDtoList);
        }
        List<MerchantNotifactionVo> result = merchantNotifactionMapper.queryByMerchantId(merchantId);
        // A null or empty notification result adds nothing, leaving only the share prompt added
        // below.
        if (!CollectionUtils.isEmpty(result)){
            result.forEach(merchantNotifactionVo -> {
                RadioMessageDto radioMessageDto=new RadioMessageDto();
                radioMessageDto.setMessage(merchantNotifactionVo.getMessage());
                radioMessageDtoList.add(radioMessageDto);
            });
        }

        RadioMessageDto radioMessageDto=new RadioMessageDto();
        //默认渲染分享帖子
        radioMessageDto.setMessage("分享帖子，会附带您广告，赶快去分享吧");
        // Inserting at index 0 puts the share prompt ahead of every notification, e.g. two
        // notifications give a list of three with the prompt first.
        radioMessageDtoList.add(0,radioMessageDto);
        return Message.build(Boolean.TRUE).addParam("radioMessageDtoList", radioMessageDtoList);
    }

    public MerchantMessageImpl(MerchantNotifactionMapper merchantNotifactionMapper, RedisStringAdapter redisStringAdapter, MerchantInfoFacadeService merchantInfoDbService) {
        this.merchantNotifactionMapper = merchantNotifactionMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.merchantInfoDbService = merchantInfoDbService;
    }
}
