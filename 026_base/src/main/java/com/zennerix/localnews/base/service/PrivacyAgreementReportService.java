/*
 * Contract that stores one privacy agreement report parameter and returns an int result.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.param.PrivacyAgreeReportParam;

public interface PrivacyAgreementReportService {

    /**
     * 保存用户隐私协议上报信息
     * @param param
     * @return
     */
    int insertSelective(PrivacyAgreeReportParam param);

}
