/*
 * Sends one SMS through the Shiyuan API bean and turns its raw text reply into a two-element
 * array, first element "1" for success or "0" for failure and second the reply text. The
 * properties and API beans are fetched from the Spring context through SpringContextHolder on
 * first use and then kept in fields. send passes the configured URL, account and password to
 * batchSend, then hands the reply to processResult.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.msg.config.MessageProperties;
import com.zennerix.localnews.msg.service.SmsSender;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 时元短信接口调用
 *
 **/
public class ShiyuanSender implements SmsSender {
    private static final Logger log = LoggerFactory.getLogger(ShiyuanSender.class);
    private MessageProperties messageProperties;
    private ShiyuanApiImpl shiyuanApi;

    /**
     * Looks up the bean only while the field is still null, so each later call reuses the same
     * instance.
     */
    private MessageProperties getMessageProperties() {
        if (messageProperties == null) {
            messageProperties = SpringContextHolder.getBean(MessageProperties.class);
        }
        return messageProperties;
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
        messageProperties = getMessageProperties();
        try {
            result = getApi().batchSend(messageProperties.getShiyuanUrl(), messageProperties.getShiyuanAccount(),
                    messageProperties.getShiyuanPwd(), phone, msg, true, "", "");
        } catch (Exception e) {
            // The error is only logged; result stays the empty string, which processResult reports
            // as ["0", ""].
            log.error(e.getMessage(), e);
        }
        return processResult(result);
    }

    /**
     * 处理接口回参
     * @param result
     * @return
     */
    private String[] processResult(String result) {
        // An empty reply splits into one empty line, so it takes the single-line failure branch
        // below.
        String[] arr = result.split("\\n");
        String[] re = new String[2];
        // With two or more lines the first must be exactly two comma-separated fields; otherwise
        // both elements stay null. For example "123,0\n456" gives ["1", "123,0 | 456"], while
        // "123,7\n456" gives ["0", "123,7"].
        if (arr.length > 1) {
            String[] responseArray = arr[0].split(",");
            if (responseArray.length == 2) {
                if ("0".equals(responseArray[1])) {
                    //发送成功
                    re[0] = "1";
                    re[1] = arr[0] + " | " + arr[1];
                } else {
                    //发送提交失败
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
