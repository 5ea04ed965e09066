/*
 * Chooses the shardbatis target table by appending an area code to the base table name, taking the
 * code from a Long parameter or from a Map's "areaCode" entry. Otherwise it logs an error and uses
 * the base table.
 */
package com.zennerix.localnews.common.sharding;

import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据位置分表
 * 参数支持java.lang.Long类型或Map类型，key值为areaCode
 */
public class AreaCodeStrategy implements ShardStrategy {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserIdStrategy.class);

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof Long) {
            return getTableName((Long) params, baseTableName);
        }
        if (params instanceof Map) {
            Map<String, Object> paramMap = (Map) params;
            Object userId = paramMap.get("areaCode");
            // Only a Long counts, so an Integer or String value here falls through to the base
            // table.
            if (userId instanceof Long) {
                return getTableName((Long) userId, baseTableName);
            }
            //未找到分表参数
            LOGGER.error("根据areaCode进行分表，Map类型参数中必须有键名为[areaCode]的值，而且类型为Long");
        } else {
            //未分表
            LOGGER.error("[{}][{}]已分表，参数支持[Long]，请修改", mapperId, baseTableName);
        }
        return baseTableName;
    }

    private String getTableName(Long areaCode, String baseTableName) {
        // For example, base "news" with area code 310100 gives "news_310100".
        return baseTableName + "_" + areaCode;
    }
}
