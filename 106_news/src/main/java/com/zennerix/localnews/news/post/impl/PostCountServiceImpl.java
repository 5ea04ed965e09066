/*
 * Computes the read count shown for a post. The base number is the configured global user count
 * multiplied by a random percentage drawn from the recommended or the normal configured range. The
 * final count grows the base by one tenth of log2 of the real count and then adds the real count
 * itself. A new random base is drawn on every call that does not pass one in.
 */
package com.zennerix.localnews.news.post.impl;

import com.zennerix.localnews.news.config.PostCountProperties;
import com.zennerix.localnews.news.post.PostCountService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("postCountServiceImplV2")
public class PostCountServiceImpl implements PostCountService {

    private static final Logger log = LoggerFactory.getLogger(PostCountServiceImpl.class);

    private final PostCountProperties postCountProperties;

    private static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100);

    @Override
    public int getInitialBasicNum(String areaCode, boolean isRecommend) {
        // 目前不区分区域, 统一使用全局用户数
        BigDecimal localUserNum = postCountProperties.getDefaultGlobalUserNum();
        int start, end;
        if (isRecommend) {
            start = postCountProperties.getMinRecommendDefaultInitialBasicNumRate();
            end = postCountProperties.getMaxRecommendDefaultInitialBasicNumRate();
        } else {
            start = postCountProperties.getMinDefaultInitialBasicNumRate();
            end = postCountProperties.getMaxDefaultInitialBasicNumRate();
        }
        // The upper bound of nextInt is exclusive, so +1 includes end; for example a range of 3 to
        // 5 yields 3, 4 or 5.
        int rate = RandomUtils.nextInt(start, end + 1);
        // Example: 10000 users at rate 5 gives 10000*5/100 = 500, with any fraction cut off.
        return localUserNum.multiply(BigDecimal.valueOf(rate)).divide(ONE_HUNDRED, 0, RoundingMode.DOWN).intValue();
    }

    @Override
    public int getInitialBasicNum(String areaCode, Byte isRecommend) {
        // Only a Byte equal to 1 counts as recommended; null or any other value uses the normal
        // range.
        return getInitialBasicNum(areaCode, Objects.equals(isRecommend, (byte) 1));
    }

    @Override
    public int getFinalClickCount(int realClickCount, String areaCode, boolean isRecommend) {
        // Because a fresh base is drawn on each call, the same real count can give different
        // results.
        return getFinalClickCount(realClickCount, getInitialBasicNum(areaCode, isRecommend));
    }

    @Override
    public int getFinalClickCount(int realClickCount, int initialBasicNum) {
        try {
            BigDecimal initialBasicNumCal = BigDecimal.valueOf(initialBasicNum);
            BigDecimal log2RealClickCount;
            if (realClickCount > 0) {
                // log2 is computed as ln(n)/ln(2) and cut to 10 decimals; a count of 0 or below
                // uses 0, which also avoids the log of 0.
                log2RealClickCount = BigDecimal.valueOf(Math.log(realClickCount)  / Math.log(2)).setScale(10, RoundingMode.DOWN);
            } else {
                log2RealClickCount = BigDecimal.ZERO;
            }
            BigDecimal realClickCountCal = BigDecimal.valueOf(realClickCount);

            // Example: base 500, real 8; log2 8 = 3, 1 + 3/10 = 1.3, 500*1.3 = 650, plus 8 gives
            // 658, with any fraction dropped by intValue.
            return initialBasicNumCal.multiply(BigDecimal.ONE
                    .add(log2RealClickCount.divide(BigDecimal.TEN, 10, RoundingMode.DOWN)))
                    .add(realClickCountCal).intValue();
        } catch (Exception e) {
            log.error("计算阅读量失败，realClickCount: {}, initialBasicNum: {}", realClickCount, initialBasicNum, e);
            // Any failure is logged and shown as 0 instead of being rethrown.
            return 0;
        }
    }

    public PostCountServiceImpl(PostCountProperties postCountProperties) {
        this.postCountProperties = postCountProperties;
    }
}
