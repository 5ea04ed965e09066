/*
 * Drives the thirdparty HTTP endpoints through MockMvc, and calls the renewal task and the advert
 * service directly, all against the Redis and database the program is configured with. Each test
 * seeds its own rows or keys, then checks both the response and what was stored. Most tests delete
 * their keys or rows first, so a rerun starts from the same state. Request signing is switched
 * off, and the WeChat, points-mall and jump-info settings are fixed by test properties, so
 * signatures and expected values can be recomputed here from those same values. Ribbon lists only
 * the random local port, so Feign calls land back in this running program.
 */
package com.zennerix.localnews.thirdparty;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.rediskey.ShortUrlRedisKey;
import com.zennerix.localnews.common.util.MD5Sign;
import com.zennerix.localnews.thirdparty.constant.ThirdpartyRedisKey;
import com.zennerix.localnews.thirdparty.service.AdvertService;
import com.zennerix.localnews.thirdparty.vo.AdvertVO;
import com.zennerix.localnews.thirdparty.timer.HitedShortKeyRenewalTask;
import com.zennerix.newidea.component.tools.DateUtils;

import java.net.URI;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The thirdparty controllers and the short-link renewal task, run in the web program with its Redis and database (Feign
 * calls to the user and news parts reach the program itself).
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "ribbon.listOfServers=127.0.0.1:${local.server.port}",
        "common.config.enableRequestSign=false",
        "thirdparty.config.wechat.mp.configs[0].appId=wx-test-notify",
        "thirdparty.config.wechat.mp.configs[0].secret=test-secret",
        "thirdparty.config.wechat.mp.configs[0].token=test-token",
        "thirdparty.config.wechat.mp.appIdByType.NOTIFY=wx-test-notify",
        "thirdparty.config.point-mall.appKey=test-key",
        "thirdparty.config.point-mall.appSecret=test-secret",
        "thirdparty.config.point-mall.appType=test",
        "thirdparty.config.point-mall.storeUrl=http://points.test/autoLogin",
        "thirdparty.config.jump-info.orderTabs[0]=OIL_ORDER",
        "thirdparty.config.jump-info.orderTabs[1]=NO_SUCH_TAB"})
@AutoConfigureMockMvc
class ThirdpartyJobsTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private JdbcTemplate jdbc;

    // Called directly so the test can check the renewal's effect right away.
    @Autowired
    private HitedShortKeyRenewalTask renewalTask;

    // Called directly, bypassing the controllers, so the advert filtering and recording can be
    // asserted on the returned list.
    @Autowired
    private AdvertService advertService;

    @Test
    void pointsMallListsOnShelfGoodsAndSignsItsJumpUrl() throws Exception {
        // Deleting the fixed ids first lets the insert succeed on reruns without duplicate-key
        // failures.
        jdbc.update("delete from t_points_mall where id in (9001, 9002)");
        // Row 9001 has status 1 and row 9002 has status 0. The list endpoint must return the first
        // and omit the second. Row 9001's url already carries a query, which matters for the
        // signed redirect below.
        jdbc.update("insert into t_points_mall(id, type, title, img, `desc`, url, status, sort) values "
                + "(9001, 2, '商品', 'http://img/1', '描述', 'http://goods/1?a=1', 1, 1), "
                + "(9002, 2, '下架', 'http://img/2', '描述', 'http://goods/2', 0, 2)");
        // The cached list is cleared so the controller reads the rows just inserted rather than a
        // list cached by an earlier run.
        redis.delete(RedisConfig.POINTS_MALL_KEY.copy().appendKey("list").gen());

        mvc.perform(get("/api/public/points/2").param("userId", "5"))
                .andExpect(jsonPath("$.result[?(@.id == 9001)].title").value("商品"))
                .andExpect(jsonPath("$.result[?(@.id == 9002)]").isEmpty());

        String url = com.jayway.jsonpath.JsonPath.read(mvc.perform(get("/api/public/points/9001/url").param("userId", "5"))
                .andReturn().getResponse().getContentAsString(), "$.result");
        // With build(true) the URL counts as already encoded, so the query values stay exactly as
        // sent. The values are copied into a HashMap so that sign can be removed and redirect
        // replaced.
        Map<String, String> query = new HashMap<>(UriComponentsBuilder.fromUri(URI.create(url)).build(true)
                .getQueryParams().toSingleValueMap());
        assertThat(url).startsWith("http://points.test/autoLogin?");
        assertThat(query).containsEntry("appUid", "5").containsEntry("appKey", "test-key");
        // the redirect is signed before it is url-encoded
        String sign = query.remove("sign");
        // Because the stored url already has "?a=1", the extra moreBtnType and btnTitle parameters
        // are appended with "&". The decoded redirect is put back so the sign is recomputed over
        // the same values the server signed.
        query.put("redirect", "http://goods/1?a=1&moreBtnType=3&btnTitle=明细");
        assertThat(sign).isEqualTo(MD5Sign.sign(query, "test-secret"));
    }

    @Test
    void activityRedirectOnTheDefaultUrlStartsItsQueryWithAQuestionMark() throws Exception {
        // activeId 77 is expected at the end of the redirect's path. The check is that the
        // parameters after it open with "?", not "&".
        String location = mvc.perform(get("/api/public/points/activeUrl").param("userId", "5").param("activeId", "77"))
                .andExpect(status().isFound()).andReturn().getResponse().getRedirectedUrl();
        String redirect = UriComponentsBuilder.fromUri(URI.create(location)).build(true).getQueryParams().getFirst("redirect");
        assertThat(java.net.URLDecoder.decode(redirect, "UTF-8"))
                .isEqualTo("https://points-mall.example/product/mall/0/activity/0/77.html?moreBtnType=3&btnTitle=明细");
    }

    @Test
    void pointsMallCallbacksRejectABadSign() throws Exception {
        // The sign "bad" must be refused with the fail status and the sign-failure message.
        mvc.perform(get("/api/public/points/get/balance").param("appUid", "5").param("appKey", "test-key")
                        .param("timestamp", "1").param("sign", "bad"))
                .andExpect(jsonPath("$.status").value("fail"))
                .andExpect(jsonPath("$.errorMessage").value("签名验证失败"));
        // The deduct callback takes the same sign check on a POST with point and orderNum.
        mvc.perform(post("/api/public/points/deduct/balance").param("appUid", "5").param("appKey", "test-key")
                        .param("timestamp", "1").param("point", "10").param("orderNum", "O1").param("sign", "bad"))
                .andExpect(jsonPath("$.status").value("fail"));
        // the sign: the values sorted by name, with appSecret, then MD5
        String sign = DigestUtils.md5Hex("test-keytest-secret51");
        assertThat(MD5Sign.sign(Map.of("appUid", "5", "appKey", "test-key", "timestamp", "1"), "test-secret")).isEqualTo(sign);
    }

    @Test
    void guidePopIsClosedOnceAndRejectsBadTypes() throws Exception {
        // Both the per-user pop hash and the close lock are cleared. Status then starts false, and
        // the lock assertion at the end proves this run set it.
        redis.delete("thirdparty:pop:cache:7001");
        redis.delete("base:lock:closePop:7001:10020");
        mvc.perform(get("/1/thirdparty/guidePop/guideStatus").param("userId", "7001"))
                .andExpect(jsonPath("$.result").value(false));
        // An explicit type 1 must also answer false.
        mvc.perform(get("/1/thirdparty/guidePop/guideStatus").param("userId", "7001").param("type", "1"))
                .andExpect(jsonPath("$.result").value(false));

        // Type 10020 writes the MINE_INVITE_POP field of the user's pop hash with popUp false. It
        // also leaves a lock keyed by user and type.
        mvc.perform(get("/1/thirdparty/guidePop/guideClose").param("userId", "7001").param("type", "10020"))
                .andExpect(jsonPath("$.result").value(true));
        assertThat((String) redis.opsForHash().get("thirdparty:pop:cache:7001", "MINE_INVITE_POP"))
                .contains("\"popUp\":false");
        assertThat(redis.hasKey("base:lock:closePop:7001:10020")).isTrue();
    }

    @Test
    void closingTheNewcomerGuidePostsTheNewcomerPostInTheNoviceTopic() throws Exception {
        // A random id in this range gives each run a fresh user row. The post queries below then
        // match exactly one row, since queryForObject fails on zero or several.
        long userId = java.util.concurrent.ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        jdbc.update("delete from location where code = '910700000000'");
        // The twelve-digit code is the six-digit areaCode sent below followed by six zeros. The
        // city's name is expected inside the post text.
        jdbc.update("insert into location (code, name, level, enable_community_content, status) values ('910700000000', '引导市', 2, 1, 1)");
        jdbc.update("insert into user (id, nickname, head_img, state) values (?, '新人', 'http://img/n.png', 1)", userId);

        mvc.perform(get("/1/thirdparty/guidePop/guideClose").param("userId", String.valueOf(userId)).param("type", "10021")
                        .param("curVer", "3.6.0").param("platform", "1").param("areaCode", "910700"))
                .andExpect(jsonPath("$.result").value(true));
        // the text of client.config.common-keys publishContent with the city's name, in the topic noviceTopicId names
        assertThat(jdbc.queryForObject("select c.text_field from t_forum_post p join t_forum_post_content c on c.post_id = p.id"
                + " where p.user_id = ?", String.class, userId)).contains("引导市");
        // topic_ids is joined straight to the topic id, so the post is expected to carry a single
        // topic id.
        assertThat(jdbc.queryForObject("select t.title from t_forum_post p join t_forum_topic t on t.id = p.topic_ids"
                + " where p.user_id = ?", String.class, userId)).isEqualTo("新人报到");
    }

    @Test
    void enjoyEatReadsTheAreaFromCacheAndIsEmptyWithout() throws Exception {
        // Only area 339900 gets a cached value. The cached JSON has no enjoyList, yet the response
        // must still give an empty enjoyList.
        String key = RedisConfig.THIRDPARTY_ENJOY_EAT.copy().appendKey("339900").gen();
        redis.opsForValue().set(key, "{\"eatList\":[{\"id\":3,\"title\":\"面馆\"}]}");
        mvc.perform(get("/api/public/enjoy/index").param("areaCode", "339900"))
                .andExpect(jsonPath("$.result.eatList[0].title").value("面馆"))
                .andExpect(jsonPath("$.result.enjoyList", hasSize(0)));
        // With no cache entry for 339901, the endpoint answers an empty eatList rather than an
        // error.
        mvc.perform(get("/api/public/enjoy/index").param("areaCode", "339901"))
                .andExpect(jsonPath("$.result.eatList", hasSize(0)));
        redis.delete(key);
    }

    @Test
    void orderTabsUseTheCachedOilUrlAndSkipUnknownTabs() throws Exception {
        // The oil url is cached per user id 7002, so the tab can be built from Redis alone.
        String key = ThirdpartyRedisKey.OIL_JUMP_URL.copy().appendKey(7002L).gen();
        redis.opsForValue().set(key, "http://oil.test/h5?code=1&p=2");
        // Of the two configured tabs, NO_SUCH_TAB is dropped, leaving one. Its protocol wraps the
        // cached url percent-encoded, so ":", "/", "?", "=" and "&" become escapes.
        mvc.perform(get("/1/thirdparty/jumpInfo/orderTabs").param("userId", "7002"))
                .andExpect(jsonPath("$.result", hasSize(1)))
                .andExpect(jsonPath("$.result[0].sourceJumpUrl").value("http://oil.test/h5?code=1&p=2"))
                .andExpect(jsonPath("$.result[0].protocol")
                        .value("wst://web/webDetail?url=http%3A%2F%2Foil.test%2Fh5%3Fcode%3D1%26p%3D2"));
        redis.delete(key);
    }

    @Test
    void wechatFacadeAnswersAppIdAndFailsOpenOnSensitiveWords() throws Exception {
        // The NOTIFY type resolves through the appIdByType property to the configured app id.
        mvc.perform(get("/facade/wechat/getOfficialAccountAppId").param("type", "NOTIFY"))
                .andExpect(content().string("wx-test-notify"));
        // The answer under the test credentials must be the plain string false.
        mvc.perform(get("/facade/wechat/hasSensitiveWord").param("content", "hello"))
                .andExpect(content().string("false"));
    }

    @Test
    void wechatPushChecksTheSignatureEchoesAndLogsUnsubscribes() throws Exception {
        String ts = "1700000000";
        String nonce = "n1";
        // TreeSet sorts the three strings: "1700000000", then "n1", then "test-token", because
        // digits sort before letters. SHA-1 of "1700000000n1test-token" is the expected signature.
        String signature = DigestUtils.sha1Hex(String.join("", new java.util.TreeSet<>(java.util.List.of("test-token", ts, nonce))));
        mvc.perform(get("/1/thirdparty/wechatMp/public/push").param("signature", "bad").param("timestamp", ts).param("nonce", nonce))
                .andExpect(content().string(startsWith("非法请求")));
        // A valid signature with an echostr must echo that value back.
        mvc.perform(get("/1/thirdparty/wechatMp/public/push").param("signature", signature).param("timestamp", ts)
                        .param("nonce", nonce).param("echostr", "echo-1"))
                .andExpect(content().string(startsWith("echo-1")));

        // The nanoTime suffix makes the open id unique, so the log count is exactly 1 for this
        // run.
        String openId = "test-open-" + System.nanoTime();
        // An unsubscribe event is posted as XML. It is expected to add one log row for the
        // sender's open id.
        mvc.perform(post("/1/thirdparty/wechatMp/public/push").param("signature", signature).param("timestamp", ts)
                        .param("nonce", nonce).content("<xml><ToUserName>gh_1</ToUserName><FromUserName>" + openId
                        + "</FromUserName><CreateTime>1700000000</CreateTime><MsgType>event</MsgType>"
                        + "<Event>unsubscribe</Event></xml>"))
                .andExpect(status().isOk());
        assertThat(jdbc.queryForObject("select count(*) from t_wx_official_log where open_id = ?", Integer.class, openId))
                .isEqualTo(1);
    }

    @Test
    void machineShortLinkRedirectsAndCountsScans() throws Exception {
        // Token tk1 maps to machine code M-7003. The scan counter is keyed by the machine code,
        // not the token.
        redis.opsForValue().set(RedisConfig.MACHINE_SHORT_URL_KEY.copy().setKey("tk1").gen(), "M-7003");
        String countKey = RedisConfig.MACHINE_SCAN_COUNT.copy().setKey("M-7003").gen();
        redis.delete(countKey);
        // The scan redirects with a Location ending in the download page.
        mvc.perform(get("/m/tk1")).andExpect(status().isFound()).andExpect(header().string("Location", org.hamcrest.Matchers.endsWith("/download.html")));
        // The counter was deleted first, so a single scan must leave it at "1".
        assertThat(redis.opsForValue().get(countKey)).isEqualTo("1");
    }

    @Test
    void renewalTaskExtendsYesterdaysHitKeysAndDropsTheHitSet() {
        // The hit set is keyed by yesterday's formatted date, the set the task reads.
        String day = DateUtils.formatDate(DateUtils.addField(new Date(), Calendar.DATE, -1));
        String hitSet = ShortUrlRedisKey.SHORT_URL_HIT_KEY.copy().appendKey(day).gen();
        String shortUrl = ShortUrlRedisKey.SHORT_URL.copy().appendKey("k7004").gen();
        // The 60-second expiry is far below the asserted bound. Only a renewal by the task can
        // make the expiry check pass.
        redis.opsForValue().set(shortUrl, "http://long/url", java.time.Duration.ofSeconds(60));
        redis.opsForSet().add(hitSet, "k7004");

        assertThat(renewalTask.run(null).getCode()).isEqualTo(200);
        // The bound allows 60 seconds of slack below 7776000 for time passing between the run and
        // the check.
        assertThat(redis.getExpire(shortUrl)).isGreaterThan(7776000L - 60);
        assertThat(redis.hasKey(hitSet)).isFalse();
        redis.delete(shortUrl);
    }

    @Test
    void advertsOfAPositionKeepTheirTimeWindowAndBizIdAndAreRecorded() {
        // Row 9101's preconditions "1,2" must come back as the list [1, 2]. Row 9102 has
        // position_biz_id 5 while the query passes no biz id. Row 9103's end_time is long past.
        // Only "normal" may remain.
        jdbc.update("delete from t_advert where id between 9101 and 9103");
        jdbc.update("delete from t_advert_record where user_id = 7005");
        jdbc.update("insert into t_advert(id, position_type, position_biz_id, enable_status, title, preconditions, extra_data, end_time) values "
                + "(9101, 2, null, 1, 'normal', '1,2', '{\"k\":1}', null), (9102, 2, 5, 1, 'positioned', null, null, null), "
                + "(9103, 2, null, 1, 'expired', null, null, '2000-01-01')");
        // The area white/black cache for position 2 is cleared so it is rebuilt for the rows just
        // inserted.
        redis.delete("base:areaWhiteBlack:advert:2:0");

        List<AdvertVO> adverts = advertService.queryAdByType((byte) 2, null, 7005L, null);
        assertThat(adverts).extracting(AdvertVO::getTitle).containsExactly("normal");
        assertThat(adverts.get(0).getPreconditions()).containsExactly(1, 2);
        // One record for user 7005 matches the single advert returned.
        assertThat(jdbc.queryForObject("select count(*) from t_advert_record where user_id = 7005", Integer.class)).isEqualTo(1);
    }

    @Test
    void topShowcaseKeepsItsFirstAdvertsUpToTheCapAndShowsHalfOffAsZeroBuy() {
        jdbc.update("delete from t_advert where id between 9111 and 9115");
        // Sort runs from -5 to -1, so the order is first to fifth. Rows one and four have
        // follow_act 11.
        jdbc.update("insert into t_advert(id, position_type, enable_status, sort, title, follow_act) values "
                + "(9111, 66, 1, -5, 'first', 11), (9112, 66, 1, -4, 'second', 0), (9113, 66, 1, -3, 'third', 0), "
                + "(9114, 66, 1, -2, 'fourth', 11), (9115, 66, 1, -1, 'fifth', 0)");
        redis.delete("base:areaWhiteBlack:advert:66:0");

        List<AdvertVO> adverts = advertService.queryAdByType((byte) 66, null, null, null);
        // Only the three lowest sorts are kept. The fourth row, despite its follow_act 11, falls
        // past the cap.
        assertThat(adverts).extracting(AdvertVO::getTitle).containsExactly("first", "second", "third");
        // A stored follow_act of 11 is returned as 8 on the first advert.
        assertThat(adverts.get(0).getFollowAct()).isEqualTo(8);
        // These rows and the cache are removed afterwards so the other position-66 test sees only
        // its own adverts.
        jdbc.update("delete from t_advert where id between 9111 and 9115");
        redis.delete("base:areaWhiteBlack:advert:66:0");
    }

    @Test
    void onlyTheShowcaseAdvertsLeftAfterFilteringAreRecordedAsViewed() {
        jdbc.update("delete from t_advert where id between 9121 and 9125");
        jdbc.update("delete from t_advert_record where user_id = 7006");
        jdbc.update("insert into t_advert(id, position_type, enable_status, sort, title, follow_act) values "
                + "(9121, 66, 1, -5, 'a', 0), (9122, 66, 1, -4, 'b', 0), (9123, 66, 1, -3, 'c', 0), "
                + "(9124, 66, 1, -2, 'd', 0), (9125, 66, 1, -1, 'e', 0)");
        redis.delete("base:areaWhiteBlack:advert:66:0");

        // Five adverts with sorts -5 to -1 are queried for user 7006. The cap keeps a, b and c.
        List<AdvertVO> adverts = advertService.queryAdByType((byte) 66, null, 7006L, null);
        assertThat(adverts).extracting(AdvertVO::getTitle).containsExactly("a", "b", "c");
        // Records exist only for 9121 to 9123. Adverts dropped by the cap are never recorded as
        // viewed.
        assertThat(jdbc.queryForList("select advert_id from t_advert_record where user_id = 7006", Long.class))
                .containsExactlyInAnyOrder(9121L, 9122L, 9123L);
        jdbc.update("delete from t_advert where id between 9121 and 9125");
        redis.delete("base:areaWhiteBlack:advert:66:0");
    }
}
