// Stand-in for the DingTalk group robot webhook (oapi.dingtalk.com/robot/send), which can't be reached here: served
// by the program under /dingtalk-stand-in (message.dingtalk.scene-map points every scene's robot here, one
// access_token a scene). It takes the robot's JSON text message, keeps each received text in Redis
// (dingtalk:stand-in:robot:<access_token>, a list) and answers in the robot's JSON (errcode 0, or an error).
package com.zennerix.localnews.stub.dingtalk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/dingtalk-stand-in", produces = MediaType.APPLICATION_JSON_VALUE)
public class DingtalkRobotStandIn {

    public static final String KEY = "dingtalk:stand-in:robot:";

    @Autowired
    private StringRedisTemplate redis;

    @PostMapping("/robot/send")
    public String send(@RequestParam(value = "access_token", required = false) String accessToken,
                       @RequestBody(required = false) String body) {
        // Any non-empty access_token is taken as a robot here; DingTalk's robot webhook answers an
        // error for a token that belongs to no robot.
        if (!StringUtils.hasText(accessToken)) {
            return answer(300001, "token is not exist");
        }
        JSONObject message = body == null ? null : JSON.parseObject(body);
        JSONObject text = message == null ? null : message.getJSONObject("text");
        // Only text messages are kept; DingTalk's robot also takes other msgtype values such as
        // markdown and link, which this stub refuses with 40035.
        if (message == null || !"text".equals(message.getString("msgtype")) || text == null
                || !StringUtils.hasText(text.getString("content"))) {
            return answer(40035, "缺少参数 text.content");
        }
        redis.opsForList().rightPush(KEY + accessToken, text.getString("content"));
        return answer(0, "ok");
    }

    private static String answer(int errcode, String errmsg) {
        JSONObject r = new JSONObject();
        r.put("errcode", errcode);
        r.put("errmsg", errmsg);
        return r.toJSONString();
    }
}
