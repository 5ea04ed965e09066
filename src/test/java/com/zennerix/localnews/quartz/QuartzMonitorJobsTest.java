/*
 * Saves news monitors through the console's HTTP route and checks the Quartz jobs that result, one
 * per monitor index, keyed by NewsMonitorTask.jobKey(indexId). The program runs on a real random
 * port, and the ribbon server list points the console's Feign calls back at that port. The monitor
 * and index ids are read back from the database by the monitor's unique name. runOnce triggers an
 * index's job, polls t_quartz_log until the run is logged, and returns the monitor's status and
 * message. Removal through the console must take the jobs away again.
 */
package com.zennerix.localnews.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.quartz.runtime.NewsMonitorTask;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * News monitors saved in the admin console (api/admin/news/monitor) get one Quartz task per index through the
 * quartz part's routes (a real port, so the console's Feign calls reach the program itself).
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"ribbon.listOfServers=127.0.0.1:${local.server.port}", "newidea.schedule.cron-jobs-enabled=false"})
@AutoConfigureMockMvc
class QuartzMonitorJobsTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private Scheduler scheduler;

    private static String newCode() {
        // "29" plus seven random digits gives a nine-digit code such as "291234567", used both as
        // an area code and, parsed, as a news id.
        return "29" + ThreadLocalRandom.current().nextInt(1_000_000, 9_999_999);
    }

    /** Saves a monitor of the areas with indexes (fire hour to num) and answers the index ids by fire hour. */
    private Map<String, Object> save(String name, String areaCodes, String indexes) throws Exception {
        return saveWith(name, "\"areaCodes\":\"" + areaCodes + "\"", indexes);
    }

    private Map<String, Object> saveWith(String name, String condition, String indexes) throws Exception {
        // The JSON is built by concatenation, so names and conditions must contain no quotes; the
        // save must report success.
        mockMvc.perform(post("/api/admin/news/monitor").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\"" + name + "\",\"monitorType\":\"NUM\"," + condition
                                + ",\"monitorIndexList\":[" + indexes + "]}"))
                .andExpect(jsonPath("$.result.success").value(true));
        // Groups the monitor's index rows by monitor and returns the lowest and highest index ids;
        // it fails if the save stored no index.
        return jdbc.queryForMap("select m.id, min(i.id) first_index, max(i.id) last_index from t_news_monitor m"
                + " join t_news_monitor_index i on i.monitor_id = m.id where m.name = ? group by m.id", name);
    }

    @Test
    void monitorIndexRunsAtItsHourChecksEachAreaAndIsGoneAfterRemoval() throws Exception {
        String full = newCode();
        String empty = newCode();
        jdbc.update("insert into location (code, name) values (?, ?), (?, ?)", full, "Full" + full, empty, "Empty" + empty);
        // The news is published today in the "full" area, so that area reaches the index's num of
        // 1 and the "empty" area has none.
        jdbc.update("insert into news (id, title, status, area_detail, publish_time) values (?, 'm', 1, ?, curdate())",
                Long.parseLong(full), "110000," + full);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String name = "mon" + full;
        Map<String, Object> monitor = save(name, full + "," + empty, "{\"fireTime\":\"" + hour + "\",\"num\":1}");
        long indexId = ((Number) monitor.get("first_index")).longValue();
        JobKey key = NewsMonitorTask.jobKey(indexId);

        assertTrue(scheduler.checkExists(key));
        Calendar next = Calendar.getInstance();
        // Whether the next run is later today or tomorrow, its hour must equal the index's fire
        // hour.
        next.setTime(scheduler.getTriggersOfJob(key).get(0).getNextFireTime());
        assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));

        Map<String, Object> state = runOnce(indexId, name);
        // the area with its one news meets the index, the other one is reported
        assertEquals(1, ((Number) state.get("status")).intValue());
        String message = (String) state.get("message");
        assertTrue(message.contains("Empty" + empty + "0条"), message);
        assertFalse(message.contains("Full" + full), message);

        mockMvc.perform(post("/api/admin/news/monitor/remove/" + monitor.get("id")))
                .andExpect(jsonPath("$.result.success").value(true));
        // Removing the monitor must delete its index jobs from the scheduler.
        assertFalse(scheduler.checkExists(key));
    }

    /** Fires the index's task now, waits for its log and answers the monitor's status and message. */
    private Map<String, Object> runOnce(long indexId, String name) throws Exception {
        scheduler.triggerJob(NewsMonitorTask.jobKey(indexId));
        String logged = "select count(*) from t_quartz_log where qz_info_id = ?";
        // Polls every 200 ms, at most 100 times, so it waits up to 20 seconds for the log row
        // keyed by the index id.
        for (int i = 0; i < 100 && jdbc.queryForObject(logged, Integer.class, indexId) == 0; i++) {
            Thread.sleep(200);
        }
        // Exactly one log row shows the trigger ran the task once.
        assertEquals(1, jdbc.queryForObject(logged, Integer.class, indexId));
        return jdbc.queryForMap("select status, message from t_news_monitor where name = ?", name);
    }

    @Test
    void nationwideMonitorOnAConsoleKindCountsThatKindsNewsOfToday() throws Exception {
        String name = "kind" + newCode();
        mockMvc.perform(post("/api/admin/kind/saveOrUpdateKinds").param("name", name).param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
        long kindId = jdbc.queryForObject("select id from news_kind where name = ?", Long.class, name);
        // The kind id doubles as the news id, keeping it unique; the news is published today in
        // that kind.
        jdbc.update("insert into news (id, title, status, kind_id, publish_time) values (?, 'k', 1, ?, curdate())", kindId, kindId);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A nationwide monitor on the kind with an index asking for two news at the current hour.
        Map<String, Object> monitor = saveWith(name, "\"globalFlag\":1,\"kindId\":" + kindId,
                "{\"fireTime\":\"" + hour + "\",\"num\":2}");
        long indexId = ((Number) monitor.get("first_index")).longValue();
        assertTrue(scheduler.checkExists(NewsMonitorTask.jobKey(indexId)));

        // the kind's one news of today is counted nationwide against the index's two
        Map<String, Object> state = runOnce(indexId, name);
        assertEquals(1, ((Number) state.get("status")).intValue());
        assertTrue(((String) state.get("message")).endsWith("全国1条"), (String) state.get("message"));
        mockMvc.perform(post("/api/admin/news/monitor/remove/" + monitor.get("id")));
    }

    @Test
    void indexWithAnHourOutsideTheDayGetsNoTask() throws Exception {
        String code = newCode();
        Map<String, Object> monitor = save("bad" + code, code,
                "{\"fireTime\":\"24\",\"num\":1},{\"fireTime\":\"8\",\"num\":1}");
        long first = ((Number) monitor.get("first_index")).longValue();
        long last = ((Number) monitor.get("last_index")).longValue();
        // index ids follow the list's order: the hour-24 index is the first
        assertFalse(scheduler.checkExists(NewsMonitorTask.jobKey(first)));
        assertTrue(scheduler.checkExists(NewsMonitorTask.jobKey(last)));
        mockMvc.perform(post("/api/admin/news/monitor/remove/" + monitor.get("id")));
        // Removal must also delete the valid index's job.
        assertFalse(scheduler.checkExists(NewsMonitorTask.jobKey(last)));
    }
}
