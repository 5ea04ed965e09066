/*
 * Supplies the fallback for NewsFeignService. When a call to the news service fails, Feign's
 * Hystrix support passes the cause to create, and the returned stub stands in for the real client.
 * Each stub method only logs and returns, so the caller gets neither an exception nor a result for
 * the failed call.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.NewsFeignService;
import com.zennerix.localnews.admin.param.MonitorTaskBuildParam;
import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.admin.param.PublishNewsBuildParam;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻服务接口 降级处理
 */
@Component
public class NewsFallbackFactory implements FallbackFactory<NewsFeignService> {

    private static final Logger log = LoggerFactory.getLogger(NewsFallbackFactory.class);

    /**
     * A new stub is built for each failure, so every method can log the throwable that made that
     * particular call fail.
     */
    @Override
    public NewsFeignService create(Throwable throwable) {
        return new NewsFeignService() {

            @Override
            public void updateNewsReplyStatus() {
                log.error("updateNewsReplyStatus");
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void syncUser() {
                log.error("syncUser");
                log.error(throwable.getMessage(), throwable);
            }

            // The ids the caller passed are logged before the stack trace, so a failed reply
            // deletion can be traced to its reply, user and news item.
            @Override
            public void delReply(Long replyId, Long userId, Long newsId) {
                log.error("replyId:[{}],userId:[{}],newsId:[{}]", replyId, userId, newsId);
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void transcodePostVideo(Long postId){
                log.error("transcodePostVideo error, postId:[{}]", postId);
                log.error(throwable.getMessage(), throwable);
            }

            // From here on the stubs log only the throwable. Their parameters are not written, so
            // a failed monitor, publish or notice request cannot be identified from this log.
            @Override
            public void addMonitor(MonitorTaskBuildParam param) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void removeMonitor(Long indexId) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void addPublish(PublishNewsBuildParam param) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void addOptimizationNotice(OptimizationNoticeParam param) {
                log.error(throwable.getMessage(), throwable);
            }

            @Override
            public void removeOptimizationNotice(Long id) {
                log.error(throwable.getMessage(), throwable);
            }
        };
    }

}
