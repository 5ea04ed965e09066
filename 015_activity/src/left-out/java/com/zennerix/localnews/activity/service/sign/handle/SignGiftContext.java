/*
 * Carries the user, the area code and the gift type that selects and drives a sign gift handler.
 */
package com.zennerix.localnews.activity.service.sign.handle;

import com.zennerix.localnews.activity.common.constant.sign.SignGiftTypeEnum;
import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;

@Data
public class SignGiftContext extends BasicParam {

    private Long userId;
    private String areaCode;
    private SignGiftTypeEnum signGiftTypeEnum;

}
