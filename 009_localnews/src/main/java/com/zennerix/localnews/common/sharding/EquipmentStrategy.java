/*
 * Chooses a shard table from a string device id, which comes from an IEquipmentSharding object, a
 * bare String, or the String stored under key id in a Map. The id's hash picks one of ten suffixed
 * tables. Any other input logs an error and keeps the base table name.
 */
package com.zennerix.localnews.common.sharding;

import com.zennerix.localnews.common.vo.IEquipmentSharding;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EquipmentStrategy implements ShardStrategy {
    private static final Logger LOGGER = LoggerFactory.getLogger(EquipmentStrategy.class);

    @Override
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof IEquipmentSharding) {
            IEquipmentSharding sharding = (IEquipmentSharding) params;
            // Only null is refused here; any non-null string is hashed.
            if (sharding.getId() != null) {
                return getTableName(sharding.getId(), baseTableName);
            } else {
                LOGGER.error("根据设备id进行分表，必须有值");
            }
        } else if (params instanceof String) {
            return getTableName((String) params, baseTableName);
        } else if (params instanceof Map) {
            Map<String, Object> paramMap = (Map<String, Object>) params;
            Object id = paramMap.get("id");
            if (id instanceof String) {
                return getTableName((String) id, baseTableName);
            } else {
                LOGGER.error("根据设备id进行分表，Map类型参数中必须有键名为[id]的值，而且类型为String");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改", mapperId, baseTableName, IEquipmentSharding.class);
        }
        return baseTableName;
    }

    private String getTableName(String id, String baseTableName) {
        // String.hashCode is fixed by the language spec, so a given id always maps to the same
        // table: id abc hashes to 96354, giving suffix _4.
        int hashcode = Math.abs(id.hashCode());
        return baseTableName + "_"  + hashcode % 10;
    }
}
