// Stand-in for the recommend service (localnews-recommend), whose code is not in this project: serves the routes
// the program's NewsRecommendFeignService clients call, computed from the program's own tables. News: the newest
// published news of the user's area (nationwide news for everyone, local news for its area codes), paged from page 0;
// videos: the newest published videos, each call of a user going on where the last one ended; forum posts: the
// newest published posts of the area (a post with no area is nationwide), the posts topped now (t_forum_post_topping)
// first on page 1, kept per user in Redis (recommend:stand-in:userTop:*) until cleaned; the mixed index list: the
// mix-recommend pool by weight, ten a call, a pull-down (actionType 1) starting again from the top.
package com.zennerix.localnews.stub.recommend;

import com.zennerix.localnews.dto.MixRecommendDTO;
import com.zennerix.localnews.news.dto.VideoDto;
import com.zennerix.localnews.param.ForumParam;
import com.zennerix.localnews.param.MixRecommendParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RecommendServiceStandIn {

    private static final String KEY = "recommend:stand-in:";

    /** Marks a built user-top cache, so an emptied one is not built again before it expires. */
    private static final String BUILT = "built";

    private static final int DETAIL_SIZE = 6;

    private static final int MIX_PAGE_SIZE = 10;

    /** Content type of a pool entry that is news; every other type is a forum post. */
    private static final int NEWS_TYPE = 4;

    private static final String AREA_NEWS = "(n.delivery_type = 0 OR FIND_IN_SET(?, n.area_detail) > 0)";

    private static final String AREA_POST = "(NOT EXISTS (SELECT 1 FROM t_forum_post_area_relation r WHERE r.post_id = p.id)"
            + " OR EXISTS (SELECT 1 FROM t_forum_post_area_relation r WHERE r.post_id = p.id AND r.area_code = ?))";

    private final JdbcTemplate jdbc;

    private final StringRedisTemplate redis;

    public RecommendServiceStandIn(JdbcTemplate jdbc, StringRedisTemplate redis) {
        this.jdbc = jdbc;
        this.redis = redis;
    }

    @GetMapping("api/news/recommendList")
    public ResponseEntity<List<Long>> recommendList(@RequestParam("userId") Long userId,
                                                    @RequestParam(value = "kindId", required = false) Integer kindId,
                                                    @RequestParam("pageSize") Integer pageSize,
                                                    @RequestParam(value = "areaCode", required = false) String areaCode,
                                                    @RequestParam("curPage") Integer curPage) {
        return ResponseEntity.ok(jdbc.queryForList("SELECT n.id FROM news n WHERE n.status = 1 AND (? IS NULL OR n.kind_id = ?) AND "
                        + AREA_NEWS + " ORDER BY n.issue_time DESC, n.id DESC LIMIT ?, ?", Long.class,
                kindId, kindId, areaCode, Math.max(curPage, 0) * pageSize, pageSize));
    }

    /** Published news of the same kind as the one read, newest first. */
    @GetMapping("api/news/recommendByNewsDetail")
    public ResponseEntity<List<Long>> recommendByNewsDetail(@RequestParam("newsId") Long newsId, @RequestParam("userId") Long userId,
                                                            @RequestParam(value = "size", required = false) Integer size,
                                                            @RequestParam(value = "platform", required = false) Integer platform) {
        return ResponseEntity.ok(jdbc.queryForList("SELECT n.id FROM news n JOIN news o ON o.id = ? AND n.kind_id = o.kind_id"
                        + " WHERE n.status = 1 AND n.id <> o.id ORDER BY n.issue_time DESC, n.id DESC LIMIT ?", Long.class,
                newsId, size == null ? DETAIL_SIZE : size));
    }

    @GetMapping("api/video/recommendList")
    public ResponseEntity<List<VideoDto>> recommendVideoList(@RequestParam("userId") Long userId, @RequestParam("pageSize") Integer pageSize) {
        Integer total = jdbc.queryForObject("SELECT COUNT(*) FROM video WHERE status = 1", Integer.class);
        if (total == null || total == 0) {
            return ResponseEntity.ok(new ArrayList<>());
        }
        String cursorKey = KEY + "video:" + userId;
        long offset = (redis.opsForValue().increment(cursorKey, pageSize) - pageSize) % total;
        redis.expire(cursorKey, 1, TimeUnit.DAYS);
        return ResponseEntity.ok(jdbc.query("SELECT id, title, video_url, img_url, duration FROM video WHERE status = 1"
                + " ORDER BY issue_time DESC, id DESC LIMIT ?, ?", (rs, i) -> {
            VideoDto video = new VideoDto();
            video.setId(rs.getLong("id"));
            video.setTitle(rs.getString("title"));
            video.setVideoUrl(rs.getString("video_url"));
            video.setVideoImg(rs.getString("img_url"));
            video.setDuration((Integer) rs.getObject("duration"));
            return video;
        }, offset, pageSize));
    }

    /**
     * Posts of the area (and of the topic or author asked), newest first; a detail page's own post is left out, and
     * its size is postNum. The posts topped now come first on page 1 and are left out of the pages.
     */
    @PostMapping("api/forum/recommendList")
    public ResponseEntity<List<Long>> recommendList(@RequestBody ForumParam param) {
        int size = param.getPostNum() != null && param.getPostId() != null ? param.getPostNum() : param.getPageSize();
        int pageNum = Math.max(param.getPageNum(), 1);
        List<Long> top = userTop(param.getUserId(), param.getAreaCode());
        List<Long> shownTop = top.stream().filter(id -> !id.equals(param.getPostId())).limit(size).collect(Collectors.toList());
        List<Long> result = new ArrayList<>(pageNum == 1 ? shownTop : new ArrayList<>());
        List<Object> args = new ArrayList<>(Arrays.asList(param.getAreaCode(), param.getTopicId(), param.getTopicId(),
                param.getPostUserId(), param.getPostUserId(), param.getPostId(), param.getPostId()));
        args.addAll(top);
        args.add(pageNum == 1 ? 0 : (pageNum - 1) * size - shownTop.size());
        args.add(size - result.size());
        String notTop = top.isEmpty() ? "" : " AND p.id NOT IN (" + top.stream().map(id -> "?").collect(Collectors.joining(",")) + ")";
        result.addAll(jdbc.queryForList("SELECT p.id FROM t_forum_post p WHERE p.status = 1 AND " + AREA_POST
                + " AND (? IS NULL OR FIND_IN_SET(?, p.topic_ids) > 0) AND (? IS NULL OR p.user_id = ?) AND (? IS NULL OR p.id <> ?)"
                + notTop + " ORDER BY p.publish_time DESC, p.id DESC LIMIT ?, ?", Long.class, args.toArray()));
        return ResponseEntity.ok(result);
    }

    @DeleteMapping("api/forum/userTop/cache")
    public ResponseEntity<Void> cleanUserTop(@RequestParam("userId") Long userId, @RequestParam("postId") Long postId) {
        redis.opsForSet().remove(KEY + "userTop:" + userId, String.valueOf(postId));
        return ResponseEntity.ok().build();
    }

    /** The posts topped now in the area, cached for the user a while; a cleaned post stays out of it. */
    private List<Long> userTop(Long userId, String areaCode) {
        String key = KEY + "userTop:" + userId;
        if (!Boolean.TRUE.equals(redis.hasKey(key))) {
            List<String> ids = jdbc.queryForList("SELECT DISTINCT t.post_id FROM t_forum_post_topping t JOIN t_forum_post p ON p.id = t.post_id"
                    + " WHERE t.is_topping = 1 AND (t.start_top_time IS NULL OR t.start_top_time <= NOW()) AND (t.end_top_time IS NULL"
                    + " OR t.end_top_time > NOW()) AND p.status = 1 AND " + AREA_POST, String.class, areaCode);
            ids.add(BUILT);
            redis.opsForSet().add(key, ids.toArray(new String[0]));
            redis.expire(key, 10, TimeUnit.MINUTES);
        }
        Set<String> members = redis.opsForSet().members(key);
        return members == null ? new ArrayList<>() : members.stream().filter(id -> !BUILT.equals(id)).map(Long::valueOf).sorted()
                .collect(Collectors.toList());
    }

    /**
     * The mixed index list: unexpired pool entries whose news or post is published in the user's area, by weight then
     * newest; origin 1 is a post, 2 local news, 3 nationwide news. Each call of a user goes on from the last; a
     * pull-down starts again. Called as a GET with a body, which the HTTP client may send as a POST.
     */
    @RequestMapping(value = "api/index/mixRecommendList", method = {RequestMethod.GET, RequestMethod.POST})
    public ResponseEntity<List<MixRecommendDTO>> listMixRecommend(@RequestBody(required = false) MixRecommendParam param) {
        MixRecommendParam p = param == null ? new MixRecommendParam() : param;
        String cursorKey = KEY + "mix:" + p.getUserId() + ":" + p.getAreaCode();
        if ("1".equals(p.getActionType())) {
            redis.delete(cursorKey);
        }
        long offset = redis.opsForValue().increment(cursorKey, MIX_PAGE_SIZE) - MIX_PAGE_SIZE;
        redis.expire(cursorKey, 1, TimeUnit.DAYS);
        String live = " AND (m.expire_time IS NULL OR m.expire_time > NOW())";
        return ResponseEntity.ok(jdbc.query("SELECT id, origin FROM ("
                        + "SELECT m.news_id AS id, IF(n.delivery_type = 1, '2', '3') AS origin, m.weight, m.create_time, m.id AS pool_id"
                        + " FROM mixed_recommend_pool m JOIN news n ON n.id = m.news_id WHERE m.type = ? AND n.status = 1 AND " + AREA_NEWS + live
                        + " UNION ALL SELECT m.news_id, '1', m.weight, m.create_time, m.id FROM mixed_recommend_pool m JOIN t_forum_post p"
                        + " ON p.id = m.news_id WHERE m.type <> ? AND p.status = 1 AND " + AREA_POST + live
                        + ") pool ORDER BY weight DESC, create_time DESC, pool_id DESC LIMIT ?, ?", (rs, i) -> {
                    MixRecommendDTO dto = new MixRecommendDTO();
                    dto.setId(rs.getLong("id"));
                    dto.setOrigin(rs.getString("origin"));
                    return dto;
                }, NEWS_TYPE, p.getAreaCode(), NEWS_TYPE, p.getAreaCode(), offset, MIX_PAGE_SIZE));
    }
}
