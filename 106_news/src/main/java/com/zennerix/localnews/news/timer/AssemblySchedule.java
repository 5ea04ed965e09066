/*
 * Once the application has started, fetches the news detail page template from OSS and stores it
 * through NewsTemplateConst.setNewsTemplate, then fetches it again every five minutes on one named
 * background thread so that template changes take effect without a restart.
 */
package com.zennerix.localnews.news.timer;

import com.zennerix.localnews.news.constant.NewsTemplateConst;
import com.zennerix.newidea.component.oss.service.AliyunOSSService;
import com.zennerix.newidea.component.thread.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lombok.val;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class AssemblySchedule implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(AssemblySchedule.class);

    private final AliyunOSSService aliyunOSSService;

    @Override
    public void run(ApplicationArguments args) {
        // With a single worker thread, runs never overlap: a fetch that takes longer than five
        // minutes delays the next run rather than running beside it.
        val poolExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("fetch_template"));

        // The first run starts at once, then repeats every 5 minutes. An exception thrown by a
        // run cancels all later runs.
        poolExecutor.scheduleAtFixedRate(() -> {
            String content = aliyunOSSService.getOssContentByPath("news/detail.html");
            log.info("获取的模板内容为:{}", content);
            // Each successful run replaces the stored template with exactly what the OSS call
            // returned.
            NewsTemplateConst.setNewsTemplate(content);
        }, 0, 5, TimeUnit.MINUTES);

    }

    public AssemblySchedule(AliyunOSSService aliyunOSSService) {
        this.aliyunOSSService = aliyunOSSService;
    }
}
