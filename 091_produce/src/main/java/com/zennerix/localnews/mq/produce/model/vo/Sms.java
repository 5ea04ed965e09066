/*
 * Lombok bean for one SMS send record: number, type, code, content, state, response, ip, and the
 * send, response and creation times.
 */
package com.zennerix.localnews.mq.produce.model.vo;

import java.util.Date;

import lombok.Data;

/**
 * 短信发送记录（表 sms）
 */
@Data
public class Sms {

    private Long id;

    private String phone;

    private Byte smsType;

    private String code;

    private String content;

    private Byte state;

    private String resp;

    private String ip;

    private Date sendTime;

    private Date respTime;

    private Date createTime;
}
