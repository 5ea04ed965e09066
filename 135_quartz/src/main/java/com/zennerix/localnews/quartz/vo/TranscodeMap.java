package com.zennerix.localnews.quartz.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 视频转码映射
 */
@Data
public class TranscodeMap {

    private Long postId;
    private String originUrl;
    private String destUrl;
}
