/*
 * Builds order numbers as prefix, a 17-digit local timestamp and a zero-padded 6-digit random
 * number (000000 to 999999), so the result is always the prefix length plus 23 characters; a null
 * prefix counts as empty.
 */
package com.zennerix.localnews.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 订单号生成: 前缀 + 毫秒级时间 + 6位随机数
 */
public class NidGeneratorUtil {

    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    private NidGeneratorUtil() {
    }

    public static String getOrderNo(String prefix) {
        return (prefix == null ? "" : prefix) + LocalDateTime.now().format(FORMATTER)
                + String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
    }
}
