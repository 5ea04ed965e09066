/*
 * Splits data by user id into ten tables, using the id's last decimal digit. The id is read from
 * an IUserIdSharding object, a bare Long, or the Long stored under key userId in a Map. Anything
 * else logs an error and leaves the base table name.
 */
package com.zennerix.localnews.common.sharding;

import com.zennerix.localnews.common.vo.IUserIdSharding;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserIdStrategy implements ShardStrategy {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserIdStrategy.class);

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof IUserIdSharding) {
            IUserIdSharding sharding = (IUserIdSharding) params;
            // Only null is refused, so user id 0 goes to suffix _0.
            if (sharding.getUserId() != null) {
                return getTableName(sharding.getUserId(), baseTableName);
            } else {
                LOGGER.error("根据userId进行分表，必须有值");
            }
        } else if (params instanceof Long) {
            return getTableName((Long) params, baseTableName);
        } else if (params instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) params;
            Object userId = paramMap.get("userId");
            if (userId instanceof Long) {
                return getTableName((Long) userId, baseTableName);
            } else {
                LOGGER.error("根据userId进行分表，Map类型参数中必须有键名为[userId]的值，而且类型为Long");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改", mapperId, baseTableName, IUserIdSharding.class);
        }
        return baseTableName;
    }

    private String getTableName(Long userId, String baseTableName) {
        // Non-negative ids give suffixes 0 to 9; for example, user 1057 on base fav gives fav_7.
        return baseTableName + "_" + userId % 10;
    }
}
