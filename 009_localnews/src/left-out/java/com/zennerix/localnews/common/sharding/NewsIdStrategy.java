/*
 * Picks the physical table for a mapper call by appending a shard suffix derived from a news id to
 * the base table name. The id comes from an INewsIdSharding object, a bare Long, or the Long
 * stored under key newsId in a Map. Every other case logs an error and routes the call to the
 * unsuffixed base table.
 */
package com.zennerix.localnews.common.sharding;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.newidea.component.JSON;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewsIdStrategy implements ShardStrategy {
    /**
     * Non-static and named by getClass, so each instance holds its own logger and a subclass logs
     * under its own name.
     */
    private final Logger LOGGER = LoggerFactory.getLogger(this.getClass());

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof INewsIdSharding) {
            INewsIdSharding sharding = (INewsIdSharding) params;
            // Null and 0 are refused on this path only; the bare Long path below passes 0 through
            // to suffix _0.
            if (sharding.getNewsId() != null && sharding.getNewsId() != 0) {
                return getTableName(sharding.getNewsId(), baseTableName);
            } else {
                LOGGER.error("根据newsId进行分表，必须有值，实际值是:[{}],mapperId:[{}]", JSON.toJSONString(sharding), mapperId);
            }
        } else if (params instanceof Long) {
            return getTableName((Long) params, baseTableName);
        } else if (params instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) params;
            Object newsId = paramMap.get("newsId");
            // An Integer stored under newsId fails this check and falls back to the base table.
            if (newsId instanceof Long) {
                return getTableName((Long) newsId, baseTableName);
            } else {
                LOGGER.error("根据newsId进行分表，Map类型参数中必须有键名为[newsId]的值，而且类型为Long");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改", mapperId, baseTableName, INewsIdSharding.class);
        }
        return baseTableName;
    }

    private String getTableName(Long userId, String baseTableName) {
        // For a non-negative id the suffix is its last decimal digit: id 1234 on base news gives
        // news_4.
        return baseTableName + "_" + userId % 10;
    }
}
