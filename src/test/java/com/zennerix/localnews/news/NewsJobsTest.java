package com.zennerix.localnews.news;

import com.zennerix.LocalnewsApplication;
import com.xxl.job.core.executor.XxlJobExecutor;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * News part jobs through the real context: the forum tasks as their scheduler runs them, the hot-post
 * read consumer through RabbitMQ.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = "common.config.enableRequestSign=false")
class NewsJobsTest {

    /** Runs a job the way xxl-job does: through the handler registered under its name. */
    private static void runJob(String name) throws Exception {
        XxlJobExecutor.loadJobHandler(name).execute();
    }

    @Test
    void calculatePostTaskRuns() throws Exception {
        runJob("calculatePostTask");
    }
}
