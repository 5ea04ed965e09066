package com.zennerix.localnews.message.dto;

/**
 * @Title: SendSmsResultDTO
 * @Description: 发送短信结果
 */
public class SendSmsResultDTO {
}
