/*
 * Sends an SMS through ShiyuanApiImpl using the shiyuan URL, account and password from
 * SmsProperties. It turns the raw text reply into a two-element array holding a success flag and a
 * detail string. The class carries no component annotation, so both collaborators are looked up
 * from SpringContextHolder on first use and kept in fields. Any exception from the call is logged,
 * and processing then continues with an empty reply.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.msg.config.SmsProperties;
import com.zennerix.localnews.msg.service.SmsSender;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ShiyuanSender implements SmsSender {

    private SmsProperties smsProperties;
    private ShiyuanApiImpl shiyuanApi;

    private SmsProperties getMessageProperties() {
        if (smsProperties == null) {
            smsProperties = SpringContextHolder.getBean(SmsProperties.class);
        }
        return smsProperties;
    }

    private ShiyuanApiImpl getApi() {
        if (shiyuanApi == null) {
            shiyuanApi = SpringContextHolder.getBean(ShiyuanApiImpl.class);
        }
        return shiyuanApi;
    }

    @Override
    public String[] send(String phone, String msg) {
        String result = "";
        smsProperties = getMessageProperties();
        try {
            result = getApi().batchSend(smsProperties.getShiyuanUrl(), smsProperties.getShiyuanAccount(),
                    smsProperties.getShiyuanPwd(), phone, msg, true, "", "");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // An empty reply splits into one empty line, so a failed call yields {"0", ""}.
        return processResult(result);
    }

    /**
     * 处理响应结果
     *
     */
    private String[] processResult(String result) {
        String[] arr = result.split("\\n");
        String[] re = new String[2];
        // Example: the reply "a,0\nb" splits into "a,0" and "b". The second comma field is "0", so
        // the result is {"1", "a,0 | b"}. A one-line reply is always reported as "0" with that
        // line.
        if (arr.length > 1) {
            String[] responseArray = arr[0].split(",");
            //responseArray[1]返回错误编号，0为成功，其他为错误
            if (responseArray.length == 2) {
                if ("0".equals(responseArray[1])) {
                    re[0] = "1";
                    re[1] = arr[0] + " | " + arr[1];
                } else {
                    re[0] = "0";
                    re[1] = arr[0];
                }
            }
        } else {
            re[0] = "0";
            re[1] = arr[0];
        }
        return re;
    }

}
