package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.mq.common.model.dto.SendSmsResult;
import com.zennerix.localnews.mq.common.model.dto.SmsSupplyDTO;
import com.zennerix.localnews.user.facade.SmsFeignService;
import com.zennerix.newidea.component.service.BaseService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Unwraps SMS responses; the fallbacks return FALSE or an empty result instead of throwing.
 */
@Service("userSmsIntegrationService")
public class SmsIntegrationService extends BaseService {

    @Resource
    private SmsFeignService smsFeignService;

    /**
     * 验证验证码是否有效
     *
     * @param type    验证码类型
     * @param phoneNo 手机号
     * @param code    验证码
     * @return Boolean
     */
    public Boolean verifySmsCodeByType(Byte type, String phoneNo, String code) {
        // Returns FALSE when the SMS service is unreachable, through the fallback.
        return smsFeignService.verifySmsCodeByType(type, phoneNo, code).getBody();
    }

    /**
     * 模板短信发送（同步返回结果）
     *
     * @param smsSupplyDTO smsSupplyDTO
     * @return SendSmsResult
     */
    public SendSmsResult sendSmsByVCodeTemplate(SmsSupplyDTO smsSupplyDTO) {
        // On failure yields an empty SendSmsResult, not null, and nothing is logged.
        return smsFeignService.sendSmsByVCodeTemplate(smsSupplyDTO).getBody();
    }

    /**
     * 按类型3校验短信验证码
     *
     * @param phone 手机号
     * @param code 验证码
     * @return boolean
     */
    public boolean checkSmsCode(String phone, String code) {
        // Type 3 is fixed here; unboxing throws NullPointerException if the body is ever null.
        if (!verifySmsCodeByType((byte) 3, phone, code)) {
            logger.debug("checkVcode failed,phone:[{}]", phone);
            return false;
        }
        return true;
    }
}
