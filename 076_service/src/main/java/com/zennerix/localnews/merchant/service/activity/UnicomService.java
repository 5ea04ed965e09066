/*
 * Declares the service that stores Unicom user records and pages through the phone numbers that
 * match given conditions.
 */
package com.zennerix.localnews.merchant.service.activity;

import com.zennerix.localnews.merchant.param.activity.UnicomMatchPhoneParam;
import com.zennerix.localnews.merchant.param.activity.UnicomParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

/**
 * The save call reports its outcome through a Message rather than a DTO.
 */
public interface UnicomService {

    /**
     * 保存联通用户信息
     *
     * @param param
     * @return message
     */
    Message saveUnicomUserInfo(final UnicomParam param);

    /**
     * 查询手机号
     *
     * @param param 条件
     * @return 手机号分页列表
     */
    PageWarper<String> getPhoneList(final UnicomMatchPhoneParam param);
}
