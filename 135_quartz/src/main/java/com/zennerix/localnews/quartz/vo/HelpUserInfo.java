package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 求助用户信息
 */
@Data
public class HelpUserInfo {

    private Long userId;
    private String nickname;
    private String headImg;
}
