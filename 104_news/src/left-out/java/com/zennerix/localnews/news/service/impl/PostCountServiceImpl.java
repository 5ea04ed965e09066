/*
 * Estimates display counts for posts. An initial base is a random percentage of a user population,
 * and the final count scales that base by the logarithm of the real clicks, then adds the real
 * clicks. The population is a configured global default or, for a usable area code, a configured
 * local default plus that area's registered users from UserIntegrationService. The rate bounds
 * come from PostCountProperties and differ for recommended posts.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.PostCountProperties;
import com.zennerix.localnews.news.service.PostCountService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 帖子纪录的数目控制
 */
@Service
@Slf4j
@AllArgsConstructor
public class PostCountServiceImpl implements PostCountService {
    private final PostCountProperties postCountProperties;

    /**
     * Rates are whole percentages, so the product is divided by this; 2000 users at rate 15 gives
     * 2000 * 15 / 100 = 300, rounded toward zero.
     */
    private static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100L);
    private final UserIntegrationService userIntegrationService;


    /**
     * 获取浏览量初始值
     *
     * @param areaCode
     * @param isRecommend
     * @return
     */
    @Override
    public long getInitialBasicNum(String areaCode, boolean isRecommend) {
        // 获取基准数
        BigDecimal localUserNum = postCountProperties.getDefaultGlobalUserNum();
        if (StringUtils.isNotBlank(areaCode)) {
            // Only the first comma-separated code is used; for ",x" the first part is empty, so
            // the global default stays.
            if (areaCode.contains(",")) {
                areaCode = areaCode.split(",")[0];
            }
            if (StringUtils.isNotBlank(areaCode)) {
                localUserNum = postCountProperties.getDefaultLocalUserNum();
                localUserNum = localUserNum.add(BigDecimal.valueOf(userIntegrationService.getRegisterUserCount(areaCode)));
            }
        }
        // 获取概率
        int startNum, endNum;
        if (isRecommend) {
            startNum = postCountProperties.getMinRecommendDefaultInitialBasicNumRate();
            endNum = postCountProperties.getMaxRecommendDefaultInitialBasicNumRate();
        } else {
            startNum = postCountProperties.getMinDefaultInitialBasicNumRate();
            endNum = postCountProperties.getMaxDefaultInitialBasicNumRate();
        }
        // 随机概率
        int rate = RandomUtils.nextInt(startNum, endNum + 1);
        // 计算初始值
        return localUserNum.multiply(BigDecimal.valueOf(rate)).divide(ONE_HUNDRED, 0, RoundingMode.DOWN).longValue();
    }

    /**
     * 获取浏览量初始值
     *
     * @param areaCode
     * @param isRecommend
     * @return
     */
    @Override
    public long getInitialBasicNum(String areaCode, Byte isRecommend) {
        // Only the byte value 1 counts as recommended; null and any other value do not.
        return getInitialBasicNum(areaCode, Objects.equals(isRecommend, (byte) 1));
    }

    /**
     * Draws a fresh random base on each call, so repeated calls with the same arguments can return
     * different counts.
     */
    @Override
    public long getFinalClickCount(long realClickCount, String areaCode, boolean isRecommend) {
        return this.getFinalClickCount(realClickCount, this.getInitialBasicNum(areaCode, isRecommend));
    }

    @Override
    public long getFinalClickCount(long realClickCount, long initialBasicNum) {
        try {
            BigDecimal initialBasicNumCal = BigDecimal.valueOf(initialBasicNum);
            BigDecimal log2RealClickCount;
            // A zero or negative click count skips the logarithm, giving just base plus clicks;
            // for 1024 clicks and base 300 the log is 10, so 300 * (1 + 10 / 10) + 1024 = 1624,
            // with any fraction dropped by longValue.
            if (realClickCount > 0) {
                log2RealClickCount = BigDecimal.valueOf(Math.log(realClickCount) / Math.log(2.0)).setScale(10, RoundingMode.DOWN);
            } else {
                log2RealClickCount = BigDecimal.ZERO;
            }
            BigDecimal realClickCountCal = BigDecimal.valueOf(realClickCount);
            // 最终阅读量=初始量*[1+log2发帖当前阅读数/10]+阅读数
            return initialBasicNumCal.multiply(BigDecimal.ONE.add(log2RealClickCount.divide(BigDecimal.TEN, 10, RoundingMode.DOWN))).add(realClickCountCal).longValue();
        } catch (Exception e) {
            // Any failure is logged and reported as 0 instead of reaching the caller.
            log.error("计算阅读量失败，realClickCount: {}, initialBasicNum: {}", realClickCount, initialBasicNum, e);
            return 0L;
        }
    }
}
