/*
 * Lombok @Data record of one sent SMS: phone, type, code and content, state, sender IP, response
 * text and its timestamps.
 */
package com.zennerix.localnews.msg.vo;

import lombok.Data;

import java.util.Date;

/**
 * 短信发送记录(sms)
 */
@Data
public class Sms {

    private Long id;

    private String phone;

    private Byte smsType;

    private String code;

    private String content;

    private Byte state;

    private String ip;

    private String resp;

    private Date sendTime;

    private Date respTime;

    private Date createTime;
}
