/*
 * Supplies the fallback for the msg-service Feign client: when a remote call fails, Feign's
 * Hystrix support passes the cause to create and then invokes the same method on the returned
 * object. Every method of that object logs its arguments and then the throwable with its stack
 * trace at error level. It then returns normally, so a failed push or statistic call never raises
 * an exception to the caller and is not retried. Each call to create yields a new anonymous
 * instance that closes over that one throwable.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.news.param.VideoBlackParam;
import com.zennerix.localnews.news.param.VideoShareParam;
import com.zennerix.localnews.news.param.VideoViewParam;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @program: localnews
 * @description: msg服务调用包装类（失败处理）
 */
@Component
public class PushMsgSupplyFallbackFactory implements FallbackFactory<PushMsgSupplyFeignService> {
    /**
     * Shared by all fallback instances; logging is the only side effect of any fallback method.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(PushMsgSupplyFallbackFactory.class);

    /**
     * Keeps no state besides the captured throwable, so building one per failure costs only the
     * allocation.
     */
    @Override
    public PushMsgSupplyFeignService create(final Throwable throwable) {
        return new PushMsgSupplyFeignService() {
            @Override
            public void pushMsg(final PushMessage pushMessage) {
                LOGGER.error("videoShareConsume,参数:{}", pushMessage);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushShareData(final Long userId, final Long newsId) {
                // The same label text recurs in several sibling methods, so the logged userId and
                // newsId, not the label, show which call failed.
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushViewData(final Long userId, final Long newsId) {
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushActiveViewData(final Long userId, final Long newsId) {
                LOGGER.error("pushActiveViewData,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushNewClickData(final Long userId, final Long newsId) {
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushCollectData(final Long userId, final Long newsId, final Byte type) {
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{},type:{}", userId, newsId, type);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushCommentData(final Long userId, final Long newsId) {
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushVideoBlackData(final VideoBlackParam videoBlackParam) {
                // The whole parameter object appears through its toString, so what the log shows
                // depends on that class.
                LOGGER.error("videoShareConsume,参数:{}", videoBlackParam);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushVideoShareData(final VideoShareParam videoShareParam) {
                LOGGER.error("videoShareConsume,参数:{}", videoShareParam);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushVideoViewData(final VideoViewParam videoViewParam) {
                LOGGER.error("videoShareConsume,参数:{}", videoViewParam);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushVideoCommentData(final Long userId, final Long newsId) {
                LOGGER.error("videoShareConsume,参数:userId:{},newsId:{}", userId, newsId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushPostRecommededData(final Long userId, final List<Long> postIds) {
                // The postIds list is printed in full, so a long list makes one long log line.
                LOGGER.error("pushPostRecommededData,参数:userId:{},postIds:{}", userId, postIds);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushPostActiveViewData(final Long userId, final Long postId) {
                LOGGER.error("pushPostActiveViewData,参数:userId:{},postIds:{}", userId, postId);
                LOGGER.error(throwable.getMessage(), throwable);
            }

            @Override
            public void pushPostClickData(final Long userId, final Long postId) {
                // Here the postIds label holds the single postId value.
                LOGGER.error("pushPostClickData,参数:userId:{},postIds:{}", userId, postId);
                LOGGER.error(throwable.getMessage(), throwable);
            }
        };
    }
}
