/*
 * Integration tests that start the whole application on a random port, call admin-console and
 * signed client endpoints through TestRestTemplate, and check their effects directly in the
 * database through JdbcTemplate. The ribbon property points load-balanced client calls at this
 * same server, so calls between services land in the running application. Names, area codes and
 * ids are made fresh and random on each run so that rows left by earlier runs do not match; only
 * the visit test deletes what it inserts. Every response body is parsed as a fastjson JSONObject,
 * and tests read its "code", "result" or "errorMsg" entries.
 */
package com.zennerix.localnews.admin;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.util.HttpParamUtil;
import com.zennerix.localnews.integration.VirtualUserIntegrationService;
import com.zennerix.localnews.news.model.param.VirtualUserRandomQueryParam;
import com.zennerix.localnews.news.model.vo.VirtualUser;
import com.zennerix.newidea.component.tools.MD5Util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.hutool.extra.qrcode.QrCodeUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Admin console jobs of the program as started: the vest (virtual user) console (a renamed vest is renamed in its
 * visits, through the user_update_event Redis channel) and the manage service's vest facade the news part calls, offline push codes, news-source statistics and the push-message batch update.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "ribbon.listOfServers=127.0.0.1:${local.server.port}")
class AdminConsoleJobsTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private VirtualUserIntegrationService virtualUserIntegrationService;

    /**
     * Secret appended before hashing when signing client requests in signed().
     */
    @Value("${common.config.apiSignKey}")
    private String apiSignKey;

    /**
     * Appends a random 10-digit number from 1,000,000,000 up to but not including 9,000,000,000,
     * so "op" becomes something like "op" followed by ten digits; a collision is possible but
     * unlikely.
     */
    private static String unique(String prefix) {
        return prefix + ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
    }

    /** A console account logged in: its token and id. */
    private JSONObject login() {
        String name = unique("op");
        // The account is inserted directly with status 0 and its password put through hgmd5, so
        // logging in with the plain "pw" succeeds.
        jdbc.update("insert into t_admin_user (username, password, name, phone, status, create_time) values (?, ?, ?, '13800000000', 0, now())",
                name, MD5Util.hgmd5("pw"), "N-" + name);
        // The "result" object holds the "token" and "userId" that the tests read.
        return postForm("/api/admin/toLoginNew", null, "username", name, "password", "pw").getJSONObject("result");
    }

    private HttpHeaders headers(String token, MediaType type) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(type);
        // With no token no Authorization header is sent, for endpoints the tests call without
        // logging in.
        if (token != null) {
            headers.add("Authorization", "Bearer " + token);
        }
        return headers;
    }

    private JSONObject get(String url, String token) {
        // exchange is used because it lets a GET carry the bearer header.
        return JSONObject.parseObject(rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers(token, MediaType.APPLICATION_JSON)),
                String.class).getBody());
    }

    private JSONObject postJson(String url, String token, Object body) {
        // The body is turned into a JSON string by fastjson before sending, so fastjson decides
        // its field names and values.
        return JSONObject.parseObject(rest.postForObject(url, new HttpEntity<>(JSONObject.toJSONString(body),
                headers(token, MediaType.APPLICATION_JSON)), String.class));
    }

    private JSONObject postForm(String url, String token, String... pairs) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // Pairs alternate name and value, so the array must have even length; a trailing name
        // without a value would throw.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return JSONObject.parseObject(rest.postForObject(url, new HttpEntity<>(form,
                headers(token, MediaType.APPLICATION_FORM_URLENCODED)), String.class));
    }

    /**
     * Every vest saved here has type 1, tags 3 and 7 and the same hometown code and remark, which
     * later assertions rely on.
     */
    private long saveVest(String token, String nickname, String areaCode) {
        JSONObject vest = new JSONObject().fluentPut("nickname", nickname).fluentPut("headImg", "http://img/" + nickname)
                .fluentPut("type", 1).fluentPut("areaCode", areaCode).fluentPut("remark", "广德")
                .fluentPut("userTagIds", List.of(3, 7)).fluentPut("hometownCode", "34_3418_341822");
        JSONObject saved = postJson("/api/admin/vest/saveOrUpdate", token, vest);
        // Code 0 marks success; the new vest's id comes back as the result.
        assertThat(saved.getIntValue("code")).isZero();
        return saved.getLongValue("result");
    }

    @Test
    void vestIsSavedListedReadAndHandedToAnotherAdmin() {
        JSONObject admin = login();
        JSONObject otherAdmin = login();
        String token = admin.getString("token");
        String other = otherAdmin.getString("token");
        String nickname = unique("vest");
        long id = saveVest(token, nickname, "341822");
        assertThat(jdbc.queryForList("select role_code from user_role where user_id = ?", String.class, id))
                .as("the role is written here and through the user service's facade").containsExactly("VIRTUAL_ADMIN", "VIRTUAL_ADMIN");

        // The nickname is unique, so exactly one row matches; adminUserId must be the account that
        // saved it.
        JSONObject page = get("/api/admin/vest/list?nickname=" + nickname, token).getJSONObject("result");
        assertThat(page.getIntValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getLongValue("adminUserId")).isEqualTo(admin.getLongValue("userId"));

        JSONObject detail = get("/api/admin/vest/detail?id=" + id, token).getJSONObject("result");
        assertThat(detail.getJSONArray("userTagIds").toJavaList(Integer.class)).containsExactly(3, 7);
        // The detail splits the underscore-separated hometown code into province, city and county
        // parts.
        assertThat(List.of(detail.getString("provinceCode"), detail.getString("cityCode"), detail.getString("countyCode")))
                .containsExactly("34", "3418", "341822");
        assertThat(detail.getIntValue("sex")).as("a new vest without sex is female").isEqualTo(2);
        // The condition list shows the vest as nickname, then sex and remark in brackets.
        assertThat(get("/api/admin/vest/listCondition?type=1&nickname=" + nickname, token).getJSONArray("result")
                .getJSONObject(0).getString("userInfo")).isEqualTo(nickname + "(女 广德)");

        // An update sends only the id and changed fields; the new nickname must reach both the
        // user table and the detail view.
        postJson("/api/admin/vest/saveOrUpdate", token, Map.of("id", id, "nickname", nickname + "x", "sex", 1));
        assertThat(jdbc.queryForObject("select nickname from user where id = ?", String.class, id)).isEqualTo(nickname + "x");
        assertThat(get("/api/admin/vest/detail?id=" + id, token).getJSONObject("result").getString("nickname")).isEqualTo(nickname + "x");

        String control = "/api/admin/vest/controlAccount?virtualUserId=" + id + "&adminUserId=" + otherAdmin.getLongValue("userId");
        // Without appShow the request is refused with 400 before any handover happens.
        assertThat(rest.exchange(control, HttpMethod.GET, new HttpEntity<>(headers(token, MediaType.APPLICATION_JSON)), String.class)
                .getStatusCode()).as("appShow is required").isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(get(control + "&appShow=1", token).getIntValue("code")).isZero();
        // After the handover the vest appears in the other admin's list with appShow 1 and
        // vanishes from the saving admin's list.
        JSONArray controlled = get("/api/admin/vest/virtual/list", other).getJSONArray("result");
        assertThat(controlled.getJSONObject(0).getLongValue("id")).isEqualTo(id);
        assertThat(controlled.getJSONObject(0).getIntValue("appShow")).isEqualTo(1);
        assertThat(get("/api/admin/vest/virtual/list", token).getJSONArray("result")).isEmpty();
    }

    @Test
    void aRenamedVestIsRenamedInTheVisitsItMade() throws InterruptedException {
        String token = login().getString("token");
        String nickname = unique("vest");
        long id = saveVest(token, nickname, "341822");
        // A random owner id; no user row is needed because only the visit row is read.
        long owner = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        // The visit row holds its own copy of the vest's nickname, head image and sex, starting as
        // sex 2 and 'old.png'.
        jdbc.update("insert into user_visit (user_id, visit_user_id, visit_time, visit_user_nickname, visit_user_head_img, visit_user_sex)"
                + " values (?, ?, now(), ?, 'old.png', 2)", owner, id, nickname);
        try {
            postJson("/api/admin/vest/saveOrUpdate", token, Map.of("id", id, "nickname", nickname + "x", "headImg", "new.png"));
            String sql = "select concat(visit_user_nickname, ' ', visit_user_head_img, ' ', visit_user_sex) from user_visit where user_id = ?";
            // The copy is updated asynchronously, so this polls up to 50 times 100 ms, about five
            // seconds, stopping once the new image appears.
            for (int i = 0; i < 50 && !jdbc.queryForObject(sql, String.class, owner).contains("new.png"); i++) {
                Thread.sleep(100);
            }
            // The concatenation yields nickname, image and sex separated by spaces; sex stays 2
            // because the update omitted it.
            assertThat(jdbc.queryForObject(sql, String.class, owner)).as("the sex not given stays").isEqualTo(nickname + "x new.png 2");
        } finally {
            // Deleted in finally so a failed assertion still removes the row.
            jdbc.update("delete from user_visit where user_id = ?", owner);
        }
    }

    @Test
    void newsPartPicksRandomVestsOfTheAreaAndKnowsAVest() {
        String token = login().getString("token");
        // A unique area so that only the two vests saved here belong to it.
        String area = unique("a");
        long first = saveVest(token, unique("vest"), area);
        long second = saveVest(token, unique("vest"), area);
        long realUser = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        jdbc.update("insert into user (id, nickname) values (?, ?)", realUser, "real");

        VirtualUserRandomQueryParam param = new VirtualUserRandomQueryParam();
        param.setNum(5);
        param.setAreaCode(area);
        // The first vest is listed as excluded, so only the second can come from this area even
        // though five are asked for.
        param.setExitUserId(List.of(first));
        List<VirtualUser> picked = virtualUserIntegrationService.getRandom(param);
        assertThat(picked).extracting(VirtualUser::getId).contains(second).doesNotContain(first);
        // Any other vest returned must be a global one, marked by globalStatus 1.
        assertThat(picked).allMatch(vest -> area.equals(vest.getAreaCode()) || Integer.valueOf(1).equals(vest.getGlobalStatus()));

        assertThat(virtualUserIntegrationService.exists(second)).isTrue();
        assertThat(virtualUserIntegrationService.exists(realUser)).isFalse();
        assertThat(virtualUserIntegrationService.getByIdCacheFirst(second).getId()).isEqualTo(second);
        // The real-user search finds the inserted user row but not the vest's id.
        assertThat(get("/api/admin/vest/real/user?keyWord=" + realUser, token).getJSONArray("result")).hasSize(1);
        assertThat(get("/api/admin/vest/real/user?keyWord=" + second, token).getJSONArray("result")).as("a vest is no real user").isEmpty();
    }

    @Test
    void aVestLookedUpBeforeItIsSavedIsFoundOnceSaved() {
        long id = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        // A missed lookup returns an object with a null id rather than null.
        assertThat(virtualUserIntegrationService.getByIdCacheFirst(id).getId()).isNull();
        jdbc.update("insert into virtual_user (id, nickname) values (?, 'vest')", id);
        // Passes only if the earlier miss is not kept as a cached answer.
        assertThat(virtualUserIntegrationService.getByIdCacheFirst(id).getId()).isEqualTo(id);
    }

    @Test
    void offlinePushCodeIsMadeBoundAndFound() throws Exception {
        String token = login().getString("token");
        assertThat(get("/api/admin/push/code/template", token).getJSONArray("result").getJSONObject(0).getString("code")).isEqualTo("normal");
        String area = unique("c");
        // Asks for two codes and receives a zip with one image per code.
        byte[] zip = rest.exchange("/api/admin/push/code?templateCode=normal&generateNum=2&areaName=a&areaCode=" + area, HttpMethod.GET,
                new HttpEntity<>(headers(token, MediaType.APPLICATION_JSON)), byte[].class).getBody();
        List<String> codes = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // Each entry must be a QR image whose decoded text equals the entry name without
                // ".png".
                String code = QrCodeUtil.decode(ImageIO.read(new ByteArrayInputStream(in.readAllBytes())), true, true);
                assertThat(entry.getName()).isEqualTo(code + ".png");
                codes.add(code);
            }
        }
        assertThat(codes).hasSize(2);
        // The decoded codes are exactly the ids of the new area_push_code rows for this area.
        assertThat(jdbc.queryForList("select cast(id as char) from area_push_code where area_code = ?", String.class, area))
                .containsExactlyInAnyOrderElementsOf(codes);

        long user = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        jdbc.update("insert into user (id, nickname) values (?, ?)", user, "地推员");
        // Binding the first code to the user writes the user id onto that code's row.
        JSONObject bound = postForm("/api/admin/push/code/bind", token, "userId", String.valueOf(user), "code", codes.get(0),
                "association", "1", "remark", "r");
        assertThat(bound.getBooleanValue("result")).isTrue();
        assertThat(jdbc.queryForObject("select user_id from area_push_code where id = ?", Long.class, Long.valueOf(codes.get(0)))).isEqualTo(user);
        // The exist check answers with the bound user's nickname.
        assertThat(get("/api/admin/push/code/exist?userId=" + user, token).getString("result")).isEqualTo("地推员");

        // A negated id has no user row, so binding is refused with an error message.
        JSONObject unknownUser = postForm("/api/admin/push/code/bind", token, "userId", String.valueOf(-user), "code", codes.get(1), "association", "0");
        assertThat(unknownUser.getString("errorMsg")).isEqualTo("用户不存在");
        // Code "1" is not one just generated, and binding it reports false.
        assertThat(postForm("/api/admin/push/code/bind", token, "userId", String.valueOf(user), "code", "1", "association", "0")
                .getBooleanValue("result")).as("no such code").isFalse();
    }

    private String signed(String path) {
        Map<String, String[]> params = new TreeMap<>();
        // Each of the six client parameters is sent with the value "1"; the TreeMap keeps their
        // names sorted.
        for (String name : new String[]{"platform", "curVer", "chnl", "devcId", "cliTime", "version"}) {
            params.put(name, new String[]{"1"});
        }
        // The sign is hgmd5 of the parameter string, with apiSign left out, followed by the secret
        // key.
        String sign = MD5Util.hgmd5(HttpParamUtil.getSignStr(params, "|", Collections.singletonList("apiSign")) + apiSignKey);
        // The query lists the same sorted names, each set to 1, and then appends the sign.
        return path + "?" + params.keySet().stream().map(name -> name + "=1").collect(Collectors.joining("&")) + "&apiSign=" + sign;
    }

    @Test
    void sourceStatisticsCountTheNewsTheProgramSaved() {
        // A random 12-digit code is inserted as a level-3 location so that only this test's news
        // match it.
        String area = String.valueOf(ThreadLocalRandom.current().nextLong(900_000_000_000L, 999_999_999_999L));
        jdbc.update("insert into location (code, name, level, status) values (?, '统计市', 3, 1)", area);
        // Two news items share one source and one has another, so the expected counts are 2 and 1.
        String[] sources = {"新华社", "新华社", "本地"};
        for (String source : sources) {
            long id = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
            JSONObject news = new JSONObject().fluentPut("id", id).fluentPut("title", "t" + id).fluentPut("content", "区里的新闻")
                    .fluentPut("kindId", 1).fluentPut("status", 1).fluentPut("reviewStatus", 2).fluentPut("deliveryType", 1)
                    .fluentPut("source", source).fluentPut("areaDetail", area).fluentPut("issueTime", "2030-01-01 08:00:00");
            // The save endpoint is called signed and without a token.
            assertThat(rest.postForEntity(signed("/api/news/manage/save"), new HttpEntity<>(news.toJSONString(),
                    headers(null, MediaType.APPLICATION_JSON)), String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        }

        // Queried by area code passed as "source", the list returns a single row named after the
        // location with all three news items.
        JSONArray byArea = get("/api/admin/news/statistics/list?source=" + area, null).getJSONArray("result");
        assertThat(byArea).hasSize(1);
        assertThat(byArea.getJSONObject(0).getString("source")).isEqualTo("统计市");
        assertThat(byArea.getJSONObject(0).getIntValue("newsNum")).isEqualTo(3);

        // The detail groups the area's news by source and must return them in exactly this order.
        JSONArray bySource = get("/api/admin/news/statistics/detail?areaCode=" + area, null).getJSONArray("result");
        assertThat(bySource.toJavaList(JSONObject.class)).extracting(row -> row.getString("source") + row.getIntValue("newsNum"))
                .containsExactly("新华社2", "本地1");
    }

    @Test
    void pushMessagesAreBatchUpdated() {
        String base = "/api/admin/push/message/";
        String title = unique("batch");
        for (int i = 0; i < 2; i++) {
            // Two messages with the same unique title are saved without a token so that the title
            // finds both ids.
            assertThat(postForm(base + "saveOrUpdatePushMessage", null, "title", title, "content", "c", "timing", "0", "mute", "0", "vibrate", "1", "floatNotify", "0")
                    .getIntValue("code")).isZero();
        }
        List<Long> ids = jdbc.queryForList("select id from msg_group_push where title = ?", Long.class, title);
        assertThat(ids).hasSize(2);
        // The ids are sent as one bracketed, comma-separated string, such as "[5,6]".
        String list = ids.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));

        assertThat(postForm(base + "batchUpdatePushMessage", null, "ids", list, "status", "4").getIntValue("code")).isZero();
        assertThat(jdbc.queryForList("select status from msg_group_push where title = ?", Integer.class, title)).containsExactly(4, 4);

        // Status 9 is rejected as unknown, and an empty id list is rejected before any update.
        assertThat(postForm(base + "batchUpdatePushMessage", null, "ids", list, "status", "9").getString("errorMsg")).isEqualTo("变更状态不存在");
        assertThat(postForm(base + "batchUpdatePushMessage", null, "ids", "[]", "status", "4").getString("errorMsg")).isEqualTo("请选择新闻");
    }

    @Test
    void anUploadedCoverIsListedOnTheCoverConsole() {
        long user = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        jdbc.update("insert into user (id, nickname) values (?, ?)", user, "cover-owner");
        JSONObject cover = new JSONObject().fluentPut("userId", user).fluentPut("coverUrl", "http://img/cover-" + user);
        // The cover is uploaded through the signed user endpoint, not through the console.
        assertThat(postJson(signed("/api/user/homePage/updateCover"), null, cover).getBooleanValue("result")).isTrue();

        // the console asks the user service with a GET that carries the filter as its JSON body
        JSONArray list = get("/api/admin/userCover/getList?status=0&userId=" + user, null).getJSONObject("result").getJSONArray("list");
        // Only the cover just uploaded for this user is expected, paired with the owner's
        // nickname.
        assertThat(list.toJavaList(JSONObject.class)).extracting(row -> row.getString("nickname") + " " + row.getString("coverUrl"))
                .containsExactly("cover-owner http://img/cover-" + user);
    }
}
