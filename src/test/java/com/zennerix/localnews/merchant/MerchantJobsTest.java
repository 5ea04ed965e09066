package com.zennerix.localnews.merchant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennerix.localnews.config.MyBatisConfiguration;
import com.zennerix.localnews.merchant.service.enums.LotteryStatusEnum;
import com.zennerix.localnews.merchant.service.task.LotteryAutoEnableCallback;
import com.xxl.job.core.biz.model.ReturnT;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The merchant part's lottery auto-enable callback (the once-task LotteryServiceImpl schedules at a
 * lottery's start time) against MariaDB.
 */
@SpringBootTest(classes = MerchantJobsTest.MerchantApp.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/merchant/*.xml"})
class MerchantJobsTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration(excludeName = {
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ReactiveElasticsearchRepositoriesAutoConfiguration"})
    @ComponentScan("com.zennerix.localnews.merchant.service.task")
    @Import(MyBatisConfiguration.class)
    static class MerchantApp {
    }

    private static final long PLANNED = 990001L;
    private static final long OFFLINE = 990002L;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private LotteryAutoEnableCallback lotteryAutoEnableCallback;

    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM merchant_lottery WHERE id IN (?, ?)", PLANNED, OFFLINE);
        jdbc.update("INSERT INTO merchant_lottery (id, status, enable) VALUES (?, ?, 1), (?, ?, 0)",
                PLANNED, LotteryStatusEnum.UNDER_PLANNING.getCode(), OFFLINE, LotteryStatusEnum.UNDER_PLANNING.getCode());
    }

    private Integer status(long id) {
        return jdbc.queryForObject("SELECT status FROM merchant_lottery WHERE id = ?", Integer.class, id);
    }

    @Test
    void plannedLotteryIsActivatedAtStartTime() {
        ReturnT<String> result = lotteryAutoEnableCallback.callback(PLANNED);
        assertEquals(ReturnT.SUCCESS_CODE, result.getCode());
        assertEquals(LotteryStatusEnum.ACTIVED.getCode(), status(PLANNED));
    }

    @Test
    void offlineLotteryStaysUnderPlanning() {
        lotteryAutoEnableCallback.callback(String.valueOf(OFFLINE));
        assertEquals(LotteryStatusEnum.UNDER_PLANNING.getCode(), status(OFFLINE));
    }

    @Test
    void missingLotteryFails() {
        assertEquals(ReturnT.FAIL_CODE, lotteryAutoEnableCallback.callback(990999L).getCode());
    }
}
