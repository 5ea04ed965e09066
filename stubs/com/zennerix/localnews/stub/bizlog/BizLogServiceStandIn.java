// Stand-in for the biz-log service (facade/biz/log under "localnews"), whose code is not in this project: serves the
// routes the program's BizLogFeignService clients call and writes each event to the program's log, one line an event
// (logger "bizLog"): "biz-log <event> name=value ...".
package com.zennerix.localnews.stub.bizlog;

import com.zennerix.localnews.common.param.PointReportParam;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("facade/biz/log")
public class BizLogServiceStandIn {

    private static final Logger BIZ_LOG = LoggerFactory.getLogger("bizLog");

    /** One line: the event, then each name with its value. */
    private static void write(String event, Object... namesAndValues) {
        StringBuilder line = new StringBuilder("biz-log ").append(event);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            line.append(' ').append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
        }
        BIZ_LOG.info(line.toString());
    }

    @PostMapping("register")
    public void register(@RequestParam("userId") Long userId, @RequestParam(value = "channel", required = false) String channel,
                         @RequestParam(value = "token", required = false) String token,
                         @RequestParam(value = "amount", required = false) BigDecimal amount,
                         @RequestParam(value = "registerChannel", required = false) String registerChannel,
                         @RequestParam(value = "rid", required = false) String rid,
                         @RequestParam(value = "platform", required = false) Integer platform) {
        write("register", "userId", userId, "channel", channel, "token", token, "amount", amount,
                "registerChannel", registerChannel, "rid", rid, "platform", platform);
    }

    @PostMapping("login")
    public void login(@RequestParam("userId") Long userId, @RequestParam(value = "platform", required = false) Integer platform) {
        write("login", "userId", userId, "platform", platform);
    }

    @PostMapping("inviteSuccessed")
    public void inviteSuccessed(@RequestParam("userId") Long userId, @RequestParam("invitedUserId") Long invitedUserId,
                                @RequestParam(value = "platform", required = false) Integer platform) {
        write("inviteSuccessed", "userId", userId, "invitedUserId", invitedUserId, "platform", platform);
    }

    @PostMapping("forumSuccessed")
    public void forumSuccessed(@RequestParam("userId") Long userId, @RequestParam(value = "areaCode", required = false) String areaCode,
                               @RequestParam(value = "platform", required = false) Integer platform) {
        write("forumSuccessed", "userId", userId, "areaCode", areaCode, "platform", platform);
    }

    @PostMapping("replySuccessed")
    public void replySuccessed(@RequestParam("userId") Long userId, @RequestParam("id") Long id,
                               @RequestParam(value = "type", required = false) Integer type,
                               @RequestParam(value = "areaCode", required = false) String areaCode,
                               @RequestParam(value = "platform", required = false) Integer platform) {
        write("replySuccessed", "userId", userId, "id", id, "type", type, "areaCode", areaCode, "platform", platform);
    }

    @PostMapping("shareForumSuccessed")
    public void shareForumSuccessed(@RequestParam("userId") Long userId, @RequestParam("id") Long id,
                                    @RequestParam(value = "areaCode", required = false) String areaCode,
                                    @RequestParam(value = "platform", required = false) Integer platform) {
        write("shareForumSuccessed", "userId", userId, "id", id, "areaCode", areaCode, "platform", platform);
    }

    @PostMapping("forumLikeSuccessed")
    public void forumLikeSuccessed(@RequestParam("userId") Long userId, @RequestParam("id") Long id,
                                   @RequestParam(value = "areaCode", required = false) String areaCode,
                                   @RequestParam(value = "platform", required = false) Integer platform) {
        write("forumLikeSuccessed", "userId", userId, "id", id, "areaCode", areaCode, "platform", platform);
    }

    @PostMapping("forumCollectSuccessed")
    public void forumCollectSuccessed(@RequestParam("userId") Long userId, @RequestParam("id") Long id,
                                      @RequestParam(value = "areaCode", required = false) String areaCode,
                                      @RequestParam(value = "type", required = false) Integer type,
                                      @RequestParam(value = "platform", required = false) Integer platform) {
        write("forumCollectSuccessed", "userId", userId, "id", id, "areaCode", areaCode, "type", type, "platform", platform);
    }

    /** The general point: its event and value, device, version, platform and the extra fields. */
    @PostMapping("point")
    public void point(@RequestBody PointReportParam param) {
        write("point", "p", param.getP(), "e", param.getE(), "ev", param.getEv(), "did", param.getDid(), "dtype", param.getDtype(),
                "v", param.getV(), "ext", param.getExtendMap());
    }
}
