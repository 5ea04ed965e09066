/*
 * Routes a mapper call to a per-category table keyed by kind id. The id comes from an
 * IKindIdSharding object, a bare Long, or the Long stored under key kindId in a Map. Seven listed
 * kind ids each get their own table, and every other id shares one overflow table. Unsupported
 * input logs an error and returns the base table.
 */
package com.zennerix.localnews.common.sharding;

import com.zennerix.localnews.common.vo.IKindIdSharding;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KindIdStrategy implements ShardStrategy {
    private static final Logger LOGGER = LoggerFactory.getLogger(KindIdStrategy.class);

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof IKindIdSharding) {
            IKindIdSharding sharding = (IKindIdSharding) params;
            // Null and 0 are refused only on this path; a bare Long 0 reaches getTableName and
            // lands in the overflow table.
            if (sharding.getKindId() != null && sharding.getKindId() != 0) {
                return getTableName(sharding.getKindId(), baseTableName);
            } else {
                LOGGER.error("根据kindId进行分表，必须有值，实际值是0");
            }
        } else if (params instanceof Long) {
            return getTableName((Long) params, baseTableName);
        } else if (params instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) params;
            Object newsId = paramMap.get("kindId");
            if (newsId instanceof Long) {
                return getTableName((Long) newsId, baseTableName);
            } else {
                LOGGER.error("根据kindId进行分表，Map类型参数中必须有键名为[kindId]的值，而且类型为Long");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改", mapperId, baseTableName, IKindIdSharding.class);
        }
        return baseTableName;
    }

    private String getTableName(Long kindId, String baseTableName) {
        // The list is rebuilt on every call. contains compares with Long.equals, so kind 20 on
        // base news gives news_20, while kind 5 gives news_other.
        List<Long> kindList = new ArrayList<>();
        kindList.add(32L);
        kindList.add(20L);
        kindList.add(18L);
        kindList.add(14L);
        kindList.add(69L);
        kindList.add(27L);
        kindList.add(22L);
        if (kindList.contains(kindId)) {
            return baseTableName + "_"  + kindId;
        } else {
            return baseTableName + "_other";
        }
    }
}
