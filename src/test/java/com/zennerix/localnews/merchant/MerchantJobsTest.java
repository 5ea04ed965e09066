/*
 * Seeds two shops before every test, each with its boss stored as an active role-0 member. Each
 * test then drives the shop member endpoints through MockMvc and checks JSON codes, or reads rows
 * back with JdbcTemplate. bind and remove only build and send request bodies, so every assertion
 * sits in the tests. The checked rules all depend on those seeded member rows: a user already in a
 * shop cannot be bound, and only the shop's own boss may remove an employee.
 */
package com.zennerix.localnews.merchant;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.LocalnewsApplication;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Merchant part jobs through the web program's context against MariaDB: the shop member endpoints
 * ({version}/merchant/user) with the member, role and permission rules they rest on.
 */
@SpringBootTest(classes = LocalnewsApplication.class, properties = "common.config.enableRequestSign=false")
@AutoConfigureMockMvc
class MerchantJobsTest {

    /**
     * Fixed ids are reused on every run, which is why seedShops deletes their rows before
     * inserting them again.
     */
    private static final long SHOP = 990001L;

    private static final long OTHER_SHOP = 990002L;

    private static final long BOSS = 990101L;

    private static final long EMPLOYEE = 990102L;

    private static final long OTHER_BOSS = 990103L;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void seedShops() {
        // Deleting first avoids duplicate-key failures on the inserts. Because members and
        // permissions are deleted by shop id, EMPLOYEE's bindings and permission rows from earlier
        // tests are cleared as well.
        jdbc.update("DELETE FROM merchant_info WHERE id IN (?, ?)", SHOP, OTHER_SHOP);
        jdbc.update("DELETE FROM merchant_member WHERE merchant_id IN (?, ?)", SHOP, OTHER_SHOP);
        jdbc.update("DELETE FROM merchant_security_auth WHERE merchant_id IN (?, ?)", SHOP, OTHER_SHOP);
        jdbc.update("INSERT INTO merchant_info (id, user_id, merchant_name, short_name) VALUES (?, ?, '老街面馆', '面馆'), (?, ?, '新街茶铺', '茶铺')",
                SHOP, BOSS, OTHER_SHOP, OTHER_BOSS);
        // Each boss starts as the only live member of its shop, so SHOP's employee list has total
        // 1 until a test binds EMPLOYEE.
        jdbc.update("INSERT INTO merchant_member (merchant_id, user_id, role, delete_flag) VALUES (?, ?, 0, 0), (?, ?, 0, 0)",
                SHOP, BOSS, OTHER_SHOP, OTHER_BOSS);
    }

    /**
     * The JSON body is built by concatenation, which works because both values are plain numbers.
     * This helper asserts nothing, so callers that care about the outcome chain their own
     * expectations.
     */
    private ResultActions bind(long merchantId, long userId) throws Exception {
        return mvc.perform(post("/v1/merchant/user/create").contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":" + merchantId + ",\"userId\":" + userId + "}"));
    }

    /**
     * path picks the endpoint ("employeeRemove" or "removeRecord"). operator is sent as userId,
     * and the target is always EMPLOYEE at SHOP.
     */
    private ResultActions remove(String path, long operator) throws Exception {
        return mvc.perform(post("/v1/merchant/user/" + path).contentType(MediaType.APPLICATION_JSON)
                .content("{\"merchantId\":" + SHOP + ",\"userId\":" + operator + ",\"employeeUserId\":" + EMPLOYEE + "}"));
    }

    @Test
    void boundEmployeeIsListedWithRoleAndPermissions() throws Exception {
        // Code 0 is the success code the other calls here check as well.
        bind(SHOP, EMPLOYEE).andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.result.status").value(1));
        // Total 2 is the seeded boss plus the bound employee, and index 1 expects the employee to
        // be listed after the boss.
        mvc.perform(get("/v1/merchant/user/getEmployeeList").param("merchantId", String.valueOf(SHOP)))
                .andExpect(jsonPath("$.result.total").value(2))
                .andExpect(jsonPath("$.result.list[1].userId").value(EMPLOYEE));
        // A newly bound employee is expected to receive role code 1 together with exactly three
        // permission codes.
        mvc.perform(get("/v1/merchant/user/role").param("merchantId", String.valueOf(SHOP)).param("userId", String.valueOf(EMPLOYEE)))
                .andExpect(jsonPath("$.result.roleCode").value(1))
                .andExpect(jsonPath("$.result.authCodes.length()").value(3));
        mvc.perform(get("/v1/merchant/user/getUserInfo").param("userId", String.valueOf(EMPLOYEE)))
                .andExpect(jsonPath("$.result.merchantName").value("老街面馆"));
    }

    @Test
    void memberOfAnotherShopCannotBeBound() throws Exception {
        // Both users are rejected with 400: OTHER_BOSS already belongs to OTHER_SHOP, and BOSS is
        // already SHOP's own member.
        bind(SHOP, OTHER_BOSS).andExpect(jsonPath("$.code").value(400));
        bind(SHOP, BOSS).andExpect(jsonPath("$.code").value(400));
        // EMPLOYEE is never bound in this test, so the lookup still succeeds but carries no
        // result.
        mvc.perform(get("/v1/merchant/user/getUserInfo").param("userId", String.valueOf(EMPLOYEE)))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void onlyTheBossRemovesAnEmployeeAndItsRecord() throws Exception {
        bind(SHOP, EMPLOYEE);
        // Deleting the record fails while the employee is still live, so it must come after
        // employeeRemove.
        remove("removeRecord", BOSS).andExpect(jsonPath("$.code").value(400));
        // OTHER_BOSS owns a different shop and may not remove SHOP's employee.
        remove("employeeRemove", OTHER_BOSS).andExpect(jsonPath("$.code").value(400));
        remove("employeeRemove", BOSS).andExpect(jsonPath("$.code").value(0));
        // employeeRemove only sets delete_flag to 1 and keeps the member row, but it deletes the
        // employee's permission rows.
        assertThat(jdbc.queryForObject("SELECT delete_flag FROM merchant_member WHERE user_id = ?", Integer.class, EMPLOYEE)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_security_auth WHERE member_id = ?", Integer.class, EMPLOYEE)).isZero();
        // Once the member row is flagged, removeRecord deletes it outright.
        remove("removeRecord", BOSS).andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_member WHERE user_id = ?", Integer.class, EMPLOYEE)).isZero();
    }

    @Test
    void removingAnEmployeeKeepsItsPermissionsAtAnotherShop() throws Exception {
        bind(SHOP, EMPLOYEE);
        // This row is written directly for the other shop, so binding has no part in creating it.
        jdbc.update("INSERT INTO merchant_security_auth (merchant_id, member_id, auth_code) VALUES (?, ?, 'PROMOTION')", OTHER_SHOP, EMPLOYEE);
        remove("employeeRemove", BOSS).andExpect(jsonPath("$.code").value(0));
        // The single remaining row is the OTHER_SHOP one, which shows that removal deletes only
        // the permissions scoped to SHOP.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM merchant_security_auth WHERE member_id = ?", Integer.class, EMPLOYEE)).isEqualTo(1);
    }
}
