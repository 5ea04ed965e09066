/*
 * Turns a province value directly into a table suffix for sharded mapper calls. The value comes
 * from an IProvicneSharding object, a bare Long, or the Long stored under key province in a Map.
 * Other inputs log an error and fall back to the base table.
 */
package com.zennerix.localnews.common.sharding;

import com.zennerix.localnews.common.vo.IProvicneSharding;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProvinceStrategy implements ShardStrategy {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProvinceStrategy.class);

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof IProvicneSharding) {
            IProvicneSharding sharding = (IProvicneSharding) params;
            // Null and 0 are refused here; the bare Long and Map paths pass any value through.
            if (sharding.getProvince() != null && sharding.getProvince() != 0) {
                return getTableName(sharding.getProvince(), baseTableName);
            } else {
                LOGGER.error("根据province进行分表，必须有值，实际值是0");
            }
        } else if (params instanceof Long) {
            return getTableName((Long) params, baseTableName);
        } else if (params instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) params;
            Object province = paramMap.get("province");
            if (province instanceof Long) {
                return getTableName((Long) province, baseTableName);
            } else {
                LOGGER.error("根据province进行分表，Map类型参数中必须有键名为[province]的值，而且类型为Long");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改", mapperId, baseTableName, IProvicneSharding.class);
        }
        return baseTableName;
    }

    private String getTableName(Long province, String baseTableName) {
        // There is no range check or modulo: province 44 on base news gives news_44, so a table
        // must exist for every value used.
        return baseTableName + "_"  + province;
    }
}
