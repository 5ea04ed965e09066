/*
 * Exercises the admin backend end to end inside one Spring Boot context. Rows are seeded and
 * checked through JdbcTemplate, and controllers are driven in-process through MockMvc. Quartz
 * privilege jobs are fired once each through fireOnce, and the xxl-job style timers are called
 * directly with a null argument. Random ids from newId and random names keep tests apart without
 * cleanup, so most tests leave their rows behind. Endpoints that need a session get a bearer
 * token: adminUser must create the account before login can fetch it.
 */
package com.zennerix.localnews.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.admin.task.PrivilegeFinishTask;
import com.zennerix.localnews.admin.task.PrivilegeSimpleFinishTask;
import com.zennerix.localnews.admin.constant.VipCardRedisKey;
import com.zennerix.localnews.admin.dto.BatchActiveDTO;
import com.zennerix.localnews.admin.service.security.VipCardService;
import com.zennerix.localnews.admin.task.PrivilegeStartTask;
import com.zennerix.localnews.admin.dto.UserGrantMedalDTO;
import com.zennerix.localnews.admin.service.medal.UserMedalPopService;
import com.zennerix.localnews.admin.timer.AdvertOfflineTimer;
import com.zennerix.localnews.admin.timer.medal.CustomGrantTimer;
import com.zennerix.localnews.admin.timer.medal.CustomMedalExpiredTimer;
import com.zennerix.localnews.admin.timer.BatchPhoneActiveTimer;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.MD5Util;

import com.jayway.jsonpath.JsonPath;
import com.xxl.job.core.biz.model.ReturnT;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.KeyMatcher;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Admin part against MariaDB and Redis: the privilege tasks, fired as one-off Quartz jobs with the
 * privilege id; the console's login, accounts, roles and menus (/api/admin, /api/admin/menu) with
 * the token the login hands out; the prize config.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/admin/*.xml,classpath*:mapper/base/*.xml",
        "manage.security.role-url.MENU_ADMIN=/api/admin/menu/save,/api/admin/menu/delete",
        "newidea.schedule.cron-jobs-enabled=false"
})
@AutoConfigureMockMvc
class AdminJobsTest {

    // Runs requests through the full filter chain, so the role-url rule in the class properties
    // yields the 401 and 403 statuses that menusOfRoleUrlsNeedThatRole expects.
    @Autowired
    private MockMvc mockMvc;

    // The context's Quartz scheduler. fireOnce stores jobs on it and adds listeners to it, so each
    // listener name has to stay unique per job key.
    @Autowired
    private Scheduler scheduler;

    // Writes and reads tables directly, bypassing the services under test. Assertions therefore
    // check what was persisted, not only what the JSON reports.
    @Autowired
    private JdbcTemplate jdbc;

    /** Above the int range, so JSON reads every id back as a long. */
    private static long newId() {
        // nextLong(origin, bound) includes the origin and excludes the bound: 3_000_000_000 can be
        // drawn, 9_000_000_000 cannot. Every drawn value has ten digits, which some callers rely
        // on when they cut substrings.
        return ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
    }

    // Inserts a privilege whose start, end and create times are all now(). The status values
    // follow the tests' assertions: 0 waits, 1 runs, 2 is finished. A null commodityId means the
    // privilege has no codes to hand out.
    private long privilege(int status, int prizeNum, Long commodityId) {
        long id = newId();
        jdbc.update("insert into b_privilege (id, title, prize_num, status, commodity_id, start_time, end_time, create_time)"
                + " values (?, 'test', ?, ?, ?, now(), now(), now())", id, prizeNum, status, commodityId);
        return id;
    }

    private int privilegeStatus(long id) {
        // The Integer result is unboxed into int, so a null status would throw. A missing row
        // makes queryForObject throw EmptyResultDataAccessException rather than return.
        return jdbc.queryForObject("select status from b_privilege where id = ?", Integer.class, id);
    }

    // Stores the job, adds a listener for that job only, triggers it once with the privilege id
    // under "id", then blocks until the listener reports the run. Any JobExecutionException that
    // Quartz hands to the listener fails the test. The listener is removed in every case, so later
    // calls start with no stale listener.
    private void fireOnce(Class<? extends Job> type, long privilegeId) throws Exception {
        // For example, PrivilegeStartTask with id 3000000123 gives key
        // PrivilegeStartTask_3000000123 in group DEFAULT. The key is distinct per job type and
        // privilege, and replace=true below lets a rerun overwrite it.
        JobKey key = JobKey.jobKey(type.getSimpleName() + "_" + privilegeId, "DEFAULT");
        // Quartz refuses addJob for a job that has no trigger unless the job is durable.
        // storeDurably lets triggerJob fire the job later.
        scheduler.addJob(JobBuilder.newJob(type).withIdentity(key).storeDurably().build(), true);
        CountDownLatch done = new CountDownLatch(1);
        // jobWasExecuted runs on a Quartz worker thread. The AtomicReference carries its exception
        // back to the test thread.
        AtomicReference<JobExecutionException> failure = new AtomicReference<>();
        // JobKey.toString gives "DEFAULT.<name>", so the listener name is unique per job key and
        // one wait cannot replace another's listener.
        String listener = "wait-" + key;
        // The listener is registered before triggerJob, so even a run that finishes at once is
        // observed.
        scheduler.getListenerManager().addJobListener(new JobListenerSupport() {
            @Override
            public String getName() {
                return listener;
            }

            @Override
            public void jobWasExecuted(JobExecutionContext ctx, JobExecutionException e) {
                // e is null after a successful run. It is stored before countDown, and the latch
                // makes the stored value visible to the thread returning from await.
                failure.set(e);
                done.countDown();
            }
        }, KeyMatcher.keyEquals(key));
        try {
            // Map.of boxes the id as a Long in the job data. The job runs on a worker thread, not
            // on this one.
            scheduler.triggerJob(key, new JobDataMap(Map.of("id", privilegeId)));
            // await returns false after 30 seconds without a run, and the message then names the
            // job key.
            assertTrue(done.await(30, TimeUnit.SECONDS), "job did not run: " + key);
            assertNull(failure.get());
        } finally {
            // The removal sits in finally, so a timeout or a failed assertion does not leave a
            // listener attached to the scheduler.
            scheduler.getListenerManager().removeJobListener(listener);
        }
    }

    @Test
    void startTaskStartsOnlyWaitingPrivileges() throws Exception {
        // Status 0 is expected to move to 1 after one start run.
        long waiting = privilege(0, 1, null);
        fireOnce(PrivilegeStartTask.class, waiting);
        assertEquals(1, privilegeStatus(waiting));

        long finished = privilege(2, 1, null);
        // A privilege at status 2 must keep that status, so the start task cannot set status 1
        // regardless of the current state.
        fireOnce(PrivilegeStartTask.class, finished);
        assertEquals(2, privilegeStatus(finished), "a finished privilege is not started again");
    }

    @Test
    void simpleFinishTaskEndsRunningPrivilegeWithoutWinners() throws Exception {
        // Running privilege with three prizes but no participant rows: the task is expected to
        // finish it (status 2) with actual_num 0.
        long running = privilege(1, 3, null);
        fireOnce(PrivilegeSimpleFinishTask.class, running);
        assertEquals(2, privilegeStatus(running));
        assertEquals(0, jdbc.queryForObject("select actual_num from b_privilege where id = ?", Integer.class, running));

        // The same task on a waiting privilege must leave status 0 untouched.
        long waiting = privilege(0, 3, null);
        fireOnce(PrivilegeSimpleFinishTask.class, waiting);
        assertEquals(0, privilegeStatus(waiting), "only a running privilege is finished");
    }

    @Test
    void finishTaskDrawsWinnersAndHandsOutCodesWhileTheyLast() throws Exception {
        // No b_commodity row is needed here. The finish task only meets the commodity through the
        // single code row that points at this id.
        long commodityId = newId();
        // Exactly one unused code, which is fewer than the two prizes, so the draw runs out of
        // codes partway through.
        jdbc.update("insert into b_commodity_code (commodity_id, code, used) values (?, ?, 0)", commodityId, "C-" + commodityId);
        // prize_num 2 with three distinct joiners (880001 to 880003), so exactly two of them can
        // win.
        long id = privilege(1, 2, commodityId);
        for (long user = 1; user <= 3; user++) {
            jdbc.update("insert into b_privilege_participant (id, privilege_id, user_id, create_time) values (?, ?, ?, now())",
                    newId(), id, 880000L + user);
        }
        // the same user joining twice is drawn at most once
        jdbc.update("insert into b_privilege_participant (id, privilege_id, user_id, create_time) values (?, ?, ?, now())",
                newId(), id, 880001L);

        fireOnce(PrivilegeFinishTask.class, id);

        assertEquals(2, privilegeStatus(id));
        // actual_num equals the two prizes drawn, not the four participant rows or the three
        // users.
        assertEquals(2, jdbc.queryForObject("select actual_num from b_privilege where id = ?", Integer.class, id));
        List<Map<String, Object>> winners = jdbc.queryForList(
                "select user_id, commodity_code from b_winner where privilege_id = ?", id);
        assertEquals(2, winners.size());
        // Two distinct user ids among two winners show that the duplicate participation of 880001
        // never produced a second win.
        assertEquals(2, winners.stream().map(w -> w.get("user_id")).distinct().count());
        // With one code for two winners, one winner row carries the code and the other has
        // commodity_code null.
        assertEquals(1, winners.stream().filter(w -> w.get("commodity_code") != null).count(), "one code for two winners");
        // The handed-out code is marked used=1.
        assertEquals(1, jdbc.queryForObject("select used from b_commodity_code where commodity_id = ?", Integer.class, commodityId));
    }

    @Test
    void finishTaskLeavesPrivilegeThatIsNotRunning() throws Exception {
        // Waiting privilege that already has a participant: the finish task must neither finish it
        // nor draw anyone.
        long waiting = privilege(0, 1, null);
        jdbc.update("insert into b_privilege_participant (id, privilege_id, user_id, create_time) values (?, ?, ?, now())",
                newId(), waiting, 880009L);
        fireOnce(PrivilegeFinishTask.class, waiting);
        assertEquals(0, privilegeStatus(waiting));
        assertEquals(0, jdbc.queryForObject("select count(*) from b_winner where privilege_id = ?", Integer.class, waiting));
    }

    // Stores the password through MD5Util.hgmd5, and login accepts the plain password, so both use
    // the same hash. The id is read back by username, so the username has to be unique or
    // queryForObject fails. A non-null roleCode also binds that role.
    private long adminUser(String username, String password, int status, String roleCode) {
        jdbc.update("insert into t_admin_user (username, password, name, phone, status, create_time) values (?, ?, ?, '13800000000', ?, now())",
                username, MD5Util.hgmd5(password), "N-" + username, status);
        long userId = jdbc.queryForObject("select id from t_admin_user where username = ?", Long.class, username);
        // A null roleCode leaves the user with no role at all, as the locked user in the login
        // test has.
        if (roleCode != null) {
            jdbc.update("insert into t_admin_user_role (user_id, role_id) values (?, ?)", userId, role(roleCode));
        }
        return userId;
    }

    private int role(String roleCode) {
        // insert ignore skips rows that hit a unique key, so repeated calls such as
        // role("OPERATOR") across tests reuse the stored role. The select then returns its id.
        jdbc.update("insert ignore into t_admin_role (role_code, role_name) values (?, ?)", roleCode, "R-" + roleCode);
        return jdbc.queryForObject("select id from t_admin_role where role_code = ?", Integer.class, roleCode);
    }

    // Adds a menu with path "/" + name and binds it to the role. A null parent gives level 0, any
    // parent gives level 1.
    private int menu(String name, Integer parentId, int roleId) {
        jdbc.update("insert into t_admin_menu (name, path, parent_id, level) values (?, ?, ?, ?)",
                name, "/" + name, parentId, parentId == null ? 0 : 1);
        // max(menu_id) picks the newest row with this name, so an earlier row with the same name
        // cannot make the lookup ambiguous.
        int menuId = jdbc.queryForObject("select max(menu_id) from t_admin_menu where name = ?", Integer.class, name);
        jdbc.update("insert into t_admin_role_menu (role_id, menu_id) values (?, ?)", roleId, menuId);
        return menuId;
    }

    // Logs in through the endpoint, asserts code 0, and returns the raw token. Callers prefix it
    // with "Bearer " in the Authorization header.
    private String login(String username, String password) throws Exception {
        String body = mockMvc.perform(post("/api/admin/toLoginNew").param("username", username).param("password", password))
                .andExpect(jsonPath("$.code").value(0))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.result.token");
    }

    // The login result's roleList holds the role's menu tree, not role records: one top menu with
    // the submenu nested in children.
    @Test
    void loginHandsOutTokenAndTheMenusOfTheRole() throws Exception {
        String name = "adm" + newId();
        String roleCode = "EDITOR_" + name;
        long userId = adminUser(name, "secret1", 0, roleCode);
        // Returns the role that adminUser already created, because role uses insert ignore.
        int roleId = role(roleCode);
        int top = menu("top" + name, null, roleId);
        menu("sub" + name, top, roleId);

        mockMvc.perform(post("/api/admin/toLoginNew").param("username", name).param("password", "secret1"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.userId").value(userId))
                .andExpect(jsonPath("$.result.realName").value("N-" + name))
                .andExpect(jsonPath("$.result.roleList.length()").value(1))
                .andExpect(jsonPath("$.result.roleList[0].name").value("top" + name))
                .andExpect(jsonPath("$.result.roleList[0].children[0].name").value("sub" + name));

        // Wrong password yields code 400. The disabled user (status 1) and the missing password
        // get other outcomes, as asserted below.
        mockMvc.perform(post("/api/admin/toLoginNew").param("username", name).param("password", "wrong"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.errorMsg").value("用户名、密码错误"));
        String locked = "lck" + newId();
        adminUser(locked, "secret1", 1, null);
        mockMvc.perform(post("/api/admin/toLoginNew").param("username", locked).param("password", "secret1"))
                .andExpect(jsonPath("$.errorMsg").value("该用户已被禁用"));
        // The password parameter is left out entirely, and the request is still rejected with 400.
        mockMvc.perform(post("/api/admin/toLoginNew").param("username", name))
                .andExpect(jsonPath("$.code").value(400));
    }

    // A token identifies its user until logout. A missing or altered token and a logged-out token
    // all get the same re-login message.
    @Test
    void tokenNamesTheCurrentUserUntilLogout() throws Exception {
        String name = "cur" + newId();
        long userId = adminUser(name, "pw", 0, "OPERATOR");
        String token = login(name, "pw");

        mockMvc.perform(get("/api/admin/getCurrentUserInfo").header("Authorization", "Bearer " + token))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.id").value(userId))
                .andExpect(jsonPath("$.result.roles[0].roleCode").value("OPERATOR"));
        mockMvc.perform(get("/api/admin/getCurrentUserInfo"))
                .andExpect(jsonPath("$.errorMsg").value("请重新登录"));
        // Appending one character invalidates the token, so the token is matched exactly and not
        // by prefix.
        mockMvc.perform(get("/api/admin/getCurrentUserInfo").header("Authorization", "Bearer " + token + "x"))
                .andExpect(jsonPath("$.errorMsg").value("请重新登录"));

        // Logout is keyed by userName and sends no token, yet it still invalidates the token that
        // login handed out.
        mockMvc.perform(post("/api/admin/logout").param("userName", name)).andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/getCurrentUserInfo").header("Authorization", "Bearer " + token))
                .andExpect(jsonPath("$.errorMsg").value("请重新登录"));
    }

    @Test
    void savedUserGetsRolesAndCanChangeThePassword() throws Exception {
        String name = "new" + newId();
        int roleA = role("A_" + name);
        int roleB = role("B_" + name);
        // roleId takes a comma-separated list, so "a,b" binds both roles, as the count of 2 shows.
        mockMvc.perform(post("/api/admin/save").param("name", "New").param("username", name).param("phone", "139")
                        .param("password", "first").param("roleId", roleA + "," + roleB))
                .andExpect(jsonPath("$.code").value(0));
        long userId = jdbc.queryForObject("select id from t_admin_user where username = ?", Long.class, name);
        assertEquals(2, jdbc.queryForObject("select count(*) from t_admin_user_role where user_id = ?", Integer.class, userId));
        // Same username without an id is a new user, which is rejected with the duplicate-username
        // message.
        mockMvc.perform(post("/api/admin/save").param("name", "Other").param("username", name).param("phone", "139")
                        .param("roleId", String.valueOf(roleA)))
                .andExpect(jsonPath("$.errorMsg").value("用户名重复"));
        // Only a username and no other fields gives the empty-parameter message.
        mockMvc.perform(post("/api/admin/save").param("username", name))
                .andExpect(jsonPath("$.errorMsg").value("参数为空"));

        // editing keeps the user and binds the roles anew
        mockMvc.perform(post("/api/admin/save").param("id", String.valueOf(userId)).param("name", "Renamed").param("username", name)
                        .param("phone", "139").param("roleId", String.valueOf(roleB)))
                .andExpect(jsonPath("$.code").value(0));
        // Only roleB remains, so the edit removed the roleA binding instead of adding to it.
        assertEquals(List.of(roleB), jdbc.queryForList("select role_id from t_admin_user_role where user_id = ?", Integer.class, userId));
        assertEquals("Renamed", jdbc.queryForObject("select name from t_admin_user where id = ?", String.class, userId));

        // The edit sent no password, and the original password still logs in, so an edit without
        // one keeps the stored hash.
        String token = login(name, "first");
        // The old password must match: a wrong one is refused, the right one lets the change
        // through.
        mockMvc.perform(post("/api/admin/modifyPassword").header("Authorization", "Bearer " + token)
                        .param("password", "bad").param("newPassword", "second"))
                .andExpect(jsonPath("$.errorMsg").value("原密码错误"));
        mockMvc.perform(post("/api/admin/modifyPassword").header("Authorization", "Bearer " + token)
                        .param("password", "first").param("newPassword", "second"))
                .andExpect(jsonPath("$.code").value(0));
        // login asserts code 0, so the new password is now the one accepted.
        login(name, "second");

        // Status 1 disables the account, and login then gives the same disabled message as a user
        // created with status 1.
        mockMvc.perform(post("/api/admin/updateUserStatus").param("id", String.valueOf(userId)).param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/toLoginNew").param("username", name).param("password", "second"))
                .andExpect(jsonPath("$.errorMsg").value("该用户已被禁用"));
        // The disabled user is absent from user/list.
        mockMvc.perform(get("/api/admin/user/list"))
                .andExpect(jsonPath("$.result[?(@.username == '" + name + "')]").isEmpty());
        // pageSize 500 is there so that this user, among rows left by earlier runs, lands on the
        // page. roleName is the stored role_name, "R-" plus the code.
        mockMvc.perform(get("/api/admin/list").param("pageNum", "1").param("pageSize", "500"))
                .andExpect(jsonPath("$.result.list[?(@.username == '" + name + "')].roleName").value("R-B_" + name));
    }

    // The class property maps MENU_ADMIN to the menu save and delete URLs. No token gives 401, a
    // token without that role gives 403, and a MENU_ADMIN token passes.
    @Test
    void menusOfRoleUrlsNeedThatRole() throws Exception {
        String name = "men" + newId();
        adminUser(name, "pw", 0, "MENU_ADMIN");
        String admin = login(name, "pw");
        String other = "oth" + newId();
        adminUser(other, "pw", 0, "OPERATOR");
        String operator = login(other, "pw");
        // No parentId is sent, and the stored menu gets level 0.
        String body = "{\"name\":\"m" + name + "\",\"path\":\"/m\"}";

        mockMvc.perform(post("/api/admin/menu/save").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isUnauthorized());
        mockMvc.perform(post("/api/admin/menu/save").header("Authorization", "Bearer " + operator)
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isForbidden());
        mockMvc.perform(post("/api/admin/menu/save").header("Authorization", "Bearer " + admin)
                        .contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value(0));
        int menuId = jdbc.queryForObject("select menu_id from t_admin_menu where name = ?", Integer.class, "m" + name);
        assertEquals(0, jdbc.queryForObject("select level from t_admin_menu where menu_id = ?", Integer.class, menuId));
        // getMenuInfo and getRoleMenu are called without any token and still answer.
        mockMvc.perform(get("/api/admin/menu/getMenuInfo").param("menuId", String.valueOf(menuId)))
                .andExpect(jsonPath("$.result.path").value("/m"));

        // Binding the menu to OPERATOR makes the next delete refuse with the linked-role message.
        // After the binding is removed, the delete succeeds and the row is gone.
        jdbc.update("insert into t_admin_role_menu (role_id, menu_id) values (?, ?)", role("OPERATOR"), menuId);
        mockMvc.perform(get("/api/admin/menu/getRoleMenu").param("roleId", String.valueOf(role("OPERATOR"))))
                .andExpect(jsonPath("$.result[?(@.menuId == " + menuId + ")]").isNotEmpty());
        mockMvc.perform(post("/api/admin/menu/delete").header("Authorization", "Bearer " + admin).param("menuId", String.valueOf(menuId)))
                .andExpect(jsonPath("$.errorMsg").value("该菜单关联其他角色，不能删除"));
        jdbc.update("delete from t_admin_role_menu where menu_id = ?", menuId);
        mockMvc.perform(post("/api/admin/menu/delete").header("Authorization", "Bearer " + admin).param("menuId", String.valueOf(menuId)))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_admin_menu where menu_id = ?", Integer.class, menuId));
    }

    @Test
    void prizeConfigIsSavedUpdatedAndRemoved() throws Exception {
        // Wipes every prize config row so that detail and list[0] can only mean the row created
        // here.
        jdbc.update("delete from t_prize_config");
        mockMvc.perform(post("/api/admin/prize/config/saveOrUpdatePrizeConfig").param("prize1", "1.50").param("totalTimes", "3"))
                .andExpect(jsonPath("$.code").value(0));
        String body = mockMvc.perform(get("/api/admin/prize/config/detail"))
                .andExpect(jsonPath("$.result.prize1").value(1.5))
                .andReturn().getResponse().getContentAsString();
        // JsonPath returns Integer or Long depending on the value's size, so the id goes through
        // Number.
        long id = ((Number) JsonPath.read(body, "$.result.id")).longValue();

        // a selective update leaves the fields not sent
        mockMvc.perform(post("/api/admin/prize/config/saveOrUpdatePrizeConfig").param("id", String.valueOf(id)).param("prize2", "2"))
                .andExpect(jsonPath("$.code").value(0));
        // prize1 and totalTimes keep the values from the first save after the update that sent
        // only prize2.
        mockMvc.perform(get("/api/admin/prize/config/list"))
                .andExpect(jsonPath("$.result.list[0].prize1").value(1.5))
                .andExpect(jsonPath("$.result.list[0].prize2").value(2.0))
                .andExpect(jsonPath("$.result.list[0].totalTimes").value(3));

        // The endpoint named deletePointMall under the prize config path removes the config, and
        // detail then has no result.
        mockMvc.perform(post("/api/admin/prize/config/deletePointMall").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/prize/config/detail")).andExpect(jsonPath("$.result").doesNotExist());
    }

    @Autowired
    private VipCardService vipCardService;

    @Autowired
    private BatchPhoneActiveTimer batchPhoneActiveTimer;

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    // Used only by the point mall test, to plant and check the app's cached list.
    @Autowired
    private com.zennerix.newidea.component.redis.RedisStringAdapter redisStringAdapter;

    // Only the hash entries for these three phones are cleared and used, so other phones in the
    // shared hash do not affect the assertions.
    @Test
    void savedPhonesWaitForTheTimerUntilActivated() {
        redisHashMapAdapter.remove(VipCardRedisKey.BATCH_ACTIVE_PHONE, "13900000001", "13900000002", "13900000003");
        BatchActiveDTO done = new BatchActiveDTO();
        done.setPhone("13900000003");
        done.setHasActived(1);
        // A distinctive activation time of 1000 ms lets the end of the test detect whether the
        // activated entry was rewritten.
        done.setActiveTime(new Date(1000L));
        redisHashMapAdapter.put(VipCardRedisKey.BATCH_ACTIVE_PHONE, "13900000003", done);

        // the user service is not reached here: the activation fails and the phones stay pending
        vipCardService.batchSavePhoneActive(" 13900000002\n\n13900000001\r\n13900000003");
        List<BatchActiveDTO> phones = vipCardService.listAllPhones().stream()
                .filter(p -> p.getPhone().startsWith("1390000000")).collect(java.util.stream.Collectors.toList());
        assertEquals(List.of("13900000001", "13900000002", "13900000003"),
                phones.stream().map(BatchActiveDTO::getPhone).collect(java.util.stream.Collectors.toList()));
        // Saving again leaves the pre-seeded activated phone at hasActived 1 while the two new
        // ones are 0.
        assertEquals(List.of(0, 0, 1), phones.stream().map(BatchActiveDTO::getHasActived).collect(java.util.stream.Collectors.toList()));

        // The timer takes a job parameter, and null is passed. It reports success even though the
        // pending phones stay unactivated.
        assertEquals(ReturnT.SUCCESS_CODE, batchPhoneActiveTimer.run(null).getCode());
        assertEquals(0, redisHashMapAdapter.get(VipCardRedisKey.BATCH_ACTIVE_PHONE, "13900000001", BatchActiveDTO.class).getHasActived());
        assertEquals(1000L, redisHashMapAdapter.get(VipCardRedisKey.BATCH_ACTIVE_PHONE, "13900000003", BatchActiveDTO.class)
                .getActiveTime().getTime(), "an activated phone is left alone");
    }

    @Autowired
    private AdvertOfflineTimer advertOfflineTimer;

    // endTime is pasted into the SQL as an expression, e.g. "now() - interval 1 minute" or "null".
    // max(id) is the row just inserted as long as nothing else inserts into t_advert between the
    // two statements.
    private long advert(int enableStatus, String endTime) {
        jdbc.update("insert into t_advert (position_type, enable_status, name, start_time, end_time) values (3, ?, 'ad', now() - interval 2 day, "
                + endTime + ")", enableStatus);
        return jdbc.queryForObject("select max(id) from t_advert", Long.class);
    }

    @Test
    void advertPositionsAreSavedWithMaterialsAndAreas() throws Exception {
        String name = "mat" + newId();
        // The material is found by its unique name, and the list reports it with status 1.
        postJson("/api/admin/advertisement/material/add", "{\"name\":\"" + name + "\",\"imgUrl\":\"i.png\",\"materialType\":1}", 0);
        long materialId = jdbc.queryForObject("select id from t_advert_material where name = ?", Long.class, name);
        mockMvc.perform(post("/api/admin/advertisement/material/list").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"" + name + "\"}"))
                .andExpect(jsonPath("$.result.total").value(1))
                .andExpect(jsonPath("$.result.list[0].status").value(1));

        // Position type 3 with one area and the material at order 1. The detail below shows
        // enableStatus 1, the material's name and the area code.
        String position = "{\"advertName\":\"pos" + name + "\",\"positionType\":3,\"globalStatus\":0,\"areaCodes\":[\"330100\"],"
                + "\"materialList\":[{\"id\":" + materialId + ",\"advertOrder\":1}]}";
        mockMvc.perform(post("/api/admin/advertisement/position/add").contentType(MediaType.APPLICATION_JSON).content(position))
                .andExpect(jsonPath("$.code").value(0));
        long positionId = jdbc.queryForObject("select id from t_advert where name = ?", Long.class, "pos" + name);
        mockMvc.perform(get("/api/admin/advertisement/position/detail").param("id", String.valueOf(positionId)))
                .andExpect(jsonPath("$.result.positionType").value(3))
                .andExpect(jsonPath("$.result.enableStatus").value(1))
                .andExpect(jsonPath("$.result.materialList[0].materialName").value(name))
                .andExpect(jsonPath("$.result.areaList[0].areaCode").value("330100"));
        // relation returns the ids of positions using the material, here just this position.
        mockMvc.perform(post("/api/admin/advertisement/relation").param("materialId", String.valueOf(materialId)))
                .andExpect(jsonPath("$.result[0]").value(positionId));

        // positionType must match the stored type 3: type 4 is refused, and type 3 deletes the
        // position together with its material relations and areas.
        mockMvc.perform(post("/api/admin/advertisement/position/delete").param("id", String.valueOf(positionId)).param("positionType", "4"))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
        mockMvc.perform(post("/api/admin/advertisement/position/delete").param("id", String.valueOf(positionId)).param("positionType", "3"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_advert_position_relation where position_id = ?", Integer.class, positionId));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_advert_area where advert_id = ?", Integer.class, positionId));
        mockMvc.perform(post("/api/admin/advertisement/material/status").param("id", String.valueOf(materialId)).param("status", "0"))
                .andExpect(jsonPath("$.code").value(0));
        // Id -1 matches no material, so the status update reports failure.
        mockMvc.perform(post("/api/admin/advertisement/material/status").param("id", "-1").param("status", "0"))
                .andExpect(jsonPath("$.errorMsg").value("更新状态失败"));
    }

    @Test
    void offlineTimerTakesExpiredPositionsOffline() throws Exception {
        // Three enabled adverts: one ended a minute ago, one ends tomorrow, one has no end time.
        // Only the first is expected to go to enable_status 0.
        long expired = advert(1, "now() - interval 1 minute");
        long running = advert(1, "now() + interval 1 day");
        long open = advert(1, "null");
        assertEquals(ReturnT.SUCCESS_CODE, advertOfflineTimer.run(null).getCode());
        String sql = "select enable_status from t_advert where id = ?";
        assertEquals(0, jdbc.queryForObject(sql, Integer.class, expired));
        assertEquals(1, jdbc.queryForObject(sql, Integer.class, running));
        assertEquals(1, jdbc.queryForObject(sql, Integer.class, open), "a position without end time stays");

        // The GET endpoint does the same offlining on demand, here for an advert that ended one
        // second earlier.
        long later = advert(1, "now() - interval 1 second");
        mockMvc.perform(get("/api/admin/offline/advert")).andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject(sql, Integer.class, later));
    }

    @Autowired
    private CustomGrantTimer customGrantTimer;

    @Autowired
    private CustomMedalExpiredTimer customMedalExpiredTimer;

    @Autowired
    private UserMedalPopService userMedalPopService;

    // The saveOrUpdate endpoint stores medalName in column name, so the medal id is found by that
    // name.
    private long customMedal(String name) {
        return jdbc.queryForObject("select id from user_medal_info where name = ?", Long.class, name);
    }

    // Builds a grant body. For example recordId null, medal 5, users 7 and 8 give
    // {"medalId":5,"grantUserIds":[7,8],"grantTime":"..."}, while recordId 9 adds
    // "grantRecordId":9 in front. grantTime is one minute in the past, formatted in the JVM's
    // default time zone.
    private String grantJson(Long recordId, long medalId, long... users) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000));
        StringBuilder ids = new StringBuilder();
        for (long user : users) {
            // A comma goes only before the second and later ids, so a single user gives [7].
            ids.append(ids.length() == 0 ? "" : ",").append(user);
        }
        return "{" + (recordId == null ? "" : "\"grantRecordId\":" + recordId + ",") + "\"medalId\":" + medalId
                + ",\"grantUserIds\":[" + ids + "],\"grantTime\":\"" + time + "\"}";
    }

    // Asserts only the response's code, 0 or 400 in these tests, not the HTTP status.
    private void postJson(String url, String body, int code) throws Exception {
        mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(jsonPath("$.code").value(code));
    }

    @Test
    void customMedalIsGrantedByTheTimerOnceConfirmed() throws Exception {
        String name = "medal" + newId();
        // The expiry date is two days ahead, so the medal is still usable when granted.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400_000L));
        postJson("/api/admin/medal/saveOrUpdate", "{\"medalName\":\"" + name + "\",\"thumbnailImgUrl\":\"t.png\",\"bigImgUrl\":\"b.png\",\"expiredTime\":\"" + tomorrow + "\"}", 0);
        long medalId = customMedal(name);
        // The usable list describes the medal as name(id).
        mockMvc.perform(get("/api/admin/medal/getUsableCustomMedalList").param("keyword", name))
                .andExpect(jsonPath("$.result[0].medalId").value(medalId))
                .andExpect(jsonPath("$.result[0].medalDesc").value(name + "(" + medalId + ")"));
        // With allType 1 the same name keyword finds nothing, whereas the expired-timer test finds
        // a medal by its id with allType 1.
        mockMvc.perform(get("/api/admin/medal/getUsableCustomMedalList").param("keyword", name).param("allType", "1"))
                .andExpect(jsonPath("$.result").isEmpty());

        long u1 = newId();
        long u2 = newId();
        // u1 is listed twice, yet the stored grant holds two users.
        postJson("/api/admin/medal/saveOrUpdateGrant", grantJson(null, medalId, u1, u2, u1), 0);
        long recordId = jdbc.queryForObject("select id from user_medal_grant_info where medal_id = ?", Long.class, medalId);
        mockMvc.perform(get("/api/admin/medal/getMedalGrantDetail").param("grantRecordId", String.valueOf(recordId)))
                .andExpect(jsonPath("$.result.grantUserIds.length()").value(2));

        // An unconfirmed grant is not handed out even though its time has passed.
        customGrantTimer.run(null);
        assertEquals(0, jdbc.queryForObject("select count(*) from user_medal_relation_info where medal_id = ?", Integer.class, medalId),
                "a grant waiting for confirmation is not handed out");

        postJson("/api/admin/medal/confirmGrant", "{\"grantRecordId\":" + recordId + "}", 0);
        // Once confirmed, the grant record can no longer be edited (code 400).
        postJson("/api/admin/medal/saveOrUpdateGrant", grantJson(recordId, medalId, u1), 400);
        customGrantTimer.run(null);
        // The timer now creates one relation per distinct user and sets the record to status 2. A
        // granted record cannot be cancelled afterwards.
        assertEquals(2, jdbc.queryForObject("select count(*) from user_medal_relation_info where medal_id = ?", Integer.class, medalId));
        assertEquals(2, jdbc.queryForObject("select status from user_medal_grant_info where id = ?", Integer.class, recordId));
        // The pop data for u1 names this medal and its big image URL, not the thumbnail.
        UserGrantMedalDTO pop = userMedalPopService.getUserMedalPopData(u1);
        assertEquals(medalId, pop.getMedalId());
        assertEquals("b.png", pop.getMedalImgUrl());
        postJson("/api/admin/medal/cancelGrant", "{\"grantRecordId\":" + recordId + "}", 400);

        mockMvc.perform(get("/api/admin/medal/getUserMedalInfo").param("userId", String.valueOf(u1)))
                .andExpect(jsonPath("$.result.medalNum").value(1))
                .andExpect(jsonPath("$.result.customMedalList[0].medalName").value(name));
        postJson("/api/admin/medal/removeUserCustomMedal", "{\"userId\":" + u1 + ",\"medalId\":" + medalId + "}", 0);
        // A second removal of the same user's medal finds nothing to remove and returns 400.
        postJson("/api/admin/medal/removeUserCustomMedal", "{\"userId\":" + u1 + ",\"medalId\":" + medalId + "}", 400);
    }

    @Test
    void expiredTimerTakesCustomMedalsOfflineAndTheyCannotBeGranted() throws Exception {
        long expired = newId();
        long lasting = newId();
        // Both medals are inserted directly as active custom medals: one expired an hour ago, one
        // with no expiry.
        jdbc.update("insert into user_medal_info (id, name, category, status, expired_time, create_time) values (?, 'old', 'CUSTOM_MEDAL', 1, now() - interval 1 hour, now())", expired);
        jdbc.update("insert into user_medal_info (id, name, category, status, expired_time, create_time) values (?, 'long', 'CUSTOM_MEDAL', 1, null, now())", lasting);
        // A grant for the expired medal is refused even before the timer has taken it offline.
        postJson("/api/admin/medal/saveOrUpdateGrant", grantJson(null, expired, 1L), 400);

        // Only the medal with a past expired_time goes to status 0. A null expiry keeps status 1,
        // and that medal stays findable by its id.
        customMedalExpiredTimer.run(null);
        assertEquals(0, jdbc.queryForObject("select status from user_medal_info where id = ?", Integer.class, expired));
        assertEquals(1, jdbc.queryForObject("select status from user_medal_info where id = ?", Integer.class, lasting));
        mockMvc.perform(get("/api/admin/medal/getUsableCustomMedalList").param("keyword", String.valueOf(lasting)).param("allType", "1"))
                .andExpect(jsonPath("$.result[0].medalId").value(lasting));
    }

    // Writes an .xlsx workbook in memory: a title row with two columns, then one code per row in
    // column 0, with the expiry column left empty. The part name codeExcel is the multipart field
    // name the commodity endpoints read.
    private MockMultipartFile codeExcel(String... codes) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue("商品编码");
            title.createCell(1).setCellValue("过期时间");
            for (int i = 0; i < codes.length; i++) {
                sheet.createRow(i + 1).createCell(0).setCellValue(codes[i]);
            }
            workbook.write(out);
            return new MockMultipartFile("codeExcel", "codes.xlsx", "application/vnd.ms-excel", out.toByteArray());
        }
    }

    @Test
    void commodityIsSavedWithTheCodesOfItsExcelFile() throws Exception {
        String name = "com" + newId();
        // The declared stock num 3 does not match the two codes in the file. The request is
        // refused, and no commodity row is created.
        mockMvc.perform(multipart("/api/admin/commodity/save").file(codeExcel("A1" + name, "A2" + name))
                        .param("name", name).param("num", "3").param("category", "2").param("mechantId", "7"))
                .andExpect(jsonPath("$.code").value(400));
        assertEquals(0, jdbc.queryForObject("select count(*) from b_commodity where name = ?", Integer.class, name),
                "a code file not matching the stock is refused");

        mockMvc.perform(multipart("/api/admin/commodity/save").file(codeExcel("A1" + name, "A2" + name))
                        .param("name", name).param("num", "2").param("category", "2").param("mechantId", "7"))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from b_commodity where name = ?", Long.class, name);
        assertEquals(List.of("A1" + name, "A2" + name),
                jdbc.queryForList("select code from b_commodity_code where commodity_id = ? order by code", String.class, id));
        // currentPrice was never sent and reads back as 0.
        mockMvc.perform(get("/api/admin/commodity/" + id))
                .andExpect(jsonPath("$.result.num").value(2))
                .andExpect(jsonPath("$.result.currentPrice").value(0));

        // a code already handed out stays used when the codes are uploaded again
        jdbc.update("update b_commodity_code set used = 1 where code = ?", "A1" + name);
        // Uploading A1 and B1 replaces A2. A1 keeps used=1 from the earlier update, and B1 arrives
        // unused.
        mockMvc.perform(multipart("/api/admin/commodity/modify").file(codeExcel("A1" + name, "B1" + name))
                        .param("id", String.valueOf(id)).param("name", name).param("num", "2").param("category", "2").param("mechantId", "7"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(List.of("A1" + name + ":1", "B1" + name + ":0"), jdbc.queryForList(
                "select concat(code, ':', used) from b_commodity_code where commodity_id = ? order by code", String.class, id));
        // a refused upload, and an update of no commodity, keep the stored codes and are not answered as done
        mockMvc.perform(multipart("/api/admin/commodity/modify").file(codeExcel("B1" + name))
                        .param("id", String.valueOf(id)).param("name", name).param("num", "1").param("category", "2").param("mechantId", "7"))
                .andExpect(jsonPath("$.code").value(400));
        assertEquals(List.of("A1" + name + ":1", "B1" + name + ":0"), jdbc.queryForList(
                "select concat(code, ':', used) from b_commodity_code where commodity_id = ? order by code", String.class, id));
        // A plain post with no file and an id that matches no commodity is answered with 400.
        mockMvc.perform(post("/api/admin/commodity/modify")
                        .param("id", String.valueOf(newId())).param("name", name).param("num", "2").param("category", "2").param("mechantId", "7"))
                .andExpect(jsonPath("$.code").value(400));

        // match looks the commodity up by its name.
        mockMvc.perform(get("/api/admin/commodity/match/" + name)).andExpect(jsonPath("$.result[0].id").value(id));
        // Any privilege row pointing at the commodity, here a waiting one, blocks its removal.
        jdbc.update("insert into b_privilege (id, title, status, commodity_id) values (?, 'p', 0, ?)", newId(), id);
        mockMvc.perform(post("/api/admin/commodity/remove/" + id)).andExpect(jsonPath("$.code").value(400));
        assertEquals(1, jdbc.queryForObject("select count(*) from b_commodity where id = ?", Integer.class, id),
                "a commodity of a privilege is not removed");
    }

    @Test
    void pointMallEntriesAreManagedAndTheAppCacheDropped() throws Exception {
        String title = "pm" + newId();
        // Names the app's cached point mall list. It is set to "[]" below so the save can be seen
        // to drop it.
        com.zennerix.newidea.component.redis.KeyGenerator cache =
                com.zennerix.localnews.admin.constant.RedisConfig.POINTS_MALL_KEY.copy().appendKey("list");
        redisStringAdapter.set(cache, "[]");
        mockMvc.perform(post("/api/admin/point/mall/saveOrUpdatePointMall").param("type", "2").param("title", title).param("url", "http://u"))
                .andExpect(jsonPath("$.code").value(0));
        // The key is gone after a save, so the endpoint deleted it rather than rewriting it.
        assertTrue(!redisStringAdapter.hasKey(cache), "the app's cached list is dropped");
        long id = jdbc.queryForObject("select id from t_points_mall where title = ?", Long.class, title);
        mockMvc.perform(post("/api/admin/point/mall/updateStatus").param("id", String.valueOf(id)).param("status", "0"))
                .andExpect(jsonPath("$.code").value(0));
        // The list filtered by type 2 and status 0 now includes the entry, so the status change
        // took effect.
        mockMvc.perform(get("/api/admin/point/mall/list").param("type", "2").param("status", "0").param("pageSize", "100"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].title").value(title));
        // An update sending only sort keeps the title, as the detail shows.
        mockMvc.perform(post("/api/admin/point/mall/saveOrUpdatePointMall").param("id", String.valueOf(id)).param("sort", "5"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/point/mall/detail").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.sort").value(5))
                .andExpect(jsonPath("$.result.title").value(title));
        // Id -1 matches no row, giving the failure message.
        mockMvc.perform(post("/api/admin/point/mall/updateStatus").param("id", "-1").param("status", "0"))
                .andExpect(jsonPath("$.errorMsg").value("更新失败"));
        // The delete answers with result 1.
        mockMvc.perform(post("/api/admin/point/mall/deletePointMall").param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result").value(1));
    }

    @Test
    void cashFlowIsAskedFromTheUserServiceWithASignedRequest() throws Exception {
        // TreeMap orders keys by String order, so the signed text is
        // "chnl=web|cliTime=1|curVer=1.0|devcId=d1|pageNum=1|pageSize=10|platform=3|userId=42|version=1"
        // followed directly by the key literal. apiSign itself is not part of the text.
        java.util.TreeMap<String, String> params = new java.util.TreeMap<>(Map.of("platform", "3", "curVer", "1.0", "chnl", "web",
                "devcId", "d1", "cliTime", "1", "version", "1", "userId", "42", "pageNum", "1", "pageSize", "10"));
        String text = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(java.util.stream.Collectors.joining("|")) + "local-sign-key";
        // The MD5 digest of that text as lowercase hex is the expected apiSign.
        String sign = org.springframework.util.DigestUtils.md5DigestAsHex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Both builders carry the same parameters, and only the value of apiSign differs between
        // the two requests.
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder wrong = get("/api/user/account/getCashFlow");
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder signed = get("/api/user/account/getCashFlow");
        params.forEach((name, value) -> {
            wrong.param(name, value);
            signed.param(name, value);
        });

        // A bad signature is rejected with 400 before any lookup.
        mockMvc.perform(wrong.param("apiSign", "bad")).andExpect(jsonPath("$.code").value(400));
        // the user service's facade is not reached here: the page stays empty
        mockMvc.perform(signed.param("apiSign", sign)).andExpect(jsonPath("$.code").value(0));
    }

    @Test
    void activationCardsAreListedAndActivatedFromExcel() throws Exception {
        long userId = newId();
        // The phone is "137" plus the id's remainder modulo 10^8, with leading zeros dropped. For
        // example id 3000000123 gives "137123", so the phone is not always eleven digits.
        String phone = "137" + (userId % 100_000_000L);
        jdbc.update("insert into `user` (id, nickname, phone) values (?, 'vip-user', ?)", userId, phone);
        // Card record with status 1 from channel MANUAL. The list maps it to userId, the user's
        // nickname and activationChannel.
        jdbc.update("insert into user_vip (id, user_id, status, channel, type, create_time) values (?, ?, 1, 'MANUAL', 2, now())", newId(), userId);
        mockMvc.perform(get("/api/admin/activationCard/list").param("phone", phone))
                .andExpect(jsonPath("$.result.list[0].userId").value(userId))
                .andExpect(jsonPath("$.result.list[0].userName").value("vip-user"))
                .andExpect(jsonPath("$.result.list[0].activationChannel").value("MANUAL"));
        // Filtering by activationStatus 0 leaves this status-1 record out.
        mockMvc.perform(get("/api/admin/activationCard/list").param("phone", phone).param("activationStatus", "0"))
                .andExpect(jsonPath("$.result.list").isEmpty());

        MockMultipartFile excel;
        // Row 1 carries the phone in column 0. Row 2 has only a name in column 1, so it is a row
        // without a phone.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            Row title = sheet.createRow(0);
            title.createCell(0).setCellValue("手机号码");
            title.createCell(1).setCellValue("用户名");
            sheet.createRow(1).createCell(0).setCellValue(phone);
            sheet.createRow(2).createCell(1).setCellValue("no phone");
            workbook.write(out);
            excel = new MockMultipartFile("excelFile", "vip.xlsx", "application/vnd.ms-excel", out.toByteArray());
        }
        // the user service is not reached here, so no failure is reported back
        mockMvc.perform(multipart("/api/admin/activationCard/batch/active").file(excel))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result").isEmpty());

        // The phone is cleared from the pending hash so saveAndActive starts fresh, and the
        // listing then shows it as not yet activated.
        redisHashMapAdapter.remove(VipCardRedisKey.BATCH_ACTIVE_PHONE, phone);
        mockMvc.perform(get("/api/admin/activationCard/phone/saveAndActive").param("phones", phone)).andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/activationCard/phone/listAllPhones"))
                .andExpect(jsonPath("$.result[?(@.phone == '" + phone + "')].hasActived").value(0));
    }

    @Test
    void coverAuditIsHandedToTheUserService() throws Exception {
        // the user service's cover facade is not reached here: the list stays empty, the audit fails
        mockMvc.perform(get("/api/admin/userCover/getList")).andExpect(jsonPath("$.code").value(0));
        // The audit answers code 0 but reports success false.
        mockMvc.perform(post("/api/admin/userCover/auditCover").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":1,\"userId\":2,\"status\":1}"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.success").value(false));
    }

    @Test
    void newsMonitorIsSavedWithAreasAndIndexesAndRewrittenOnUpdate() throws Exception {
        String name = "mon" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // insert ignore keeps this fixed code reusable across runs. Only 990100 gets a location
        // row, which is what the areaName check relies on.
        jdbc.update("insert ignore into location (code, name) values ('990100', 'Monitor City')");
        String saved = "{\"name\":\"" + name + "\",\"monitorType\":\"NUM\",\"areaCodes\":\"990100,,990200\","
                + "\"monitorIndexList\":[{\"fireTime\":\"7\",\"num\":5},{\"fireTime\":\"24\",\"num\":1}]}";
        mockMvc.perform(post("/api/admin/news/monitor").header("Authorization", token)
                        .contentType(MediaType.APPLICATION_JSON).content(saved))
                .andExpect(jsonPath("$.result.success").value(true));
        // The monitor is found by its unique name.
        long id = jdbc.queryForObject("select id from t_news_monitor where name = ?", Long.class, name);
        mockMvc.perform(get("/api/admin/news/monitor/list").header("Authorization", token))
                .andExpect(jsonPath("$.result.list[?(@.name == '" + name + "')].monitorType").value("NUM"));
        // empty area codes are skipped; an hour out of [0-23] is kept as an index (it only gets no task)
        mockMvc.perform(get("/api/admin/news/monitor/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.result.relationAreaInfos.length()").value(2))
                .andExpect(jsonPath("$.result.relationAreaInfos[0].areaName").value("Monitor City"))
                .andExpect(jsonPath("$.result.monitorIndexList[0].num").value(5))
                .andExpect(jsonPath("$.result.monitorIndexList.length()").value(2));

        // The update sends an empty areaCodes and one index. The detail then shows kindId 3, no
        // areas and only the new index, so the update rewrites areas and indexes instead of
        // merging them.
        String updated = "{\"id\":" + id + ",\"name\":\"" + name + "\",\"monitorType\":\"NUM\",\"globalFlag\":1,"
                + "\"kindId\":3,\"areaCodes\":\"\",\"monitorIndexList\":[{\"fireTime\":\"9\",\"num\":2}]}";
        mockMvc.perform(post("/api/admin/news/monitor").header("Authorization", token)
                        .contentType(MediaType.APPLICATION_JSON).content(updated))
                .andExpect(jsonPath("$.result.success").value(true));
        mockMvc.perform(get("/api/admin/news/monitor/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.result.kindId").value(3))
                .andExpect(jsonPath("$.result.relationAreaInfos.length()").value(0))
                .andExpect(jsonPath("$.result.monitorIndexList.length()").value(1))
                .andExpect(jsonPath("$.result.monitorIndexList[0].fireTime").value("9"));

        // After removal the detail has no id.
        mockMvc.perform(post("/api/admin/news/monitor/remove/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.result.success").value(true));
        mockMvc.perform(get("/api/admin/news/monitor/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.result.id").doesNotExist());
    }

    @Test
    void videoFetchKeywordsArePagedAddedAndDeleted() throws Exception {
        String name = "kw" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // Both keywords are saved by the same logged-in admin, the second one last.
        mockMvc.perform(post("/api/admin/video/keyword/save").header("Authorization", token).param("name", name))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/video/keyword/save").header("Authorization", token).param("name", name + "b"))
                .andExpect(jsonPath("$.code").value(0));
        // newest first, one per page
        String body = mockMvc.perform(post("/api/admin/video/keyword/list").header("Authorization", token)
                        .param("pageNum", "1").param("pageSize", "1"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].keyword").value(name + "b"))
                .andExpect(jsonPath("$.result.list[0].status").value(1))
                .andReturn().getResponse().getContentAsString();
        // The id of the newest keyword, the "b" one, is deleted. The database then holds only the
        // first keyword.
        long id = ((Number) JsonPath.read(body, "$.result.list[0].id")).longValue();
        mockMvc.perform(post("/api/admin/video/keyword/delete").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select count(*) from video_fetch_keyword where keyword = ?", Integer.class, name + "b"));
        assertEquals(1, jdbc.queryForObject("select count(*) from video_fetch_keyword where keyword = ?", Integer.class, name));
    }

    @Test
    void advertsAreSavedWithTheirAreasAndSwitchedAndDeleted() throws Exception {
        String name = "adv" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // Type 97 with two areas. A new advert is stored with enable_status 1.
        mockMvc.perform(post("/api/admin/advert/saveOrUpdateAdvert").header("Authorization", token)
                        .param("type", "97").param("title", name).param("imgUrl", "http://img").param("areaCodes", "990100,990200"))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from t_advert where title = ?", Long.class, name);
        assertEquals(1, jdbc.queryForObject("select enable_status from t_advert where id = ?", Integer.class, id));
        mockMvc.perform(get("/api/admin/advert/detail").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.title").value(name))
                .andExpect(jsonPath("$.result.type").value(97))
                .andExpect(jsonPath("$.result.areaList.length()").value(2));
        mockMvc.perform(get("/api/admin/advert/list").header("Authorization", token).param("pageSize", "1000"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].title").value(name));

        // editing replaces the areas
        mockMvc.perform(post("/api/admin/advert/saveOrUpdateAdvert").header("Authorization", token)
                        .param("id", String.valueOf(id)).param("address", "http://go").param("areaCodes", "990300"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(List.of("990300"), jdbc.queryForList("select code from t_advert_area where advert_id = ?", String.class, id));
        // The edit sent only address and areas, and the title is kept.
        assertEquals(name + "|http://go", jdbc.queryForObject("select concat(title, '|', address) from t_advert where id = ?", String.class, id));

        mockMvc.perform(post("/api/admin/advert/updateStatus").header("Authorization", token).param("id", String.valueOf(id)).param("status", "0"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select enable_status from t_advert where id = ?", Integer.class, id));
        // A blank id list gets the missing-id message.
        mockMvc.perform(post("/api/admin/advert/batchUpdateStatus").header("Authorization", token).param("ids", " ").param("status", "1"))
                .andExpect(jsonPath("$.errorMsg").value("广告id不存在"));
        // An unknown id mixed in with a real one still returns code 0.
        mockMvc.perform(post("/api/admin/advert/batchUpdateStatus").header("Authorization", token).param("ids", id + ",-1").param("status", "1"))
                .andExpect(jsonPath("$.code").value(0));
        // maxOrder for type 97 is expected to report the sort value of 42 set here.
        jdbc.update("update t_advert set sort = 42 where id = ?", id);
        mockMvc.perform(get("/api/admin/advert/maxOrder").header("Authorization", token).param("type", "97"))
                .andExpect(jsonPath("$.result").value(42));

        mockMvc.perform(post("/api/admin/advert/deleteAdvert").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        // Deleting removes the advert's areas. A second delete of the same id fails.
        assertEquals(0, jdbc.queryForObject("select count(*) from t_advert_area where advert_id = ?", Integer.class, id));
        mockMvc.perform(post("/api/admin/advert/deleteAdvert").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
    }

    @Test
    void redPacketsAreReviewedSwitchedAndEdited() throws Exception {
        String name = "rp" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        long id = newId();
        String area = "rp" + id;
        // The area is "rp" plus the packet id, so the list filter matches only this packet.
        jdbc.update("insert into red_packet (id, amount, surplus_amount, active_status, online_status, content, promotion_content, area_code, create_time)"
                + " values (?, 10, 4, 0, 0, 'old', 'promo', ?, now())", id, area);
        mockMvc.perform(post("/api/admin/packet/list").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"areaCode\":\"" + area + "\",\"activeStatus\":0,\"pageNum\":1,\"pageSize\":10}"))
                .andExpect(jsonPath("$.result.list.length()").value(1))
                .andExpect(jsonPath("$.result.list[0].id").value(id))
                .andExpect(jsonPath("$.result.list[0].receivedAmount").value(6.0));

        mockMvc.perform(post("/api/admin/packet/approval").header("Authorization", token)
                        .param("id", String.valueOf(id)).param("approvalStatus", "1").param("approvalContent", "fine"))
                .andExpect(jsonPath("$.code").value(0));
        // Approval sets active_status from approvalStatus, stores approvalContent as comment, and
        // stamps approval_time.
        Map<String, Object> row = jdbc.queryForMap("select active_status, comment, approval_time from red_packet where id = ?", id);
        assertEquals(1, ((Number) row.get("active_status")).intValue());
        assertEquals("fine", row.get("comment"));
        assertTrue(row.get("approval_time") != null);
        // Id -1 makes the approval fail with its failure message.
        mockMvc.perform(post("/api/admin/packet/approval").header("Authorization", token)
                        .param("id", "-1").param("approvalStatus", "1").param("approvalContent", "x"))
                .andExpect(jsonPath("$.errorMsg").value("审核红包失败"));

        mockMvc.perform(post("/api/admin/packet/status/update").header("Authorization", token)
                        .param("id", String.valueOf(id)).param("onlineStatus", "1"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(1, jdbc.queryForObject("select online_status from red_packet where id = ?", Integer.class, id));

        // The edit sends only content, and promotionContent and onlineStatus stay as they were.
        mockMvc.perform(post("/api/admin/packet/edit").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + id + ",\"content\":\"new\"}"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/packet/detail").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.content").value("new"))
                .andExpect(jsonPath("$.result.promotionContent").value("promo"))
                .andExpect(jsonPath("$.result.onlineStatus").value(1));
        mockMvc.perform(post("/api/admin/packet/detail").header("Authorization", token).param("id", "-1"))
                .andExpect(jsonPath("$.errorMsg").value("获取详情为空"));
    }

    @Test
    void toolsAreSavedWithTheirAreasSwitchedAndDeleted() throws Exception {
        String name = "tool" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // Two areas with different areaType values give two location rows.
        mockMvc.perform(post("/api/admin/tools/saveOrUpdateTools").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"title\":\"" + name + "\",\"url\":\"http://t\",\"toolAreaList\":"
                                + "[{\"areaCode\":\"990100\",\"areaType\":1},{\"areaCode\":\"990200\",\"areaType\":2}]}"))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from t_tools where title = ?", Long.class, name);
        assertEquals(2, jdbc.queryForObject("select count(*) from t_tools_location where tool_id = ?", Integer.class, id));
        mockMvc.perform(get("/api/admin/tools/detail").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.url").value("http://t"));
        mockMvc.perform(get("/api/admin/tools/list").header("Authorization", token).param("pageSize", "1000"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].title").value(name));

        // editing replaces the areas and keeps what is not sent
        mockMvc.perform(post("/api/admin/tools/saveOrUpdateTools").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + id + ",\"imgUrl\":\"http://i\",\"toolAreaList\":[{\"areaCode\":\"990300\",\"areaType\":1}]}"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(List.of("990300"), jdbc.queryForList("select area_code from t_tools_location where tool_id = ?", String.class, id));
        // The edit sent no title and the stored title is kept, while the area list is replaced by
        // the single new one.
        assertEquals(name, jdbc.queryForObject("select title from t_tools where id = ?", String.class, id));

        mockMvc.perform(post("/api/admin/tools/updateStatus").header("Authorization", token).param("id", String.valueOf(id)).param("status", "0"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select status from t_tools where id = ?", Integer.class, id));
        // An empty id list gets the empty-list message.
        mockMvc.perform(post("/api/admin/tools/batchUpdateStatus").header("Authorization", token).param("ids", "").param("status", "1"))
                .andExpect(jsonPath("$.errorMsg").value("工具id列表为空"));
        // Unlike the advert batch, a batch of ids that are all unknown reports failure.
        mockMvc.perform(post("/api/admin/tools/batchUpdateStatus").header("Authorization", token).param("ids", "-1,-2").param("status", "1"))
                .andExpect(jsonPath("$.errorMsg").value("更新失败"));
        // The tooltip list includes an entry named redPacketStrategy.
        mockMvc.perform(post("/api/admin/tools/tooltip").header("Authorization", token))
                .andExpect(jsonPath("$.result[?(@.name == 'redPacketStrategy')]").isNotEmpty());

        mockMvc.perform(post("/api/admin/tools/deleteTools").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select count(*) from t_tools_location where tool_id = ?", Integer.class, id));
        mockMvc.perform(post("/api/admin/tools/deleteTools").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
    }

    @Test
    void newsReportsAreListedAndAnsweredByTheLoggedInAdmin() throws Exception {
        String name = "inf" + newId();
        long adminId = adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        long id = newId();
        long newsId = newId();
        // A report of type 1 from user 5 against a random news id.
        jdbc.update("insert into news_inform (id, news_id, user_id, type, content, add_time) values (?, ?, 5, 1, 'fake', now())", id, newsId);
        mockMvc.perform(get("/api/admin/report/list").header("Authorization", token).param("pageSize", "1000"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].newsId").value(newsId));

        mockMvc.perform(get("/api/admin/report/updateReport").header("Authorization", token)
                        .param("id", String.valueOf(id)).param("result", "removed").param("reply", "thanks"))
                .andExpect(jsonPath("$.code").value(0));
        // The update stores result and reply, records the token's admin id as operator, and stamps
        // operate_time.
        Map<String, Object> row = jdbc.queryForMap("select result, reply, operator, operate_time from news_inform where id = ?", id);
        assertEquals("removed", row.get("result"));
        assertEquals("thanks", row.get("reply"));
        assertEquals(adminId, ((Number) row.get("operator")).longValue());
        assertTrue(row.get("operate_time") != null);

        // Id -1 gives the operation-failed message, while an empty id is rejected earlier with the
        // parameter message.
        mockMvc.perform(get("/api/admin/report/updateReport").header("Authorization", token)
                        .param("id", "-1").param("result", "r").param("reply", "r"))
                .andExpect(jsonPath("$.errorMsg").value("操作失败"));
        mockMvc.perform(get("/api/admin/report/updateReport").header("Authorization", token)
                        .param("id", "").param("result", "r").param("reply", "r"))
                .andExpect(jsonPath("$.errorMsg").value("参数错误"));
    }

    @Test
    void channelsAreSavedWithUniqueCodesSwitchedAndCounted() throws Exception {
        String name = "chn" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        mockMvc.perform(post("/api/admin/channel/saveOrUpdate").header("Authorization", token)
                        .param("code", name).param("name", "C").param("phone", "138").param("linker", "Li"))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from channel where code = ?", Long.class, name);
        // A second channel with the same code is refused with the code-exists message.
        mockMvc.perform(post("/api/admin/channel/saveOrUpdate").header("Authorization", token)
                        .param("code", name).param("name", "D").param("phone", "138").param("linker", "Li"))
                .andExpect(jsonPath("$.errorMsg").value("渠道编码已存在"));
        // an edit keeping its own code is no clash
        mockMvc.perform(post("/api/admin/channel/saveOrUpdate").header("Authorization", token).param("id", String.valueOf(id))
                        .param("code", name).param("name", "E").param("phone", "139").param("linker", "Wang"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/channel/allChannel").header("Authorization", token))
                .andExpect(jsonPath("$.result[?(@.id == " + id + ")].linker").value("Wang"));

        mockMvc.perform(post("/api/admin/channel/changState").header("Authorization", token)
                        .param("channelId", String.valueOf(id)).param("state", "0"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(0, jdbc.queryForObject("select status from channel where id = ?", Integer.class, id));
        // A non-numeric state returns 400.
        mockMvc.perform(post("/api/admin/channel/changState").header("Authorization", token)
                        .param("channelId", String.valueOf(id)).param("state", "x"))
                .andExpect(jsonPath("$.code").value(400));

        // Two users inserted in one statement point at the channel, and channelStatis counts them
        // as registerNum 2.
        jdbc.update("insert into `user` (id, channel_id) values (?, ?), (?, ?)", newId(), id, newId(), id);
        mockMvc.perform(get("/api/admin/channel/channelStatis").header("Authorization", token).param("pageSize", "1000"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].registerNum").value(2));
    }

    @Test
    void appVersionsFollowTheirChannelAndKeepTheForceVersionOnlyWhenForced() throws Exception {
        String name = "ver" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // The channel has mobile_type 1. The saved version takes platform 1 from it and its code
        // as the channel name.
        jdbc.update("insert into channel (code, name, mobile_type) values (?, 'Store', 1)", name);
        long channelId = jdbc.queryForObject("select id from channel where code = ?", Long.class, name);
        mockMvc.perform(post("/api/admin/appversion/saveOrUpdateAppVersion").header("Authorization", token)
                        .param("channelId", String.valueOf(channelId)).param("version", "2.0.0").param("force", "0")
                        .param("forceVersion", "1.0.0").param("status", "1").param("enable", "1"))
                .andExpect(jsonPath("$.code").value(0));
        Map<String, Object> row = jdbc.queryForMap("select id, platform, channel, force_version, status from app_version where channel_id = ?", channelId);
        long id = ((Number) row.get("id")).longValue();
        assertEquals(1, ((Number) row.get("platform")).intValue());
        assertEquals(name, row.get("channel"));
        assertEquals("", row.get("force_version"), "the force version is blanked unless the update is forced");
        assertEquals(0, ((Number) row.get("status")).intValue(), "a version under review is not enabled");

        // The detail joins the channel back in as code and mobileType, and the list shows the
        // channel's name.
        mockMvc.perform(get("/api/admin/appversion/detail").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.result.version").value("2.0.0"))
                .andExpect(jsonPath("$.result.code").value(name))
                .andExpect(jsonPath("$.result.mobileType").value(1));
        mockMvc.perform(get("/api/admin/appversion/list").header("Authorization", token))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].name").value("Store"));

        mockMvc.perform(post("/api/admin/appversion/batchUpdateStatus").header("Authorization", token)
                        .param("ids", id + ",-1").param("status", "0").param("force", "1"))
                .andExpect(jsonPath("$.code").value(0));
        // The batch with force 1 sets is_force on the real id, and the unknown -1 does not fail
        // it.
        assertEquals(1, jdbc.queryForObject("select is_force from app_version where id = ?", Integer.class, id));
        // Blank ids yield the version-not-found message.
        mockMvc.perform(post("/api/admin/appversion/batchUpdateStatus").header("Authorization", token).param("ids", " "))
                .andExpect(jsonPath("$.errorMsg").value("版本信息不存在"));
        // Updating id -1 fails with the update-failed message.
        mockMvc.perform(post("/api/admin/appversion/updateStatus").header("Authorization", token).param("id", "-1").param("enable", "1"))
                .andExpect(jsonPath("$.errorMsg").value("更新失败"));
    }

    @Test
    void marketingActivitySavedWithoutShowLevelsIsShownWithAnEmptyLevelList() throws Exception {
        String name = "mkn" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // An empty showLevels reads back as an empty showLevelList.
        mockMvc.perform(post("/api/admin/marketingActivities/add").header("Authorization", token).param("title", name)
                        .param("author", "a").param("source", "s").param("showTime", "2030/01/01").param("publishTime", "2030/01/01")
                        .param("showLevels", "").param("deliveryType", "0").param("linkUrl", "http://l"))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from marketing_activities where title = ?", Long.class, name);
        mockMvc.perform(get("/api/admin/marketingActivities/get/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.result.showLevelList").isEmpty());
    }

    @Test
    void marketingActivitiesAreSavedWithAreasAndSwitchedOnceOnline() throws Exception {
        String name = "mkt" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        // The first nine digits of a ten-digit id, e.g. 3456789012 gives "345678901", used as an
        // area code.
        String code = String.valueOf(newId()).substring(0, 9);
        jdbc.update("insert into location (code, name) values (?, ?)", code, "Area" + code);
        // deliveryType 1 without areaCodes is rejected with the area-parameter message.
        mockMvc.perform(post("/api/admin/marketingActivities/add").header("Authorization", token).param("title", name)
                        .param("author", "a").param("source", "s").param("showTime", "2030/01/01").param("publishTime", "2030/01/01")
                        .param("showLevels", "3,1").param("deliveryType", "1").param("linkUrl", "http://l"))
                .andExpect(jsonPath("$.errorMsg").value("投放区域入参错误"));
        mockMvc.perform(post("/api/admin/marketingActivities/add").header("Authorization", token).param("title", name)
                        .param("author", "a").param("source", "s").param("showTime", "2030/01/01").param("publishTime", "2030/01/01")
                        .param("showLevels", "3,1").param("deliveryType", "1").param("linkUrl", "http://l").param("areaCodes", code))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from marketing_activities where title = ?", Long.class, name);
        // showLevels "3,1" reads back as the list ["1","3"] with showLevel 1. A new activity
        // starts at status 0.
        mockMvc.perform(get("/api/admin/marketingActivities/get/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.result.showLevel").value(1))
                .andExpect(jsonPath("$.result.showLevelList[1]").value("3"))
                .andExpect(jsonPath("$.result.status").value(0))
                .andExpect(jsonPath("$.result.areaList[0].areaName").value("Area" + code));

        // a waiting activity is published by the quartz task, not switched on here
        mockMvc.perform(get("/api/admin/marketingActivities/enable/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.errorMsg").value("该活动当前状态不允许上线"));
        // Status is forced to 1 in the database, and from there disable and then enable both
        // succeed, ending at status 1.
        jdbc.update("update marketing_activities set status = 1 where id = ?", id);
        mockMvc.perform(get("/api/admin/marketingActivities/disable/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(get("/api/admin/marketingActivities/enable/" + id).header("Authorization", token))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(1, jdbc.queryForObject("select status from marketing_activities where id = ?", Integer.class, id));

        // The update sends deliveryType 0, and the list shows the new linkUrl.
        mockMvc.perform(post("/api/admin/marketingActivities/update").header("Authorization", token).param("id", String.valueOf(id))
                        .param("title", name + "x").param("author", "a").param("source", "s").param("showTime", "2030/01/02")
                        .param("publishTime", "2030/01/02").param("linkUrl", "http://m").param("deliveryType", "0"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/marketingActivities/list").header("Authorization", token).param("pageSize", "1000"))
                .andExpect(jsonPath("$.result.list[?(@.id == " + id + ")].linkUrl").value("http://m"));
    }

    @Test
    void waitingAreaMarketingActivityCanMoveToNationwideDelivery() throws Exception {
        String name = "mkw" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        String code = String.valueOf(newId()).substring(0, 9);
        jdbc.update("insert into location (code, name) values (?, ?)", code, "Area" + code);
        mockMvc.perform(post("/api/admin/marketingActivities/add").header("Authorization", token).param("title", name)
                        .param("author", "a").param("source", "s").param("showTime", "2030/01/01").param("publishTime", "2030/01/01")
                        .param("showLevels", "1").param("deliveryType", "1").param("linkUrl", "http://l").param("areaCodes", code))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from marketing_activities where title = ?", Long.class, name);
        mockMvc.perform(post("/api/admin/marketingActivities/update").header("Authorization", token).param("id", String.valueOf(id))
                        .param("title", name).param("author", "a").param("source", "s").param("showTime", "2030/01/01")
                        .param("publishTime", "2030/01/01").param("linkUrl", "http://l").param("deliveryType", "0"))
                .andExpect(jsonPath("$.code").value(0));
        // Moving from area delivery to deliveryType 0 also deletes the activity's
        // news_delivery_area rows.
        assertEquals(0, jdbc.queryForObject("select delivery_type from marketing_activities where id = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("select count(*) from news_delivery_area where business_id = ?", Integer.class, id));
    }

    @Test
    void redPacketConfigIsReplacedOnEditAndTemplatesAreKept() throws Exception {
        String name = "rpc" + newId();
        adminUser(name, "pw", 0, "OPERATOR");
        String token = "Bearer " + login(name, "pw");
        mockMvc.perform(post("/api/admin/packet/config/add").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"redPacketItemList\":[{\"amount\":1.5,\"num\":10,\"sort\":2},{\"amount\":0.5,\"num\":5,\"sort\":1}],"
                                + "\"redPacketShareList\":[{\"title\":\"got\"}],\"redPacketShareListWithout\":[{\"title\":\"missed\"}]}"))
                .andExpect(jsonPath("$.code").value(0));
        // The edit sends one item and one share entry and omits redPacketShareListWithout. The
        // detail shows the item list and both share lists replaced, the omitted list now empty.
        mockMvc.perform(post("/api/admin/packet/config/edit").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"redPacketItemList\":[{\"amount\":2,\"num\":3,\"sort\":1}],\"redPacketShareList\":[{\"title\":\"" + name + "\"}]}"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/packet/config/detail").header("Authorization", token))
                .andExpect(jsonPath("$.result.redPacketItemList.length()").value(1))
                .andExpect(jsonPath("$.result.redPacketItemList[0].amount").value(2.0))
                .andExpect(jsonPath("$.result.redPacketShareList[0].title").value(name))
                .andExpect(jsonPath("$.result.redPacketShareListWithout.length()").value(0));

        // The template is found by its unique content, then edited, listed, and deleted.
        mockMvc.perform(post("/api/admin/packet/config/content/add").header("Authorization", token).param("content", name))
                .andExpect(jsonPath("$.code").value(0));
        long id = jdbc.queryForObject("select id from t_red_packet_content where content = ?", Long.class, name);
        mockMvc.perform(post("/api/admin/packet/config/content/edit").header("Authorization", token)
                        .param("id", String.valueOf(id)).param("content", name + "x"))
                .andExpect(jsonPath("$.code").value(0));
        mockMvc.perform(post("/api/admin/packet/config/content/list").header("Authorization", token).param("content", name))
                .andExpect(jsonPath("$.result.list[0].content").value(name + "x"));
        mockMvc.perform(post("/api/admin/packet/config/content/del").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(0));
        // After deletion the detail is empty and a second delete fails.
        mockMvc.perform(post("/api/admin/packet/config/content/detail").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.errorMsg").value("获取红包口令模板详情为空"));
        mockMvc.perform(post("/api/admin/packet/config/content/del").header("Authorization", token).param("id", String.valueOf(id)))
                .andExpect(jsonPath("$.errorMsg").value("删除失败"));
    }

    /** A 12-digit area code no other test uses. */
    private static String areaCode() {
        // A twelve-digit code from 900000000000 up to, but excluding, 979999999999.
        return String.valueOf(ThreadLocalRandom.current().nextLong(900_000_000_000L, 979_999_999_999L));
    }

    /** An area division; with a location status also a location (1 opened, 0 can be opened). */
    private void area(String code, String name, String parentCode, int level, Integer locationStatus) {
        // The division row is always written. A non-null locationStatus adds a location row with
        // the same code, name and level.
        jdbc.update("insert into area_division (code, name, parent_code, level) values (?, ?, ?, ?)", code, name, parentCode, level);
        if (locationStatus != null) {
            jdbc.update("insert into location (code, name, level, status) values (?, ?, ?, ?)", code, name, level, locationStatus);
        }
    }

    @Test
    void locationConsoleSetsTheLatestCodeOfAKnownCityOnly() throws Exception {
        String code = areaCode();
        // Opened city (status 1) with no parent, so its location id can be modified.
        area(code, "后台市", null, 2, 1);
        long id = jdbc.queryForObject("select id from location where code = ?", Long.class, code);
        String lastCode = areaCode();
        mockMvc.perform(post("/api/admin/location/modify").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":" + id + ",\"lastCode\":\"" + lastCode + "\"}"))
                .andExpect(jsonPath("$.code").value(0));
        assertEquals(lastCode, jdbc.queryForObject("select last_code from location where id = ?", String.class, id));
        // Id -1 matches no location and returns 400.
        mockMvc.perform(post("/api/admin/location/modify").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":-1,\"lastCode\":\"" + lastCode + "\"}"))
                .andExpect(jsonPath("$.code").value(400));
    }

    @Test
    void areaConsoleListsOpenedCitiesOfAProvinceAndKeepsOneInfoPerArea() throws Exception {
        String province = areaCode();
        String city = areaCode();
        String district = areaCode();
        // Province, city and district, each child pointing at its parent. The province has no
        // location row, the city is opened, and the district can be opened.
        area(province, "后台省", null, 1, null);
        area(city, "后台市", province, 2, 1);
        area(district, "后台区", city, 3, 0);
        // At first only the city counts as opened under the province.
        mockMvc.perform(get("/api/admin/area/" + province + "/list")).andExpect(jsonPath("$.result.length()").value(1));
        // Opening the district adds it to the province's list, so the list reaches a grandchild
        // too.
        mockMvc.perform(post("/api/admin/area/" + district + "/opened")).andExpect(jsonPath("$.code").value(0));
        String body = mockMvc.perform(get("/api/admin/area/" + province + "/list")).andReturn().getResponse().getContentAsString();
        List<String> opened = JsonPath.read(body, "$.result[*].code");
        assertEquals(new java.util.TreeSet<>(List.of(city, district)), new java.util.TreeSet<>(opened));
        // The city list under the province holds one entry, and division lists the city as the
        // province's child.
        mockMvc.perform(get("/api/admin/area/city/" + province + "/list")).andExpect(jsonPath("$.result.length()").value(1));
        mockMvc.perform(get("/api/admin/area/division/" + province)).andExpect(jsonPath("$.result[0].code").value(city));

        String info = "{\"code\":\"" + city + "\",\"population\":\"100\",\"enableVip\":1,\"newRedPacket\":\"1.50\","
                + "\"enablePaidPromote\":1,\"promoteBounty\":\"2.00\"}";
        mockMvc.perform(post("/api/admin/area/info/add").contentType(MediaType.APPLICATION_JSON).content(info))
                .andExpect(jsonPath("$.code").value(0));
        // A second info for the same code gets the already-exists message.
        mockMvc.perform(post("/api/admin/area/info/add").contentType(MediaType.APPLICATION_JSON).content(info))
                .andExpect(jsonPath("$.errorMsg").value("该地区信息已存在"));
        // The detail resolves the province name through the city's parent_code.
        mockMvc.perform(get("/api/admin/area/info/detail/" + city))
                .andExpect(jsonPath("$.result.name").value("后台市"))
                .andExpect(jsonPath("$.result.provinceName").value("后台省"))
                .andExpect(jsonPath("$.result.enableVip").value(1));
        // the area's promotion (a new user's red packet, the inviter's bounty) is on
        Map<String, Object> promote = jdbc.queryForMap("select enable_paid_promote, promote_bounty from location where code = ?", city);
        // Saving the info also writes enable_paid_promote and promote_bounty onto the city's
        // location row. promote_bounty reads back as the BigDecimal 2.00.
        assertEquals(1, ((Number) promote.get("enable_paid_promote")).intValue());
        assertEquals(new java.math.BigDecimal("2.00"), promote.get("promote_bounty"));
    }

    @Test
    void officialAccountsOfAnAreaAreReplacedOnUpdate() throws Exception {
        String code = areaCode();
        // The second update replaces the first list, so two entries remain, not three. They come
        // back by sort, so b (sort 1, url u2) is first.
        for (String qr : List.of("[{\"name\":\"a\",\"qrCodeUrl\":\"u1\",\"sort\":1}]",
                "[{\"name\":\"c\",\"qrCodeUrl\":\"u3\",\"sort\":2},{\"name\":\"b\",\"qrCodeUrl\":\"u2\",\"sort\":1}]")) {
            mockMvc.perform(post("/api/admin/area/location/officialAccount/update").contentType(MediaType.APPLICATION_JSON)
                            .content("{\"areaCode\":\"" + code + "\",\"qrCodeInfoList\":" + qr + "}"))
                    .andExpect(jsonPath("$.result").value(true));
        }
        mockMvc.perform(get("/api/admin/area/location/officialAccount/get").param("code", code))
                .andExpect(jsonPath("$.result.qrCodeInfoList.length()").value(2))
                .andExpect(jsonPath("$.result.qrCodeInfoList[0].qrCodeUrl").value("u2"));
        // A body without areaCode is rejected with the missing-area-code message.
        mockMvc.perform(post("/api/admin/area/location/officialAccount/update").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"qrCodeInfoList\":[]}"))
                .andExpect(jsonPath("$.errorMsg").value("地区编码不能为空"));
    }
}
