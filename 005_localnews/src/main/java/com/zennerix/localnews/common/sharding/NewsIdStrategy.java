/*
 * Picks one of ten shard tables by newsId, appending an underscore and newsId mod 10 to the base
 * name. The id comes from an INewsIdSharding object, a bare Long or a Map entry under newsId; any
 * other input is logged and the unchanged base name is returned.
 */
package com.zennerix.localnews.common.sharding;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.google.code.shardbatis.strategy.ShardStrategy;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据newsId分表策略
 */
public class NewsIdStrategy implements ShardStrategy{

    private final Logger LOGGER = LoggerFactory.getLogger(this.getClass());

// 对相应分表表名字更改
    public String getTargetTableName(String baseTableName, Object params, String mapperId) {
        if (params instanceof INewsIdSharding) {
            INewsIdSharding sharding = (INewsIdSharding) params;
            // A null or zero newsId is logged and falls through to the base table name.
            if (null != sharding.getNewsId() && sharding.getNewsId() != 0) {
                return getTableName(sharding.getNewsId(), baseTableName);
            } else {
                LOGGER.error("根据newsId进行分表，必须有值，实际值是:[{}],mapperId:[{}]", JSONObject.toJSONString(sharding), mapperId);
            }
        } else if (params instanceof Long){
            // A bare Long is used directly, even when zero, unlike the INewsIdSharding branch,
            // which rejects zero.
            return getTableName((Long)params, baseTableName);
        } else if (params instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String,Object> paramMap = (Map<String,Object>)params;
            Object targetParam = paramMap.get("newsId");
            // Only a Long value counts; an Integer under newsId, or a missing key, is logged and
            // falls back to the base name.
            if(targetParam instanceof Long){
                return getTableName((Long)targetParam, baseTableName);
            }else{
                LOGGER.error("根据newsId进行分表，Map类型参数中必须有键名为[newsId]的值，而且类型为Long");
            }
        } else {
            LOGGER.error("[{}][{}]已分表，参数支持[{}]或[Long]，请修改",mapperId,baseTableName,INewsIdSharding.class);
        }
        return  baseTableName;
    }

    /**
     * 对相应分表表名字更改
     */
    private String getTableName(Long userId, String baseTableName) {
        // Example: id 123 with base table news gives news_3; Java's remainder keeps the sign, so
        // -7 gives news_-7.
        return baseTableName + "_" + userId%10;
    }

}
