/*
 * Publishes one news item when its one-off job fires, then drops the cached top-news lists it may
 * appear in. run reads a PublishNewsBuildParam from the "parameter" entry of the job's parameter
 * map and calls publishNews on the integration service with its news id. It then passes the item's
 * comma-separated area codes to the cache cleaner. With area codes, one area-scoped key per code
 * is removed; without them, the whole-country list key is removed. Both branches of run report
 * success.
 */
package com.zennerix.localnews.quartz.runtime;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.integration.NewsIntegrationService;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时任务处理，发布新闻并清除置顶新闻列表的缓存
 */
@Component
public class PublishNewsTask extends AbstractRuntimeJob {
    private Logger logger =  LoggerFactory.getLogger(this.getClass());
    @Autowired
    private RedisStringAdapter redisStringAdapter;

    @Autowired
    private NewsIntegrationService newsIntegrationService;

    public PublishNewsTask() {
        super("newsPublish", "once");
        super.setCount(0);
    }

    @Override
    protected Message run() {
        logger.debug("定时新闻发布开始执行:", JSON.toJSONString(this));
        Map<String, Object> paramMap = this.getParam();
        logger.debug(JSON.toJSONString(paramMap));
        if (null != paramMap) {
            PublishNewsBuildParam param = (PublishNewsBuildParam) this.getParam()
                    .get("parameter");
            String areaCodes = param.getAreaCodes();
            Long newsId = param.getNewsId();
            // The cache removal runs only after publishNews returns, so an exception thrown while
            // publishing leaves the cached lists untouched.
            newsIntegrationService.publishNews(newsId);
            clearRedisCacheOfTopNewsList(areaCodes);
            logger.info("id为{}的新闻发布成功",newsId);
            return Message.build(true);
        }
        return Message.build(true);
    }

    //清理首页置顶新闻列表的缓存 Redis中的Key: 为新闻所属的区域  值为: 置顶新闻
    private void clearRedisCacheOfTopNewsList(String areaCodeStr) {
        logger.info("清除首页置顶新闻列表缓存开始执行:");
        if (StringUtils.isNotEmpty(areaCodeStr)) {
            // Codes are used exactly as split, with no trimming, so "330100,330200" removes two
            // keys, each being the area list key with one code appended.
            String[] areaCodes = areaCodeStr.split(",");
            for (String areaCode : areaCodes) {
                // appendKey is applied to copy() of the shared constant rather than to the
                // constant itself, once for each area code.
                KeyGenerator keyGenerator = RedisConfig.TOP_NEW_OF_AREA_LIST.copy().appendKey(areaCode);
                redisStringAdapter.remove(keyGenerator);
            }
        } else {
            redisStringAdapter.remove(RedisConfig.TOP_NEW_OF_WHOLE_COUNTRY_LIST);
        }
    }
}
