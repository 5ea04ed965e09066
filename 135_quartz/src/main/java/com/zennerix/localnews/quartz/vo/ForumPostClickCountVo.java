package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 帖子点击数
 */
@Data
public class ForumPostClickCountVo {

    private Long id;
    private Integer clickCount;
    private Integer status;
}
