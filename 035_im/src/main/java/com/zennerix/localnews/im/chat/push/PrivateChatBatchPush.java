/*
 * Sends one sender's set of contents to a computed audience as private-chat messages. init indexes
 * the injected recipient builders by scope and the content builders by content type into static
 * maps. push looks both up, builds the recipient id list and the content list, then sends every
 * content item to each slice of up to 1000 users through IMService, appending each result to one
 * Message. Any exception, including one caused by a missing builder, produces a failure result
 * with no pushed count.
 */
package com.zennerix.localnews.im.chat.push;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.chat.push.builder.AbstractMsgContentBuilder;
import com.zennerix.localnews.im.chat.push.builder.AbstractUserIdsBuilder;
import com.zennerix.localnews.im.dto.MsgContentBuilderRes;
import com.zennerix.localnews.im.dto.PrivateChatBatchPushRes;
import com.zennerix.localnews.im.dto.PrivateChatBatchPushResData;
import com.zennerix.localnews.im.enums.ChatBatchPushScopeEnum;
import com.zennerix.localnews.im.enums.PushContentTypeEnum;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.PrivateChatBatchPushParam;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@AllArgsConstructor
public class PrivateChatBatchPush {

    private final IMService imService;
    private final List<AbstractUserIdsBuilder> userIdsBuilderList;
    /**
     * Static, filled in init. If two builders report the same key, the one put last wins.
     */
    private final static Map<ChatBatchPushScopeEnum, AbstractUserIdsBuilder> userIdsBuilderMap = Maps.newHashMap();
    private final List<AbstractMsgContentBuilder> msgContentBuilders;
    private final static Map<PushContentTypeEnum, AbstractMsgContentBuilder> msgContentBuilderHashMap = Maps.newHashMap();

    @PostConstruct
    public void init() {
        userIdsBuilderList.forEach(userIdsBuilder -> userIdsBuilderMap.put(userIdsBuilder.scopeType(), userIdsBuilder));
        msgContentBuilders.forEach(builder -> msgContentBuilderHashMap.put(builder.contentType(), builder));
    }

    public PrivateChatBatchPushRes push(PrivateChatBatchPushParam param) {
        try {
            // A scope with no registered builder yields null here, and the exception that follows
            // is handled by the catch below.
            AbstractUserIdsBuilder userIdsBuilder = userIdsBuilderMap.get(ChatBatchPushScopeEnum.getByPushScopeType(param.getPushScope()));
            List<Long> userId = userIdsBuilder.build(param.getPushTarget());
            // Contents whose builder returns null are dropped rather than sent.
            List<MsgContentBuilderRes> content = param.getContents().stream()
                    .map(p -> msgContentBuilderHashMap.get(PushContentTypeEnum.getByType(p.getType())).build(p))
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            // The guard skips the JSON serialization when debug logging is off.
            if (log.isDebugEnabled()) {
                log.debug("发送人: {} 接收人: {} 消息的内容信息: {}", param.getFromUserId(), JSON.toJSONString(userId),
                        JSON.toJSONString(content));
            }

            // 每批1000个用户分批发送
            int toIndex = 1000;
            // The loop runs page + 1 times. With 2500 users, page is 2 and the slices are
            // [0,1000), [1000,2000) and [2000,2500). With exactly 2000 users the third slice is
            // [2000,2000), which is empty; with no users, the only slice is empty.
            int page = userId.size() / toIndex;
            Message res = Message.build();
            for (int i = 0; i <= page; i++) {
                // The end is the running toIndex capped at the list size. The start has to stay in
                // step with it, since both advance by 1000 on each pass.
                List<Long> tempUser = userId.subList(i * 1000, userId.size() > toIndex ? toIndex : userId.size());
                content.forEach(p -> {
                    BatchMessageParam messageParam = new BatchMessageParam();
                    messageParam.setObjectName(p.getObjectName());
                    messageParam.setContent(p.getContent());
                    messageParam.setFromUserId(param.getFromUserId());
                    // Every content item in this pass shares the same sublist view of userId.
                    messageParam.setToUserId(tempUser);
                    // There is one send per content item per slice, so 3 items to 2500 users make
                    // 9 sends.
                    res.append(imService.sendMessage(messageParam));
                });
                toIndex = toIndex + 1000;
            }

            // The count is the number of resolved recipients, not the number of sends that
            // succeeded.
            return PrivateChatBatchPushRes.builder().msg(res)
                    .resData(PrivateChatBatchPushResData.builder().pushedUserCount(Integer.valueOf(userId.size()).longValue()).build()).build();
        } catch (Exception e) {
            log.error("发送私聊消息失败, param: {}", JSON.toJSONString(param), e);
            return PrivateChatBatchPushRes.builder().msg(Message.build(false, "发送消息出现系统错误")).build();
        }
    }

}
