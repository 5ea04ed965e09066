// Stand-in for the RongCloud IM server API (api-cn.ronghub.com), which can't be reached here: serves, under
// /rongcloud-stand-in, the calls the program makes through the RongCloud server SDK (im.rongcloud-api-url points
// the SDK here). Requests are signed as RongCloud checks them (App-Key, Nonce, Timestamp, Signature =
// sha1(secret + nonce + timestamp)); users, blocks, chat rooms, keep-alive, white lists, gags, groups with their
// members, and sent messages are kept in Redis and answered in RongCloud's JSON (code 200, or its error codes).
package com.zennerix.localnews.stub.rongcloud;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rongcloud-stand-in", produces = MediaType.APPLICATION_JSON_VALUE)
public class RongCloudServerStandIn {

    private static final String KEY = "rongcloud:stand-in:";

    @Autowired
    private StringRedisTemplate redis;

    @Value("${im.rongcloud-app-key:}")
    private String appKey;

    @Value("${im.rongcloud-app-secret:}")
    private String appSecret;

    @PostMapping("/user/getToken.json")
    public ResponseEntity<String> getToken(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"userId", "name", "portraitUri"}, () -> {
            String userId = p.getFirst("userId");
            String token = DigestUtils.md5DigestAsHex((appKey + userId + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8))
                    + "@" + appKey;
            Map<String, String> user = new HashMap<>();
            user.put("name", p.getFirst("name"));
            user.put("portraitUri", p.getFirst("portraitUri"));
            user.put("token", token);
            redis.opsForHash().putAll(KEY + "user:" + userId, user);
            JSONObject r = ok();
            r.put("userId", userId);
            r.put("token", token);
            return r;
        });
    }

    @PostMapping("/user/refresh.json")
    public ResponseEntity<String> refresh(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"userId"}, () -> {
            String key = KEY + "user:" + p.getFirst("userId");
            if (!Boolean.TRUE.equals(redis.hasKey(key))) {
                return error(1002, "userId is not registered");
            }
            for (String field : new String[]{"name", "portraitUri"}) {
                if (p.getFirst(field) != null) {
                    redis.opsForHash().put(key, field, p.getFirst(field));
                }
            }
            return ok();
        });
    }

    @PostMapping("/user/block.json")
    public ResponseEntity<String> block(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"userId", "minute"}, () -> {
            int minute = Integer.parseInt(p.getFirst("minute"));
            if (minute < 1 || minute > 43200) {
                return error(1002, "minute out of range");
            }
            redis.opsForValue().set(KEY + "block:" + p.getFirst("userId"), String.valueOf(minute), minute, TimeUnit.MINUTES);
            return ok();
        });
    }

    @PostMapping("/user/unblock.json")
    public ResponseEntity<String> unblock(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"userId"}, () -> {
            redis.delete(KEY + "block:" + p.getFirst("userId"));
            return ok();
        });
    }

    @PostMapping("/chatroom/create.json")
    public ResponseEntity<String> createChatroom(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[0], () -> {
            int created = 0;
            for (Map.Entry<String, List<String>> e : p.entrySet()) {
                if (e.getKey().startsWith("chatroom[") && e.getKey().endsWith("]")) {
                    String id = e.getKey().substring(9, e.getKey().length() - 1);
                    redis.opsForHash().put(KEY + "chatroom:" + id, "name", e.getValue().get(0));
                    created++;
                }
            }
            return created == 0 ? error(1002, "chatroom is required") : ok();
        });
    }

    @PostMapping("/chatroom/destroy.json")
    public ResponseEntity<String> destroyChatroom(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId"}, () -> {
            for (String id : p.get("chatroomId")) {
                redis.delete(List.of(KEY + "chatroom:" + id, KEY + "chatroom:" + id + ":whitelist",
                        KEY + "chatroom:" + id + ":gag", KEY + "chatroom:" + id + ":messages"));
            }
            return ok();
        });
    }

    @PostMapping("/chatroom/keepalive/add.json")
    public ResponseEntity<String> keepalive(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId"}, () -> {
            String key = existingRoom(p.getFirst("chatroomId"));
            if (key == null) {
                return error(23002, "chatroom does not exist");
            }
            // The flag changes nothing here, as a room goes only through destroy.json; RongCloud
            // destroys idle rooms that are not kept alive.
            redis.opsForHash().put(key, "keepalive", "1");
            return ok();
        });
    }

    @PostMapping("/chatroom/user/whitelist/add.json")
    public ResponseEntity<String> whitelist(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId", "userId"}, () -> {
            String key = existingRoom(p.getFirst("chatroomId"));
            if (key == null) {
                return error(23002, "chatroom does not exist");
            }
            redis.opsForSet().add(key + ":whitelist", p.get("userId").toArray(new String[0]));
            return ok();
        });
    }

    @PostMapping("/chatroom/user/gag/add.json")
    public ResponseEntity<String> gag(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId", "userId", "minute"}, () -> {
            String key = existingRoom(p.getFirst("chatroomId"));
            if (key == null) {
                return error(23002, "chatroom does not exist");
            }
            long until = System.currentTimeMillis() + Long.parseLong(p.getFirst("minute")) * 60_000L;
            for (String userId : p.get("userId")) {
                redis.opsForZSet().add(key + ":gag", userId, until);
            }
            return ok();
        });
    }

    @PostMapping("/chatroom/user/gag/rollback.json")
    public ResponseEntity<String> gagRollback(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId", "userId"}, () -> {
            redis.opsForZSet().remove(KEY + "chatroom:" + p.getFirst("chatroomId") + ":gag", p.get("userId").toArray());
            return ok();
        });
    }

    @PostMapping("/chatroom/user/gag/list.json")
    public ResponseEntity<String> gagList(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId"}, () -> {
            String key = KEY + "chatroom:" + p.getFirst("chatroomId") + ":gag";
            redis.opsForZSet().removeRangeByScore(key, 0, System.currentTimeMillis());
            List<JSONObject> users = new ArrayList<>();
            Set<ZSetOperations.TypedTuple<String>> gagged = redis.opsForZSet().rangeWithScores(key, 0, -1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (ZSetOperations.TypedTuple<String> t : gagged) {
                JSONObject u = new JSONObject();
                u.put("userId", t.getValue());
                u.put("time", format.format(new Date(t.getScore().longValue())));
                users.add(u);
            }
            JSONObject r = ok();
            r.put("users", users);
            return r;
        });
    }

    /** Members join a chat room through the client SDK only; no client connects to this stand-in. */
    @PostMapping("/chatroom/user/query.json")
    public ResponseEntity<String> chatroomUsers(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"chatroomId", "count", "order"}, () -> {
            if (existingRoom(p.getFirst("chatroomId")) == null) {
                return error(23002, "chatroom does not exist");
            }
            JSONObject r = ok();
            r.put("total", 0);
            r.put("users", new ArrayList<>());
            return r;
        });
    }

    /** Creating a group and joining one both make the users members (RongCloud makes the group on a join too). */
    @PostMapping({"/group/create.json", "/group/join.json"})
    public ResponseEntity<String> joinGroup(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"userId", "groupId", "groupName"}, () -> {
            String key = KEY + "group:" + p.getFirst("groupId");
            redis.opsForHash().put(key, "name", p.getFirst("groupName"));
            redis.opsForSet().add(key + ":members", p.get("userId").toArray(new String[0]));
            return ok();
        });
    }

    @PostMapping("/group/refresh.json")
    public ResponseEntity<String> refreshGroup(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"groupId", "groupName"}, () -> {
            String key = KEY + "group:" + p.getFirst("groupId");
            if (!Boolean.TRUE.equals(redis.hasKey(key))) {
                return error(1002, "group does not exist");
            }
            redis.opsForHash().put(key, "name", p.getFirst("groupName"));
            return ok();
        });
    }

    @PostMapping("/message/group/publish.json")
    public ResponseEntity<String> groupMessage(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"fromUserId", "toGroupId", "objectName", "content"}, () -> {
            for (String group : p.get("toGroupId")) {
                store(KEY + "group:" + group + ":messages", p);
            }
            return ok();
        });
    }

    @PostMapping("/message/chatroom/publish.json")
    public ResponseEntity<String> chatroomMessage(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"fromUserId", "toChatroomId", "objectName", "content"}, () -> {
            for (String room : p.get("toChatroomId")) {
                store(KEY + "chatroom:" + room + ":messages", p);
            }
            return ok();
        });
    }

    @PostMapping("/message/private/publish.json")
    public ResponseEntity<String> privateMessage(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"fromUserId", "toUserId", "objectName", "content"}, () -> {
            for (String userId : p.get("toUserId")) {
                store(KEY + "private:" + userId + ":messages", p);
            }
            return ok();
        });
    }

    @PostMapping("/message/recall.json")
    public ResponseEntity<String> recall(HttpServletRequest request, @RequestParam MultiValueMap<String, String> p) {
        return call(request, p, new String[]{"fromUserId", "targetId", "messageUID", "sentTime"}, () -> {
            // The message stays in the stored lists and only its UID is added to the recalled set,
            // whereas RongCloud replaces a recalled message for its recipients.
            redis.opsForSet().add(KEY + "recalled", p.getFirst("messageUID"));
            return ok();
        });
    }

    private void store(String key, MultiValueMap<String, String> p) {
        JSONObject message = new JSONObject();
        for (Map.Entry<String, List<String>> e : p.entrySet()) {
            message.put(e.getKey(), e.getValue().size() == 1 ? e.getValue().get(0) : e.getValue());
        }
        message.put("msgUID", UUID.randomUUID().toString());
        redis.opsForList().leftPush(key, message.toJSONString());
        redis.opsForList().trim(key, 0, 999);
    }

    private String existingRoom(String chatroomId) {
        String key = KEY + "chatroom:" + chatroomId;
        return Boolean.TRUE.equals(redis.hasKey(key)) ? key : null;
    }

    private interface Handler {
        JSONObject handle();
    }

    private ResponseEntity<String> call(HttpServletRequest request, MultiValueMap<String, String> p, String[] required,
                                        Handler handler) {
        String nonce = request.getHeader("Nonce");
        String timestamp = request.getHeader("Timestamp");
        if (!appKey.equals(request.getHeader("App-Key")) || nonce == null || timestamp == null
                || !sha1(appSecret + nonce + timestamp).equalsIgnoreCase(String.valueOf(request.getHeader("Signature")))) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(error(1004, "Incorrect signature").toJSONString());
        }
        for (String name : required) {
            if (!StringUtils.hasText(p.getFirst(name))) {
                return ResponseEntity.badRequest().body(error(1002, name + " is required").toJSONString());
            }
        }
        JSONObject result = handler.handle();
        HttpStatus status = result.getIntValue("code") == 200 ? HttpStatus.OK : HttpStatus.BAD_REQUEST;
        return ResponseEntity.status(status).body(result.toJSONString());
    }

    private static JSONObject ok() {
        JSONObject r = new JSONObject();
        r.put("code", 200);
        return r;
    }

    private static JSONObject error(int code, String message) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("errorMessage", message);
        return r;
    }

    private static String sha1(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
