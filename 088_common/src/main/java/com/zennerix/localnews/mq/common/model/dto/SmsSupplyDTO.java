package com.zennerix.localnews.mq.common.model.dto;

import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;

import lombok.Data;

/**
 * 短信发送参数
 */
@Data
public class SmsSupplyDTO {
    /**
     * 手机号
     */
    private String phoneNo;
    /**
     * 短信模板
     */
    private SmsTemplateEnum smsTemplateEnum;
    /**
     * 请求者ip
     */
    private String ip;
    /**
     * 自定义短信内容
     */
    private String content;
    /**
     * 模板填充参数
     */
    private String[] params;
}
