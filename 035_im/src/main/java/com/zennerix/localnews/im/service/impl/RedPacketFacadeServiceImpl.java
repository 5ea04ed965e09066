/*
 * Turns a stored timing-red-packet plan into a set of daily cron jobs in ScheduleService and
 * removes them again. createRedPacketTask loads the plan by id and schedules three kinds of job:
 * packet creation at the send time, a reminder five minutes earlier, and chat-room notices 60
 * seconds before and 60 seconds after. It then publishes CREATE_PLAN through
 * RedPacketCacheProxyService so registered caches can clear stale plan data. Each job name is
 * built from a prefix, the notice type where there is one, and the plan id, and each scheduler
 * removes that name before pushing. Rescheduling a plan therefore replaces its jobs rather than
 * duplicating them. removeRedPacketTask removes the same six names.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanMapper;
import com.zennerix.localnews.im.en.ChatRoomRedPacketNoticeType;
import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.localnews.im.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.im.param.CreateRedPacketTaskParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.param.RedPacketRemindTaskParam;
import com.zennerix.localnews.im.param.RemoveRedPacketTaskParam;
import com.zennerix.localnews.im.param.SentNoticeToChatRoomParam;
import com.zennerix.localnews.im.service.RedPacketFacadeService;
import com.zennerix.localnews.im.task.CreateRedPacketCallback;
import com.zennerix.localnews.im.task.RedPacketNoticeMsgCallback;
import com.zennerix.localnews.im.task.RedPacketRemindCallback;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.CronTaskBuilder;
import com.zennerix.newidea.component.vo.Message;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门面统一对红包任务与缓存进行操作
 */
@Slf4j
@Service
public class RedPacketFacadeServiceImpl implements RedPacketFacadeService {

    @Autowired
    private ScheduleService scheduleService;

    @Autowired
    private CreateRedPacketCallback createRedPacketCallback;

    @Autowired
    private RedPacketRemindCallback redPacketRemindCallback;

    @Autowired
    private RedPacketNoticeMsgCallback redPacketNoticeMsgCallback;

    @Autowired
    private ImTimingRedPacketPlanMapper imTimingRedPacketPlanMapper;

    /**
     * Only the create path publishes a cache-clear action; removeRedPacketTask publishes nothing.
     */
    @Autowired
    private RedPacketCacheProxyService redPacketCacheProxyService;

    @Override
    public Message createRedPacketTask(CreateRedPacketTaskFacadeParam param) {

        if (log.isDebugEnabled()) {
            log.debug("创建红包相关定时任务, 请求参数: {}", param);
        }

        // An unknown plan id returns a failure message before any job is touched.
        ImTimingRedPacketPlan plan = imTimingRedPacketPlanMapper.selectByPrimaryKey(param.getTimingRedPacketPlanId());
        if (Objects.isNull(plan)) {
            return Message.build(false).setMessage("定时红包不存在");
        }

        try {
            // The order is creation job, reminder, notices, then cache clear; an exception in any
            // step skips the later steps and the publish, leaves jobs already pushed in place, and
            // is reported as a plain failure.
            createRedPacketTask(plan);
            redPacketRemindTask(plan);
            redPacketNoticeMsgTask(plan);

            redPacketCacheProxyService.publish(RedPacketCacheClearParam.builder()
                    .action(RedPacketAction.CREATE_PLAN)
                    .timingRedPacketPlanId(param.getTimingRedPacketPlanId())
                    .build());

            return Message.build();
        } catch (Exception e) {
            log.error("创建定时红包相关的定时任务失败!!", e);
            return Message.build(false);
        }
    }

    @Override
    public Message removeRedPacketTask(RemoveRedPacketTaskParam param) {
        if (log.isDebugEnabled()) {
            log.debug("移除红包相关定时任务, 请求参数: {}", param);
        }

        ImTimingRedPacketPlan plan = imTimingRedPacketPlanMapper.selectByPrimaryKey(param.getTimingRedPacketPlanId());
        if (Objects.isNull(plan)) {
            return Message.build(false).setMessage("定时红包不存在");
        }

        try {

            // These names must match, character for character, the names built by the private
            // schedulers below; A and C notices are listed too, so leftover jobs of those kinds
            // are also removed.
            List<String> taskNames = Arrays.asList(StringUtils.join("RedPacketNoticeMsgTask_",
                    ChatRoomRedPacketNoticeType.A.getType(), "_", plan.getId()),
                    StringUtils.join("RedPacketNoticeMsgTask_",
                            ChatRoomRedPacketNoticeType.B.getType(), "_", plan.getId()),
                    StringUtils.join("RedPacketNoticeMsgTask_",
                            ChatRoomRedPacketNoticeType.C.getType(), "_", plan.getId()),
                    StringUtils.join("RedPacketNoticeMsgTask_",
                            ChatRoomRedPacketNoticeType.D.getType(), "_", plan.getId()),
                    StringUtils.join("RedPacketRemindTask_", plan.getId()),
                    StringUtils.join("CreateRedPacketTask_", plan.getId()));
            // Names are removed one at a time; an exception partway stops the rest and returns
            // failure.
            taskNames.forEach(taskName -> scheduleService.remove(taskName));

            return Message.build();
        } catch (Exception e) {
            log.error("移除定时红包相关的定时任务失败!!", e);
            return Message.build(false);
        }
    }


    /**
     * 创建红包
     */
    private Message createRedPacketTask(ImTimingRedPacketPlan plan) {

        CreateRedPacketTaskParam param = new CreateRedPacketTaskParam();
        param.setTimingRedPacketPlanId(plan.getId());

        Calendar instance = Calendar.getInstance();
        instance.setTime(plan.getSentTime());

        String taskName = StringUtils.join("CreateRedPacketTask_", param.getTimingRedPacketPlanId());
        // Removing any earlier job with this name first makes rescheduling replace the old job.
        scheduleService.remove(taskName);

        // The six cron fields are second, minute, hour, day, month and weekday, with seconds fixed
        // at 0; a send time of 20:30:45 gives "0 30 20 * * ?", which fires daily at 20:30:00 and
        // drops the 45 seconds.
        scheduleService.push(CronTaskBuilder.builder(taskName,
                StringUtils.join("0 ", instance.get(Calendar.MINUTE), " ", instance.get(Calendar.HOUR_OF_DAY), " * * ?"),
                createRedPacketCallback)
                .callbackParam(param)
                .description(StringUtils.join("id: ", plan.getId(), " 创建定时红包"))
                .build());

        return Message.build();
    }


    /**
     * 红包发放前60秒及发放后60秒的通知
     */
    private Message redPacketNoticeMsgTask(ImTimingRedPacketPlan plan) {
        // Calendar.getInstance uses the JVM default time zone, so the cron hours below are local
        // to the server.
        Calendar instance = Calendar.getInstance();

        // C 类型通知（发放前10秒）只清除旧任务，不再创建
        instance.setTime(plan.getSentTime());
        // This 10 s offset is only a waypoint; the next shift builds on it.
        instance.add(Calendar.SECOND, -10);

        String taskName = StringUtils.join("RedPacketNoticeMsgTask_",
                ChatRoomRedPacketNoticeType.C.getType(), "_", plan.getId());
        scheduleService.remove(taskName);

        SentNoticeToChatRoomParam param = new SentNoticeToChatRoomParam();
        param.setTimingRedPacketPlanId(plan.getId());
        param.setNoticeType(ChatRoomRedPacketNoticeType.C.getType());

        // The total offset is now 60 s before sending, and Calendar carries across minute and hour
        // boundaries: a send time of 20:00:00 gives 19:59:50 and then 19:59:00, so notice B fires
        // at "0 59 19 * * ?".
        instance.add(Calendar.SECOND, -50);

        taskName = StringUtils.join("RedPacketNoticeMsgTask_",
                ChatRoomRedPacketNoticeType.B.getType(), "_", plan.getId());
        scheduleService.remove(taskName);

        param = new SentNoticeToChatRoomParam();
        param.setTimingRedPacketPlanId(plan.getId());
        param.setNoticeType(ChatRoomRedPacketNoticeType.B.getType());

        // Unlike the creation job, the notice keeps the computed seconds, so it lands exactly 60 s
        // before the send time.
        scheduleService.push(CronTaskBuilder.builder(taskName,
                StringUtils.join(instance.get(Calendar.SECOND), " ", instance.get(Calendar.MINUTE), " ", instance.get(Calendar.HOUR_OF_DAY), " * * ?"),
                redPacketNoticeMsgCallback)
                .callbackParam(param)
                .description(StringUtils.join("id: ", plan.getId(), " 红包发放前60s 定时红包还有60秒到达，准备好开抢了吗"))
                .build());


        // A 类型通知（发放前120秒）只清除旧任务，不再创建
        instance.add(Calendar.SECOND, -60);

        taskName = StringUtils.join("RedPacketNoticeMsgTask_",
                ChatRoomRedPacketNoticeType.A.getType(), "_", plan.getId());
        scheduleService.remove(taskName);

        // D 类型通知在红包发放后60秒
        instance.setTime(plan.getSentTime());
        // The calendar is reset from the plan's send time, not from the shifted value, and moved
        // forward 60 s; 20:00:00 gives "0 1 20 * * ?".
        instance.add(Calendar.SECOND, 60);

        taskName = StringUtils.join("RedPacketNoticeMsgTask_",
                ChatRoomRedPacketNoticeType.D.getType(), "_", plan.getId());
        scheduleService.remove(taskName);

        param = new SentNoticeToChatRoomParam();
        param.setTimingRedPacketPlanId(plan.getId());
        param.setNoticeType(ChatRoomRedPacketNoticeType.D.getType());

        // Only hour, minute and second reach the cron string, so a shift across midnight still
        // fires daily: 23:59:30 plus 60 s gives "30 0 0 * * ?".
        scheduleService.push(CronTaskBuilder.builder(taskName,
                StringUtils.join(instance.get(Calendar.SECOND), " ", instance.get(Calendar.MINUTE), " ", instance.get(Calendar.HOUR_OF_DAY), " * * ?"),
                redPacketNoticeMsgCallback)
                .callbackParam(param)
                .description(StringUtils.join("id: ", plan.getId(), " 红包发放后60秒"))
                .build());

        return Message.build();
    }

    /**
     * 红包5分钟提醒
     */
    private Message redPacketRemindTask(ImTimingRedPacketPlan plan) {

        Calendar instance = Calendar.getInstance();
        instance.setTime(plan.getSentTime());
        // Five minutes earlier with the seconds kept; a send time of 20:03:15 gives "15 58 19 * *
        // ?".
        instance.add(Calendar.MINUTE, -5);

        String taskName = StringUtils.join("RedPacketRemindTask_", plan.getId());
        // Removing any earlier reminder with this name first makes rescheduling replace the old
        // one.
        scheduleService.remove(taskName);

        RedPacketRemindTaskParam param = new RedPacketRemindTaskParam();
        param.setTimingRedPacketPlanId(plan.getId());

        scheduleService.push(CronTaskBuilder.builder(taskName,
                StringUtils.join(instance.get(Calendar.SECOND), " ", instance.get(Calendar.MINUTE), " ", instance.get(Calendar.HOUR_OF_DAY), " * * ?"),
                redPacketRemindCallback)
                .callbackParam(param)
                .description(StringUtils.join("id: ", plan.getId(), " 红包发送前5分钟，向用户推送"))
                .build());

        // These helpers return success whenever they finish; createRedPacketTask ignores the
        // returned Message and detects failure only through exceptions.
        return Message.build();
    }

}
