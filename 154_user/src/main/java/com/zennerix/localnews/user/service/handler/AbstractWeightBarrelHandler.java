/*
 * Base for ordered recommendation handlers. support runs a JavaScript formula from configuration
 * against the user id and area code to decide whether the handler applies; the formula is chosen
 * by the subclass's weight key. handle delegates to the subclass's doHandle and then stores or
 * clears the user's already-recommended set in Redis. The param passed to both methods must be a
 * NativeRecommendContext, because each method casts it to that type.
 */
package com.zennerix.localnews.user.service.handler;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.properties.RecommendProperties;
import com.zennerix.localnews.user.service.intefaces.BarrelHandler;
import com.zennerix.localnews.user.service.intefaces.WeightSupport;
import com.zennerix.localnews.user.vo.RecommendNative;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.BaseParam;

import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public abstract class AbstractWeightBarrelHandler<T extends BaseParam> implements BarrelHandler<BaseParam>,
        WeightSupport {
    private static final Logger log = LoggerFactory.getLogger(AbstractWeightBarrelHandler.class);

    @Autowired
    protected RecommendProperties recommendProperties;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private RedisSetAdapter redisSetAdapter;

    @SuppressWarnings("unchecked")
    @Override
    public <R> R handle(final BaseParam baseParam) {
        // This cast to the type parameter is not checked at runtime, so a param of the wrong
        // subtype only fails later, where T's members are used.
        T param = (T) baseParam;
        R result = doHandle(param);
        // 处理推荐后的逻辑
        processAfter(param);
        return result;
    }

    protected abstract <R> R doHandle(final T param);

    /***
     * 处理推荐后的结果集：有结果时记入已推荐缓存，无结果时清除该缓存
     *
     * @param baseParam
     */
    private void processAfter(T baseParam) {
        NativeRecommendContext param = (NativeRecommendContext) baseParam;
        List<RecommendNative> recommendNativeList = param.getResult();
        // The key includes both the category and the user id, so each recommendation category
        // keeps a separate recommended set per user.
        KeyGenerator recommendKey = RedisConfig.USER_RECOMMEND.copy()
                .appendKey("recommended")
                .appendKey(param.getRecommendCategory())
                .appendKey(param.getUserId())
                ;

        // A non-empty result adds every item to the set and resets its expiry to the configured
        // cache interval. An empty or null result deletes the key, so the next round starts with
        // no recommended history.
        if (!CollectionUtils.isEmpty(recommendNativeList)) {
            redisSetAdapter.add(recommendKey,
                    recommendNativeList.parallelStream()
                            .toArray());
            //设置过期时间
            redisSetAdapter.expire(recommendKey, recommendProperties.getCacheInterval());
        }else {
            redisSetAdapter.remove(recommendKey);
        }
    }

    @Override
    public Boolean support(BaseParam baseParam) {
        NativeRecommendContext param = (NativeRecommendContext) baseParam;
        Long userId = param.getUserId();
        //区域编码
        String areaCode = param.getCurrentAreaCode();
        return getResultFromJs(areaCode, userId);
    }

    /**
     * 获取JS结果集的返回值
     * 将公式计算交给JS模块执行
     *
     * @param areaCode
     * @param userId
     */
    private Boolean getResultFromJs(String areaCode, Long userId) {
        // The formula is looked up by this subclass's supportWeight key. A missing entry becomes
        // an empty string, so by default the handler applies.
        String formula = recommendProperties.getFormula()
                .getOrDefault(supportWeight(), "")
                .toString();
        if (StringUtils.isBlank(formula)) {
            return true;
        }
        ScriptEngineManager sem = new ScriptEngineManager();
        ScriptEngine engine = sem.getEngineByExtension("js");
        // The script sees userId and areaCode as globals. For example, the formula userId > 100
        // with userId 7 evaluates to false, so this handler is skipped.
        engine.put("userId", userId);
        engine.put("areaCode", areaCode);
        Object result = null;
        try {
            result = engine.eval(formula);
        } catch (ScriptException e) {
            log.error("js脚本执行错误,内容为:[{}]", formula);
        }
        // The formula must evaluate to a boolean; any other result type makes this cast throw
        // ClassCastException.
        return (Boolean) result;
    }

    @Override
    public int getOrder() {
        // The order is looked up in HandlerOrder by the concrete subclass, so subclasses need no
        // override.
        return HandlerOrder.get(getClass());
    }
}
