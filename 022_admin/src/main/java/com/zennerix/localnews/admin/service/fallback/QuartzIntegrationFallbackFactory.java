/*
 * Supplies the fallback for QuartzIntegrationService. For a failed call, create wraps the
 * failure's Throwable in an implementation whose methods first log the request's argument and then
 * log the Throwable with its stack trace. Seven of its nine methods return null. The two
 * optimization-notice methods instead return a 400 Bad Request response with the body "调用失败", so
 * their callers get a non-null result whose status marks the failure.
 */
package com.zennerix.localnews.admin.service.fallback;

import com.zennerix.localnews.param.AddPostClickCountParam;
import com.zennerix.localnews.admin.param.MonitorTaskBuildParam;
import com.zennerix.localnews.admin.param.OptimizationNoticeParam;
import com.zennerix.localnews.quartz.param.PublishNewsBuildParam;
import com.zennerix.localnews.admin.param.PushMsgBuildParam;
import com.zennerix.localnews.admin.service.QuartzIntegrationService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component("adminQuartzIntegrationFallbackFactory")
public class QuartzIntegrationFallbackFactory implements FallbackFactory<QuartzIntegrationService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(QuartzIntegrationFallbackFactory.class);
    @Override
    public QuartzIntegrationService create(Throwable throwable) {
        // The returned instance captures throwable, so all nine methods report the same cause for
        // the call that failed.
        return new QuartzIntegrationService() {
            @Override
            public ResponseEntity<String> addMonitor(MonitorTaskBuildParam param) {
                // Logs the parameter object first, so the failed task request appears in the log
                // just before the error it produced.
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> removeMonitor(Long monitorId) {
                // Methods that take only an id log it through a placeholder, e.g. "monitorId:42",
                // before logging the exception.
                LOGGER.error("monitorId:{}",monitorId);
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> addPublish(PublishNewsBuildParam param) {
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> addPush(PushMsgBuildParam param) {
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> removePush(Long messageId) {
                LOGGER.error("messageId:{}",messageId);
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> createPostClickTask(AddPostClickCountParam param) {
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> removePostClickTask(Long postId) {
                LOGGER.error(postId.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return null;
            }

            @Override
            public ResponseEntity<String> sendOptimizationNotice(OptimizationNoticeParam param) {
                LOGGER.error(param.toString());
                LOGGER.error(throwable.getMessage(),throwable);
                // Unlike the task methods above, this returns a non-null 400 response, so a caller
                // that checks the status code sees the failure without needing a null check.
                return new ResponseEntity<>("调用失败",HttpStatus.BAD_REQUEST);
            }

            @Override
            public ResponseEntity<String> deleteOptimizationNotice(OptimizationNoticeParam param) {
                // Only the notice's id is logged here, not the whole parameter object as in
                // sendOptimizationNotice.
                LOGGER.error(param.getId().toString());
                LOGGER.error(throwable.getMessage(),throwable);
                return new ResponseEntity<>("调用失败",HttpStatus.BAD_REQUEST);
            }
        };
    }
}
