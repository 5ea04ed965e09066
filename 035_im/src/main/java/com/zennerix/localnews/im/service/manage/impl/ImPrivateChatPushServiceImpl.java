/*
 * Manages scheduled batch private-chat pushes, each a push row plus its content rows. A push is
 * created and edited while its status is 0. Confirming it moves it to status 1 and schedules a
 * one-time task named after its id; cancelling removes that task and returns it to 0. When push
 * runs, it moves status 1 to 2, sends the contents, then ends at 3 on success or 4 on failure.
 * Each step first reads the stored status, so calls made in the wrong order are rejected or
 * ignored. SequenceCreater supplies every new row id, and the overloaded convert methods turn rows
 * into the list and detail DTOs.
 */
package com.zennerix.localnews.im.service.manage.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.im.chat.push.PrivateChatBatchPush;
import com.zennerix.localnews.im.domain.ImPrivateChatPushContentExtendMapper;
import com.zennerix.localnews.im.domain.ImPrivateChatPushExtendMapper;
import com.zennerix.localnews.im.dto.ImPrivateChatPushContentDTO;
import com.zennerix.localnews.im.dto.ImPrivateChatPushDetailDTO;
import com.zennerix.localnews.im.dto.chat.ImPrivateChatPushSimpleDTO;
import com.zennerix.localnews.im.dto.PrivateChatBatchPushRes;
import com.zennerix.localnews.im.entity.chat.ImPrivateChatPush;
import com.zennerix.localnews.im.entity.chat.ImPrivateChatPushContent;
import com.zennerix.localnews.im.param.ImPrivateChatPushCallBackParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushContentParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushCreateParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushUpdateParam;
import com.zennerix.localnews.im.param.ListPrivateChatParam;
import com.zennerix.localnews.im.param.PrivateChatBatchPushParam;
import com.zennerix.localnews.im.param.StatusChangeParam;
import com.zennerix.localnews.im.service.manage.ImPrivateChatPushService;
import com.zennerix.localnews.im.task.ImPrivateChatPushCallBack;
import com.zennerix.localnews.im.vo.PrivateChatBatchPushContent;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Lombok's AllArgsConstructor generates the constructor through which Spring injects all five
 * final fields below.
 */
@Service
@AllArgsConstructor
@Slf4j
public class ImPrivateChatPushServiceImpl implements ImPrivateChatPushService {

    private final ImPrivateChatPushExtendMapper imPrivateChatPushExtendMapper;
    private final ImPrivateChatPushContentExtendMapper imPrivateChatPushContentExtendMapper;
    private final SequenceCreater sequenceCreater;
    /**
     * Performs the actual delivery; the success flag in its result's msg decides whether a push
     * ends in status 3 or 4.
     */
    private final PrivateChatBatchPush privateChatBatchPush;
    /**
     * Holds one-time tasks keyed by name; statusChange adds and removes them so at most one task
     * per push name is left after each call.
     */
    private final ScheduleService scheduleService;

    /**
     * Sends the push whose id is in param, which is the same id statusChange places in the
     * scheduled task's callback parameter.
     */
    @Override
    public void push(ImPrivateChatPushCallBackParam param) {
        // An unknown id only logs a warning and returns, so a task that fires for a row that no
        // longer exists does nothing.
        ImPrivateChatPush imPrivateChatPush = imPrivateChatPushExtendMapper.selectByPrimaryKey(param.getPushId());
        if (Objects.isNull(imPrivateChatPush)) {
            log.warn("私聊推送: {} 不存在", param.getPushId());
            return;
        }
        // only pushes in the "waiting to push" status (1) are sent
        if (!Objects.equals(imPrivateChatPush.getStatus(), Byte.valueOf((byte) 1))) {
            log.warn("私聊推送: {} 当前状态: {} 不是待推送状态", param.getPushId(), imPrivateChatPush.getStatus());
            return;
        }
        Date now = new Date();
        // Status 2 is written before contents are loaded and sent, so a later call for the same id
        // fails the status-1 check above and returns instead of sending twice.
        ImPrivateChatPush update = new ImPrivateChatPush();
        update.setId(imPrivateChatPush.getId());
        update.setModifyTime(now);
        update.setStatus((byte) 2);
        imPrivateChatPushExtendMapper.updateByPrimaryKeySelective(update);
        // Contents come back in whatever order the mapper returns; an empty list still reaches the
        // sender with no contents.
        List<ImPrivateChatPushContent> imPrivateChatPushContents = imPrivateChatPushContentExtendMapper.selectContents(param.getPushId());
        PrivateChatBatchPushParam pushParam = new PrivateChatBatchPushParam();
        pushParam.setFromUserId(imPrivateChatPush.getFromUserId());
        pushParam.setPushScope(imPrivateChatPush.getPushScope());
        pushParam.setPushTarget(imPrivateChatPush.getPushTarget());
        // Each content row becomes a PrivateChatBatchPushContent; the row id and parent push id
        // are not passed on.
        pushParam.setContents(imPrivateChatPushContents.stream().map(this::converToPushContent).collect(Collectors.toList()));
        PrivateChatBatchPushRes res = privateChatBatchPush.push(pushParam);
        log.info("推送id: {}的推送结果: {}", param.getPushId(), JSON.toJSON(res));
        // The update object still carries the id from the first write, so reusing it only replaces
        // status 2 and the modify time; res.getMsg() is assumed non-null here.
        if (res.getMsg().isSuccess()) {
            update.setModifyTime(now);
            update.setStatus((byte) 3);
            imPrivateChatPushExtendMapper.updateByPrimaryKeySelective(update);
        } else {
            update.setModifyTime(now);
            update.setStatus((byte) 4);
            // On failure the whole result is stored as JSON in pushResMsg, which the list view
            // returns; the success branch leaves that field unset so the selective update keeps
            // its stored value.
            update.setPushResMsg(JSON.toJSONString(res));
            imPrivateChatPushExtendMapper.updateByPrimaryKeySelective(update);
        }
    }

    /**
     * Copies only the six fields the sender uses: type, text, image url, forum id, jump url and
     * title.
     */
    private PrivateChatBatchPushContent converToPushContent(ImPrivateChatPushContent privateChatPushContent) {
        PrivateChatBatchPushContent target = new PrivateChatBatchPushContent();
        target.setType(privateChatPushContent.getType());
        target.setText(privateChatPushContent.getText());
        target.setImgUrl(privateChatPushContent.getImgUrl());
        target.setForumId(privateChatPushContent.getForumId());
        target.setJumpUrl(privateChatPushContent.getJumpUrl());
        target.setTitle(privateChatPushContent.getTitle());
        return target;
    }

    @Override
    public PageWarper<ImPrivateChatPushSimpleDTO> listPrivateChatPush(ListPrivateChatParam param) {
        // startPage takes its page settings from param and applies them to the one query run
        // inside doSelectPage; the returned Page holds the rows and the totals.
        Page<ImPrivateChatPush> chatPushPage = PageHelper.startPage(param).doSelectPage(() -> imPrivateChatPushExtendMapper.listPrivateChatPush(param));
        // The wrapper is built from the Page to keep its paging data, then its list is replaced
        // with DTOs; the raw type lets the DTO list be set.
        PageWarper res = new PageWarper(chatPushPage);
        res.setList(chatPushPage.getResult().stream().map(this::convert).collect(Collectors.toList()));
        return res;
    }

    /**
     * List-view copy of a push row; unlike the detail view it includes pushResMsg.
     */
    private ImPrivateChatPushSimpleDTO convert(ImPrivateChatPush chatPush) {
        ImPrivateChatPushSimpleDTO simpleDTO = new ImPrivateChatPushSimpleDTO();
        simpleDTO.setId(chatPush.getId());
        simpleDTO.setTitle(chatPush.getTitle());
        simpleDTO.setFromUserId(chatPush.getFromUserId());
        simpleDTO.setCreator(chatPush.getCreator());
        simpleDTO.setPushScope(chatPush.getPushScope());
        simpleDTO.setPushTarget(chatPush.getPushTarget());
        simpleDTO.setPushTime(chatPush.getPushTime());
        simpleDTO.setPushUserCount(chatPush.getPushUserCount());
        simpleDTO.setStatus(chatPush.getStatus());
        simpleDTO.setPushResMsg(chatPush.getPushResMsg());
        return simpleDTO;
    }


    @Override
    public ImPrivateChatPushDetailDTO privateChatPushDetail(Long id) {
        // Returns null rather than a failure Message when the id is unknown, so callers must check
        // for null.
        ImPrivateChatPush imPrivateChatPush = imPrivateChatPushExtendMapper.selectByPrimaryKey(id);
        if (Objects.nonNull(imPrivateChatPush)) {
            ImPrivateChatPushDetailDTO pushDetailDTO = new ImPrivateChatPushDetailDTO();
            pushDetailDTO.setId(imPrivateChatPush.getId());
            pushDetailDTO.setTitle(imPrivateChatPush.getTitle());
            pushDetailDTO.setFromUserId(imPrivateChatPush.getFromUserId());
            pushDetailDTO.setCreator(imPrivateChatPush.getCreator());
            pushDetailDTO.setPushScope(imPrivateChatPush.getPushScope());
            List<ImPrivateChatPushContent> imPrivateChatPushContents = imPrivateChatPushContentExtendMapper.selectContents(id);
            // Here convert resolves to the content overload by argument type, giving each content
            // with its own id.
            pushDetailDTO.setContent(imPrivateChatPushContents.stream().map(this::convert).collect(Collectors.toList()));
            pushDetailDTO.setPushTarget(imPrivateChatPush.getPushTarget());
            pushDetailDTO.setPushTime(imPrivateChatPush.getPushTime());
            pushDetailDTO.setPushUserCount(imPrivateChatPush.getPushUserCount());
            pushDetailDTO.setStatus(imPrivateChatPush.getStatus());
            return pushDetailDTO;
        } else {
            return null;
        }
    }

    /**
     * The content id is kept so an edit can send it back and have updatePrivateChatPush update
     * that row instead of inserting a new one.
     */
    private ImPrivateChatPushContentDTO convert(ImPrivateChatPushContent chatPushContent) {
        ImPrivateChatPushContentDTO contentDTO = new ImPrivateChatPushContentDTO();
        contentDTO.setId(chatPushContent.getId());
        contentDTO.setTImPrivateChatPushId(chatPushContent.getTImPrivateChatPushId());
        contentDTO.setType(chatPushContent.getType());
        contentDTO.setText(chatPushContent.getText());
        contentDTO.setTitle(chatPushContent.getTitle());
        contentDTO.setImgUrl(chatPushContent.getImgUrl());
        contentDTO.setForumId(chatPushContent.getForumId());
        contentDTO.setJumpUrl(chatPushContent.getJumpUrl());
        return contentDTO;
    }

    @Override
    public Message createPrivateChatPush(ImPrivateChatPushCreateParam param) {
        ImPrivateChatPush insert = new ImPrivateChatPush();
        // The id is taken from sequenceCreater before insertion, so content rows can point at
        // insert.getId() without reading back a generated key.
        insert.setId(sequenceCreater.nextLongId());
        insert.setTitle(param.getTitle());
        insert.setFromUserId(param.getFromUserId());
        insert.setCreator(param.getCurrentUserId());
        insert.setPushScope(param.getPushScope());
        insert.setPushTarget(param.getPushTarget());
        insert.setPushTime(param.getPushTime());
        // Starts at zero for every new push.
        insert.setPushUserCount(0);
        // new pushes start in the "waiting for confirmation" status (0)
        insert.setStatus((byte) 0);
        Date now = new Date();
        insert.setCreateTime(now);
        insert.setModifyTime(now);
        // The push row is written first; a null or empty content list leaves a push with no
        // contents and still returns success.
        imPrivateChatPushExtendMapper.insertSelective(insert);
        List<ImPrivateChatPushContentParam> contents = param.getContent();
        if (!CollectionUtils.isEmpty(contents)) {
            List<ImPrivateChatPushContent> imPrivateChatPushContents = contents.stream().map(p -> {
                ImPrivateChatPushContent content = new ImPrivateChatPushContent();
                content.setId(sequenceCreater.nextLongId());
                content.setTImPrivateChatPushId(insert.getId());
                content.setType(p.getType());
                content.setText(p.getText());
                content.setTitle(p.getTitle());
                content.setImgUrl(p.getImgUrl());
                content.setForumId(p.getForumId());
                content.setJumpUrl(p.getJumpUrl());
                return content;
            }).collect(Collectors.toList());
            // All content rows are written in one MybatisBatchBuilder run, each with its own
            // sequence id and the new push id.
            MybatisBatchBuilder.create(ImPrivateChatPushContentExtendMapper.class, imPrivateChatPushContents)
                    .run((mapper, item) -> imPrivateChatPushContentExtendMapper.insertSelective(item));
        }
        return Message.build();
    }

    @Override
    public Message updatePrivateChatPush(ImPrivateChatPushUpdateParam param) {
        ImPrivateChatPush imPrivateChatPush = imPrivateChatPushExtendMapper.selectByPrimaryKey(param.getId());
        if (Objects.isNull(imPrivateChatPush)) {
            return Message.build(false, "记录不存在");
        }
        // Only status 0 is editable; a confirmed push (1) must first be cancelled through
        // statusChange type 2, which returns it to 0.
        if (!Objects.equals(imPrivateChatPush.getStatus(), Byte.valueOf((byte) 0))) {
            return Message.build(false, "该状态不可以编辑");
        }
        // A fresh object is used so the selective update writes only the fields set here, and
        // status and create time stay as stored.
        ImPrivateChatPush update = new ImPrivateChatPush();
        update.setId(imPrivateChatPush.getId());
        update.setTitle(param.getTitle());
        update.setFromUserId(param.getFromUserId());
        // The creator is replaced with the user making the edit.
        update.setCreator(param.getCurrentUserId());
        update.setPushScope(param.getPushScope());
        update.setPushTarget(param.getPushTarget());
        // No task exists in status 0, so a new pushTime only takes effect when the push is next
        // confirmed and statusChange reads it.
        update.setPushTime(param.getPushTime());
        Date now = new Date();
        update.setModifyTime(now);
        imPrivateChatPushExtendMapper.updateByPrimaryKeySelective(update);
        List<ImPrivateChatPushContentParam> contents = param.getContent();
        if (!CollectionUtils.isEmpty(contents)) {
            // contents with an id are updated, the rest are inserted
            Map<Boolean, List<ImPrivateChatPushContentParam>> contentMaps = contents.stream().collect(Collectors.groupingBy(p -> Objects.nonNull(p.getId()), Collectors.toList()));
            if (!CollectionUtils.isEmpty(contentMaps.get(Boolean.TRUE))) {
                List<ImPrivateChatPushContent> imPrivateChatPushContents = contentMaps.get(Boolean.TRUE).stream().map(p -> {
                    ImPrivateChatPushContent content = new ImPrivateChatPushContent();
                    content.setTImPrivateChatPushId(update.getId());
                    content.setType(p.getType());
                    content.setText(p.getText());
                    content.setTitle(p.getTitle());
                    content.setId(p.getId());
                    content.setImgUrl(p.getImgUrl());
                    content.setForumId(p.getForumId());
                    content.setJumpUrl(p.getJumpUrl());
                    return content;
                }).collect(Collectors.toList());
                // Mapping one object per param keeps this list the same size as its non-empty
                // group.
                if (!CollectionUtils.isEmpty(imPrivateChatPushContents)) {
                    MybatisBatchBuilder.create(ImPrivateChatPushContentExtendMapper.class, imPrivateChatPushContents)
                            .run((mapper, item) -> imPrivateChatPushContentExtendMapper.updateByPrimaryKeySelective(item));
                }
            }
            if (!CollectionUtils.isEmpty(contentMaps.get(Boolean.FALSE))) {
                List<ImPrivateChatPushContent> imPrivateChatCreatePushContents = contentMaps.get(Boolean.FALSE).stream().map(p -> {
                    ImPrivateChatPushContent content = new ImPrivateChatPushContent();
                    content.setTImPrivateChatPushId(update.getId());
                    content.setType(p.getType());
                    content.setText(p.getText());
                    content.setId(sequenceCreater.nextLongId());
                    content.setTitle(p.getTitle());
                    content.setImgUrl(p.getImgUrl());
                    content.setForumId(p.getForumId());
                    content.setJumpUrl(p.getJumpUrl());
                    return content;
                }).collect(Collectors.toList());
                if (!CollectionUtils.isEmpty(imPrivateChatCreatePushContents)) {
                    MybatisBatchBuilder.create(ImPrivateChatPushContentExtendMapper.class, imPrivateChatCreatePushContents)
                            .run((mapper, item) -> imPrivateChatPushContentExtendMapper.insertSelective(item));
                }
            }
        }
        return Message.build();
    }


    @Override
    public Message statusChange(@RequestBody StatusChangeParam param) {
        ImPrivateChatPush imPrivateChatPush = imPrivateChatPushExtendMapper.selectByPrimaryKey(param.getId());
        if (Objects.isNull(imPrivateChatPush)) {
            return Message.build(false, "记录不存在");
        }
        // change type 1 confirms the push, change type 2 cancels it
        if (Objects.equals(param.getChangeType(), Integer.valueOf(1)) && !Objects.equals(imPrivateChatPush.getStatus(), Byte.valueOf((byte) 0))) {
            return Message.build(false, "当前状态不是待确认状态，不可确认");
        }
        if (Objects.equals(param.getChangeType(), Integer.valueOf(2)) && !Objects.equals(imPrivateChatPush.getStatus(), Byte.valueOf((byte) 1))) {
            return Message.build(false, "当前状态不是待推送中状态，不可取消");
        }
        Byte status = null;
        if (Objects.equals(param.getChangeType(), Integer.valueOf(1))) {
            // StringUtils.join with no separator gives, for id 42, the name
            // CreateImPrivateChatPush_42; cancel builds the same name to find the task.
            String taskName = StringUtils.join("CreateImPrivateChatPush_", param.getId());
            // Any task already under this name is removed before the new one is added, so a
            // repeated confirmation cannot leave two tasks for one push.
            scheduleService.remove(taskName);
            ImPrivateChatPushCallBackParam callBackParam = new ImPrivateChatPushCallBackParam();
            callBackParam.setPushId(param.getId());
            // The task fires once at the pushTime stored in the row, using the callback bean
            // looked up from the Spring context, with the push id as its parameter.
            scheduleService.push(OnceTaskBuilder.builder(taskName, imPrivateChatPush.getPushTime(), SpringContextHolder.getBean(ImPrivateChatPushCallBack.class))
                    .callbackParam(callBackParam)
                    .build());
            status = (byte) 1;
        } else if (Objects.equals(param.getChangeType(), Integer.valueOf(2))) {
            String taskName = StringUtils.join("CreateImPrivateChatPush_", param.getId());
            // Removing the pending task keeps push from running, and status 0 makes the push
            // editable again.
            scheduleService.remove(taskName);
            status = (byte) 0;
        }
        // The status write happens after scheduling, through a fresh object so only status and
        // modify time change.
        if (Objects.nonNull(status)) {
            Date now = new Date();
            ImPrivateChatPush update = new ImPrivateChatPush();
            update.setModifyTime(now);
            update.setId(param.getId());
            update.setStatus(status);
            imPrivateChatPushExtendMapper.updateByPrimaryKeySelective(update);
        }
        return Message.build();
    }
}
