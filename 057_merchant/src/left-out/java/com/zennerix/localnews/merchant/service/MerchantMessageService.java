/*
 * Declares the lookup of a broadcast Message for a given user id.
 */
package com.zennerix.localnews.merchant.service;

import com.zennerix.newidea.component.vo.Message;

public interface MerchantMessageService {

    /**
     * 获取广播消息
     *
     * @return 广播消息
     */
    Message getRadioMessage(Long userId);
}
