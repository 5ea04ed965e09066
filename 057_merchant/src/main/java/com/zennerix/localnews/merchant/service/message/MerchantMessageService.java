/*
 * Declares the lookup that returns a merchant's rolling marquee messages.
 */
package com.zennerix.localnews.merchant.service.message;

import com.zennerix.newidea.component.vo.Message;

public interface MerchantMessageService {
    Message getRadioMessage(Long merchantId);
}
