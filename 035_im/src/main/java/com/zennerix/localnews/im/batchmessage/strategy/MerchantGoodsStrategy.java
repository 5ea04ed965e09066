/*
 * Goods-page strategy, registered under GROUP_PRODUCT, so requests naming that type are built
 * here. It keeps the base validation and wraps the content unchanged in a MerchantGoodsMessage.
 */
package com.zennerix.localnews.im.batchmessage.strategy;

import com.zennerix.localnews.im.bo.MerchantGoodsMessage;
import com.zennerix.localnews.im.enums.ObjectNameEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 跳转商品页消息
 **/
@Component
public class MerchantGoodsStrategy extends AbstractBaseParamStrategy {
    private static final Logger log = LoggerFactory.getLogger(MerchantGoodsStrategy.class);

    /**
     * Only delegates: content must be non-blank and at least one recipient must be given.
     */
    @Override
    public Message checkParam(BatchMessageParam batchMessageParam) {
        return super.checkParam(batchMessageParam);
    }

    @Override
    public BaseMessage assemblyParam(BatchMessageParam batchMessageParam) {
        // The raw content string becomes the message body without any parsing.
        return new MerchantGoodsMessage(batchMessageParam.getContent());
    }

    @Override
    public ObjectNameEnum support() {
        return ObjectNameEnum.GROUP_PRODUCT;
    }
}
