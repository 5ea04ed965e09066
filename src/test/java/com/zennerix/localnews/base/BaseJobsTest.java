/*
 * Integration tests that start a trimmed Spring Boot application holding the base controllers,
 * facades, services and timer task, then call them through MockMvc against the database and Redis.
 * Before each test, seed() resets a small fixture: an area hierarchy whose codes all start with
 * 98, two opened locations, one speech row and three domains with their publish scenes. Tests read
 * JSON responses with JsonPath and check stored rows directly through JdbcTemplate, polling where
 * a row may not exist yet when the response returns. The last test starts a local HTTP server so
 * the domain check task has a real endpoint to ping.
 */
package com.zennerix.localnews.base;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zennerix.localnews.base.timer.DomainMoniterAcquireTask;
import com.zennerix.localnews.common.config.ClientConfigProperties;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.config.MyBatisConfiguration;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.annotations.ApiVersionMappingConfiguration;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.jayway.jsonpath.JsonPath;
import com.sun.net.httpserver.HttpServer;
import com.xxl.job.core.biz.model.ReturnT;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The base part's controllers and domain check task with their services, mappers (MariaDB, the
 * shardbatis plugin) and Redis.
 */
@SpringBootTest(classes = BaseJobsTest.BaseApp.class, properties = {
        "mybatis-plus.mapper-locations=classpath*:mapper/base/*.xml",
        "base.config.domain.cache-switch=false",
        "base.config.domain.mointer-switch=true",
        "base.config.domain.default-base-url.INNER_H5=https://inner.example.test/h5/",
        "client.config.common-keys.replySayHello=hello",
        "client.config.common-keys.theme=common",
        "client.config.android-keys.theme=android",
        "client.config.merchant-category=KTV,餐饮"})
@AutoConfigureMockMvc
class BaseJobsTest {

    // The component scan covers only the base packages. The import list adds the shared
    // configuration, Redis, lock, sequence and JWT components those beans wire in. The three
    // Elasticsearch auto-configurations are excluded so the context starts without them.
    @SpringBootConfiguration
    @EnableAutoConfiguration(excludeName = {
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchDataAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchRepositoriesAutoConfiguration",
            "org.springframework.boot.autoconfigure.data.elasticsearch.ReactiveElasticsearchRepositoriesAutoConfiguration"})
    @ComponentScan({"com.zennerix.localnews.base.controller", "com.zennerix.localnews.base.facade",
            "com.zennerix.localnews.base.manage", "com.zennerix.localnews.base.service", "com.zennerix.localnews.base.config",
            "com.zennerix.localnews.base.timer"})
    @Import({MyBatisConfiguration.class, ApiVersionMappingConfiguration.class, ClientConfigProperties.class,
            MessageSender.class, SpringContextHolder.class, RedisStringAdapter.class, RedisSetAdapter.class,
            DistributedLock.class, SequenceCreater.class, JwtTokenUtil.class})
    static class BaseApp {
        // Supplies a WxMpServiceImpl with no account configured, so beans that need a WxMpService
        // can be wired without any credentials.
        @Bean
        WxMpService wxMpService() {
            return new WxMpServiceImpl();
        }
    }

    // These codes form the test's own hierarchy: PROVINCE is the parent of both cities, and CITY
    // is the parent of COUNTY. The shared 98 prefix lets seed() delete exactly these rows on every
    // run.
    private static final String PROVINCE = "980000000000";
    private static final String CITY = "980100000000";
    private static final String COUNTY = "980101000000";
    private static final String OTHER_CITY = "980200000000";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    // Used to register an openid as issued before the token verification test calls the facade.
    @Autowired
    private RedisSetAdapter redisSetAdapter;

    // The task is called directly in the last test rather than waiting for any scheduler.
    @Autowired
    private DomainMoniterAcquireTask domainMoniterAcquireTask;

    // Deletes before inserting so every test sees the same rows, even after a failed run. Domain
    // and publish tables are emptied completely, not by prefix, because the inserted domain ids 1
    // to 3 are fixed and would otherwise collide.
    @BeforeEach
    void seed() {
        jdbc.update("DELETE FROM area_division WHERE code LIKE '98%'");
        jdbc.update("DELETE FROM location WHERE code LIKE '98%'");
        jdbc.update("DELETE FROM location_relation WHERE area_code LIKE '98%'");
        jdbc.update("DELETE FROM location_customer_service WHERE area_code LIKE '98%'");
        jdbc.update("DELETE FROM base_domain_publish");
        jdbc.update("DELETE FROM base_domain");
        // Levels 1, 2 and 3 with parent codes give province, then city, then county. OTHER_CITY is
        // a second child of the province with no county below it.
        jdbc.update("INSERT INTO area_division (code, name, parent_code, level) VALUES (?, '测试省', NULL, 1), (?, '测试市', ?, 2), (?, '测试区', ?, 3), (?, '另一市', ?, 2)",
                PROVINCE, CITY, PROVINCE, COUNTY, CITY, OTHER_CITY, PROVINCE);
        // CITY is hot, has community content enabled and has a group phone. OTHER_CITY has all of
        // these off and no phone, so the tests can contrast the two. Their first letters C and L
        // decide which letter group each falls into.
        jdbc.update("INSERT INTO location (code, name, level, first_letter, hot, enable_community_content, enable_group_customer_service_phone, group_customer_service_phone) VALUES (?, '测试市', 2, 'C', 1, 1, 1, '400-100'), (?, '另一市', 2, 'L', 0, 0, 0, NULL)",
                CITY, OTHER_CITY);
        // Only CITY gets a type-1 speech, so any speech found for COUNTY must come from its
        // parent.
        jdbc.update("INSERT INTO location_relation (area_code, type, content) VALUES (?, 1, '来测试市看看')", CITY);
        // Domain 3 has status 0, so it is disabled while its publish row stays enabled.
        jdbc.update("INSERT INTO base_domain (id, protocol, domain, status) VALUES (1, 'https://', 's.example.test', 1), (2, 'https://', 'view.example.test', 1), (3, 'https://', 'off.example.test', 0)");
        // The tests expect scene SHORT to resolve to domain 1 and view scene CONTENT_VIEW to
        // domain 2. They also expect INNER_H5 to map only to the disabled domain 3.
        jdbc.update("INSERT INTO base_domain_publish (domain_id, scene, view_scene, status) VALUES (1, 5, NULL, 1), (1, 6, NULL, 1), (2, 4, 1, 1), (3, 2, NULL, 1)");
    }

    @Test
    void locationControllerListsDivisionsAndFindsTheOpenedCityOfACounty() throws Exception {
        // Both cities under the province come back in this order. The county is not listed because
        // it sits under CITY.
        mvc.perform(get("/api/area/division/" + PROVINCE))
                .andExpect(jsonPath("$.result[*].name", contains("测试市", "另一市")));
        // The literal path value undefined is rejected with code 400 rather than looked up.
        mvc.perform(get("/api/area/info/undefined")).andExpect(jsonPath("$.code").value(400));
        // the county has no speech of its own: the city's is used
        mvc.perform(get("/api/area/speech").param("code", COUNTY).param("type", "1"))
                .andExpect(jsonPath("$.result.content").value("来测试市看看"));
        // COUNTY has no location row of its own, so the phone 400-100 comes from CITY.
        mvc.perform(get("/api/area/location/" + COUNTY + "/group/customer/phone"))
                .andExpect(jsonPath("$.result.groupCustomerServicePhone").value("400-100"));
        // No location_customer_service row is seeded for OTHER_CITY, so the lookup returns this
        // error message.
        mvc.perform(get("/api/area/location/" + OTHER_CITY + "/customer"))
                .andExpect(jsonPath("$.errorMsg").value("该地区客服信息不存在"));
        // Both cities match the keyword 市. Only CITY is hot, so OTHER_CITY appears only in the
        // letter group L.
        mvc.perform(get("/api/area/location").param("keyword", "市"))
                .andExpect(jsonPath("$.result.hotLocations[*].code", hasItem(CITY)))
                .andExpect(jsonPath("$.result.hotLocations[*].code", not(hasItem(OTHER_CITY))))
                .andExpect(jsonPath("$.result.locations.L[*].code", hasItem(OTHER_CITY)));
    }

    @Test
    void versionedLocationControllerGivesParentsAndSwitchesToTheLocatedCity() throws Exception {
        // The versioned info nests ancestors: the county's parent carries CITY's location, and the
        // grandparent is the province.
        mvc.perform(get("/v1/api/area/info/" + COUNTY))
                .andExpect(jsonPath("$.result.name").value("测试区"))
                .andExpect(jsonPath("$.result.parent.location.code").value(CITY))
                .andExpect(jsonPath("$.result.parent.parent.name").value("测试省"));
        // The user's local city is OTHER_CITY but the located county belongs to CITY, so a switch
        // to CITY is offered.
        mvc.perform(get("/v1/api/area/location/switch").param("localCode", OTHER_CITY).param("locateCode", COUNTY))
                .andExpect(jsonPath("$.result.needSwitch").value(true))
                .andExpect(jsonPath("$.result.code").value(CITY));
        // The local city already is the county's city, so no switch is needed.
        mvc.perform(get("/v1/api/area/location/switch").param("localCode", CITY).param("locateCode", COUNTY))
                .andExpect(jsonPath("$.result.needSwitch").value(false));
    }

    @Test
    void areaCodeControllerFindsTheNameWithinItsParent() throws Exception {
        // The name lookup is scoped to the parent: 测试区 is found under 测试市 but not under 另一市.
        mvc.perform(get("/api/area/测试市/测试区")).andExpect(jsonPath("$.result.code").value(COUNTY));
        mvc.perform(get("/api/area/另一市/测试区")).andExpect(jsonPath("$.result").doesNotExist());
    }

    @Test
    void locationFacadeResolvesCodesToOpenedLocations() throws Exception {
        // The six-digit code 980101, the prefix of COUNTY, resolves to the opened city CITY above
        // it.
        mvc.perform(get("/facade/location/info").param("code", "980101"))
                .andExpect(jsonPath("$.code").value(CITY));
        // CITY has enable_community_content set to 1, so it must be among the listed codes.
        mvc.perform(get("/facade/location/community/list")).andExpect(jsonPath("$[?(@ == '" + CITY + "')]").isNotEmpty());
        // Province and city names are found by walking up from the county.
        mvc.perform(get("/facade/location/provinceAndCityInfo").param("areaCode", COUNTY))
                .andExpect(jsonPath("$.provinceName").value("测试省"))
                .andExpect(jsonPath("$.cityName").value("测试市"));
    }

    @Test
    void clientConfigControllerOverlaysPlatformKeys() throws Exception {
        // Platform 1 takes the android-keys theme over the common one. Platform 2 has no keys in
        // the test properties, so the common value stays.
        mvc.perform(get("/api/client/config/all").param("platform", "1"))
                .andExpect(jsonPath("$.result.theme").value("android"));
        mvc.perform(get("/api/client/config/all").param("platform", "2"))
                .andExpect(jsonPath("$.result.theme").value("common"));
        // The merchant-category property KTV,餐饮 becomes a list, and index 1 is 餐饮.
        mvc.perform(get("/api/client/config/merchant/category/list"))
                .andExpect(jsonPath("$.result[1].name").value("餐饮"));
        // The base URL is domain 1's protocol plus domain, with a trailing slash added.
        mvc.perform(get("/api/client/config/getBaseH5UrlByScene").param("scene", "SHORT"))
                .andExpect(jsonPath("$.result").value("https://s.example.test/"));
        // This facade returns the configured replySayHello value as a plain string body, not
        // wrapped in JSON.
        mvc.perform(get("/facade/clientConfig/getReplySayHello")).andExpect(content().string("hello"));
    }

    @Test
    void domainFacadeChoosesEnabledDomainsAndFallsBackToTheDefault() throws Exception {
        // The CONTENT_VIEW URL is domain 2 with the path h5/ appended, and the requested view
        // scene is echoed back.
        mvc.perform(get("/facade/base/domain/getViewSceneBaseUrl").param("viewScene", "CONTENT_VIEW"))
                .andExpect(jsonPath("$.baseUrl").value("https://view.example.test/h5/"))
                .andExpect(jsonPath("$.viewScene").value("CONTENT_VIEW"));
        // the only INNER_H5 domain is disabled
        mvc.perform(get("/facade/base/domain/getBaseUrlInfoByScene").param("scene", "INNER_H5"))
                .andExpect(jsonPath("$.baseUrl").value("https://inner.example.test/h5/"))
                .andExpect(jsonPath("$.domain").doesNotExist());
    }

    @Test
    void shortLinksAreTypedAndReusedForTheSameUrl() throws Exception {
        // A random suffix makes the URL new on every run, so the first call must create a link
        // rather than find an old one.
        String url = "https://view.example.test/h5/news.html?id=" + UUID.randomUUID();
        // The response field is named sortUrl. Type WX puts the link under /wx/ on the short-link
        // domain.
        String wx = JsonPath.read(mvc.perform(get("/v1/base/shortLink/public/generateShortUrlByType")
                .param("url", url).param("shortLinkType", "WX")).andReturn().getResponse().getContentAsString(), "$.result.sortUrl");
        assertThat(wx).startsWith("https://s.example.test/wx/");
        // The facade's default link goes under /t/, so the same URL gets a separate link for each
        // type.
        String t = JsonPath.read(mvc.perform(get("/facade/shortLink/generate").param("url", url))
                .andReturn().getResponse().getContentAsString(), "$.sortUrl");
        assertThat(t).startsWith("https://s.example.test/t/");
        // Asking again for the same URL returns the same link instead of creating a new one.
        mvc.perform(get("/facade/shortLink/generate").param("url", url)).andExpect(jsonPath("$.sortUrl").value(t));
    }

    @Test
    void equipmentReportIsStoredInItsShardAndFoundAgainByIdentifier() throws Exception {
        String imei = "imei-" + UUID.randomUUID();
        // The report returns the device id as a string in result.
        String id = JsonPath.read(mvc.perform(post("/api/device/report").param("IMEI", imei).param("platform", "1")
                .param("curVer", "1.0.0").param("phoneModel", "P1")).andReturn().getResponse().getContentAsString(), "$.result");
        // The extra-info row lives in one of ten tables picked from the id's hash. For example, a
        // hashCode of -23 gives 23 % 10 = 3, which is equipment_extra_info_3.
        String shard = "equipment_extra_info_" + Math.abs(id.hashCode()) % 10;
        // Polls for the row up to 50 times with 100 ms sleeps, about five seconds in all, because
        // it may be written after the response.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM " + shard + " WHERE id = ?", Integer.class, id) == 0; i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject("SELECT phone_model FROM " + shard + " WHERE id = ?", String.class, id)).isEqualTo("P1");
        // Waits for the equipment_info row before the second report, so that report finds the
        // device by its IMEI.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM equipment_info WHERE id = ?", Integer.class, id) == 0; i++) {
            Thread.sleep(100);
        }
        // A later report from the same IMEI, even with a new version, returns the original id.
        mvc.perform(post("/api/device/report").param("IMEI", imei).param("platform", "1").param("curVer", "1.0.1"))
                .andExpect(jsonPath("$.result").value(id));
    }

    @Test
    void aNewDeviceReportedTwiceAtOnceKeepsOneId() throws Exception {
        // Each round uses a new IMEI and reports it twice in a row without waiting for stored
        // rows. The second report must still return the first id.
        for (int i = 0; i < 3; i++) {
            String imei = "imei-" + UUID.randomUUID();
            String first = JsonPath.read(mvc.perform(post("/api/device/report").param("IMEI", imei).param("platform", "1")
                    .param("curVer", "1.0.0")).andReturn().getResponse().getContentAsString(), "$.result");
            mvc.perform(post("/api/device/report").param("IMEI", imei).param("platform", "1").param("curVer", "1.0.0"))
                    .andExpect(jsonPath("$.result").value(first));
        }
    }

    @Test
    void feedbackIsSaved() throws Exception {
        // A nanoTime user id is unlikely to match older rows. queryForObject throws unless exactly
        // one row matches.
        long userId = System.nanoTime();
        mvc.perform(get("/api/submit/feedback").param("userId", String.valueOf(userId)).param("content", "好用").param("type", "1"))
                .andExpect(jsonPath("$.code").value(0));
        assertThat(jdbc.queryForObject("SELECT content FROM feedback WHERE user_id = ?", String.class, userId)).isEqualTo("好用");
    }

    @Test
    void appVersionFacadeComparesDottedVersionsAndChecksTheWhiteList() throws Exception {
        // The expected results mean versions are compared segment by segment as numbers: 10 beats
        // 9, so 1.10.0 is newer and the result is 1.
        mvc.perform(get("/facade/app/version/judge").param("curVer", "1.10.0").param("version", "1.9.9"))
                .andExpect(content().string("1"));
        // 3.1 and 3.1.0 are expected to be equal, giving 0, so a missing segment is not treated as
        // older.
        mvc.perform(get("/facade/app/version/judge").param("curVer", "3.1").param("version", "3.1.0"))
                .andExpect(content().string("0"));
        // Clears rows left from an earlier run of this channel so the state check sees one version
        // only.
        jdbc.update("DELETE FROM app_version WHERE channel = 'base-test'");
        jdbc.update("INSERT INTO app_version (platform, channel, version, publish_state, status) VALUES (1, 'base-test', '2.0.0', 1, 1)");
        // 2.0.0 matches the published version, so the state is true. 1.9.0 has no row and gives
        // false.
        mvc.perform(get("/facade/app/version/state").param("platform", "1").param("chnl", "base-test").param("curVer", "2.0.0"))
                .andExpect(content().string("true"));
        mvc.perform(get("/facade/app/version/state").param("platform", "1").param("chnl", "base-test").param("curVer", "1.9.0"))
                .andExpect(content().string("false"));
        // No white-list data is seeded, and this phone is expected not to be on the list.
        mvc.perform(get("/facade/app/version/white").param("phone", "13800000000")).andExpect(content().string("false"));
    }

    @Test
    void webTokenFacadeAcceptsOnlyIssuedTokens() throws Exception {
        String openid = "openid-" + UUID.randomUUID();
        // The openid must be in this Redis set before verifying, because the facade only accepts
        // tokens whose openid was issued.
        redisSetAdapter.add(RedisConfig.WEB_TOKEN_OPENID_CACHE.copy(), openid);
        // A freshly generated token with lifetime argument 60_000L is reported as not expired and
        // carries the openid.
        mvc.perform(get("/facade/webToken/verify").param("token", JwtTokenUtil.generateToken(openid, 60_000L)))
                .andExpect(jsonPath("$.expired").value(false))
                .andExpect(jsonPath("$.openid").value(openid));
        // A string that is not a token is reported as expired rather than failing the request.
        mvc.perform(get("/facade/webToken/verify").param("token", "not-a-token")).andExpect(jsonPath("$.expired").value(true));
    }

    @Test
    void wechatMpManageListsEnabledAccounts() throws Exception {
        // Removes this test's accounts from earlier runs, matched by the app_id prefix.
        jdbc.update("DELETE FROM base_wechat_mp WHERE app_id LIKE 'wx-base-test%'");
        jdbc.update("INSERT INTO base_wechat_mp (app_id, name, status) VALUES ('wx-base-test-1', 'on', 1), ('wx-base-test-2', 'off', 0)");
        // Only the account with status 1 is listed.
        mvc.perform(get("/manage/base/wechatMp/listAllEnable"))
                .andExpect(jsonPath("$.result[?(@.appId == 'wx-base-test-1')]").isNotEmpty())
                .andExpect(jsonPath("$.result[?(@.appId == 'wx-base-test-2')]").isEmpty());
    }

    @Test
    void domainCheckTaskPingsThePublishedServerDomain() throws Exception {
        // Counts heartbeat requests so the test can prove the task actually called the server.
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/api/app/heartbeat", exchange -> {
            hits.incrementAndGet();
            // The handler answers with a JSON body whose result is OK.
            byte[] body = "{\"result\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Drops the seeded publish rows so the only published domain is the local server,
            // domain 4 on scene 1.
            jdbc.update("DELETE FROM base_domain_publish");
            // The domain column holds host:port, so protocol plus domain gives the server's
            // address.
            jdbc.update("INSERT INTO base_domain (id, protocol, domain, status) VALUES (4, 'http://', ?, 1)", "localhost:" + server.getAddress().getPort());
            jdbc.update("INSERT INTO base_domain_publish (domain_id, scene, status) VALUES (4, 1, 1)");
            // The task is run with a null parameter. It must report success after exactly one
            // heartbeat request.
            assertThat(domainMoniterAcquireTask.run(null).getCode()).isEqualTo(ReturnT.SUCCESS_CODE);
            assertThat(hits.get()).isEqualTo(1);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
