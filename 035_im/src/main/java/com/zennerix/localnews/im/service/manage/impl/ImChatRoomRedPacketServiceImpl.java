/*
 * Manages timed red-packet plans for chat rooms: plans are stored through the plan mapper, and
 * each create or update also schedules creation of the matching red-packet task two seconds later
 * on a shared executor, while delete marks the plan deleted and removes its task at once. Before
 * saving, a send time must be at least five minutes, by time of day, from other active plans in
 * the room, and the average per packet at least 0.01.
 */
package com.zennerix.localnews.im.service.manage.impl;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.im.config.ImChatRoomProperties;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanExtendMapper;
import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.localnews.im.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.im.param.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.im.param.ListPlansByChatRoomIdParam;
import com.zennerix.localnews.im.param.RemoveRedPacketTaskParam;
import com.zennerix.localnews.im.param.UpdateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.service.RedPacketFacadeService;
import com.zennerix.localnews.im.service.manage.ImChatRoomRedPacketService;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.localnews.im.vo.ImTimingRedPacketPlanVO;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imChatRoomRedPacketService")
public class ImChatRoomRedPacketServiceImpl implements ImChatRoomRedPacketService {
    private final static Logger log = LoggerFactory.getLogger(ImChatRoomRedPacketServiceImpl.class);
    @Autowired
    private ImTimingRedPacketPlanExtendMapper imTimingRedPacketPlanExtendMapper;
    @Autowired
    private ImChatroomExtendMapper imChatroomExtendMapper;
    @Autowired
    private RedPacketFacadeService redPacketFacadeService;
    @Autowired
    private SequenceCreater sequenceCreater;
    @Autowired
    private ImChatRoomProperties imChatRoomProperties;
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    /**
     * Lowest allowed average per packet; BigDecimal.valueOf(double) goes through Double.toString,
     * so this is exactly 0.01.
     */
    private final static BigDecimal MIX = BigDecimal.valueOf(0.01d);


    /**
     * Maps a plan row to its view object, taking the chat room id from the red-packet target id
     * and formatting the send time with the hour-minute formatter.
     */
    private ImTimingRedPacketPlanVO build(ImTimingRedPacketPlan p) {
        return ImTimingRedPacketPlanVO.builder()
                .chatRoomId(p.getRedPacketTargetId())
                .createTime(p.getCreateTime())
                .id(p.getId())
                .modifyTime(p.getModifyTime())
                .redPacketName(p.getRedPacketName())
                .redPacketTotalAmount(p.getRedPacketTotalAmount())
                .redPacketTotalNum(p.getRedPacketTotalNum())
                .sentTimeStr(DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(p.getSentTime()))
                .status(p.getStatus())
                .build();
    }

    /**
     * Validation runs in order, time conflict then average amount; either failure returns a bad
     * request before anything is written.
     */
    @Override
    public Json createTimingRedPacketPlan(CreateTimingRedPacketPlanParam param) {
        List<ImTimingRedPacketPlan> imTimingRedPacketPlans = imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(param.getChatRoomId());
        if (hasNearest(imTimingRedPacketPlans, param.getSentTime())) {
            return Json.badReqeuset("请勿添加相差时间5m之内的红包");
        }
        if (!checkAmt(param.getRedPacketTotalAmount(), param.getRedPacketTotalNum())) {
            return Json.badReqeuset("平均每个红包不可少于0.01元");
        }
        Date now = new Date();
        ImTimingRedPacketPlan p = new ImTimingRedPacketPlan();
        p.setRedPacketTargetId(param.getChatRoomId());
        p.setRedPacketTotalAmount(param.getRedPacketTotalAmount());
        p.setRedPacketTotalNum(param.getRedPacketTotalNum());
        p.setSentTime(param.getSentTime());
        p.setRedPacketSourceUserId(imChatRoomProperties.getChatRoomTimingRedPacketAssistantUserId());
        p.setRedPacketRemark(imChatRoomProperties.getChatRoomTimingRedPacketRemark());
        p.setRedPacketName("定时红包");
        // Fixed codes for every new plan; status 1 and timing type 1 are exactly what hasNearest
        // counts, so a new plan blocks later ones nearby.
        p.setRedPacketSource((byte) 1);
        p.setRedPacketType((byte) 1);
        p.setSendTimes(0);
        p.setSentDate(null);
        p.setRedPacketAmountType((byte) 1);
        p.setRedPacketAuthType((byte) 1);
        p.setRedPacketDistributeArithmeticType((byte) 1);
        p.setTimingType((byte) 1);
        p.setTotalTimes(-1);
        p.setStatus((byte) 1);
        p.setCreateTime(now);
        p.setDeleteFlag((byte) 0);
        p.setDeleteTime(null);
        // The id comes from the sequence creator before insert, so addTask can use it without
        // reading back a generated key.
        p.setId(sequenceCreater.nextLongId());
        p.setModifyTime(now);
        imTimingRedPacketPlanExtendMapper.insertSelective(p);
        // Scheduling only after the insert means the delayed task is requested for a row that
        // already exists.
        addTask(p.getId());
        return Json.ok();
    }

    /**
     * Compares only time of day: both times are moved onto today's date and the absolute gap is
     * truncated to whole minutes. Example: 12:00 against 12:04:59 gives 4 and conflicts, against
     * 12:05 gives 5 and does not. The gap is not wrapped around midnight, so 23:58 and 00:01 are
     * far apart.
     */
    private boolean hasNearest(List<ImTimingRedPacketPlan> imTimingRedPacketPlans, Date sentTime) {

        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime1 = LocalDateTime.of(LocalDate.now(),
                LocalDateTime.ofInstant(sentTime.toInstant(), zone).toLocalTime());

        return imTimingRedPacketPlans.stream().filter(p -> {
            if (Objects.equals((int) p.getStatus(), 1)
                    && Objects.equals((int) p.getTimingType(), 1)) {
                LocalDateTime localDateTime2 = LocalDateTime.of(LocalDate.now(),
                        LocalDateTime.ofInstant(p.getSentTime().toInstant(), zone).toLocalTime());
                Duration duration;
                // Ordering the two times keeps the Duration non-negative; a negative one would
                // always count as under five minutes.
                if (localDateTime2.isBefore(localDateTime1)) {
                    duration = Duration.between(localDateTime2, localDateTime1);
                } else {
                    duration = Duration.between(localDateTime1, localDateTime2);
                }

                return duration.toMinutes() < 5;
            }
            return false;
        }).count() > 0;
    }

    private boolean checkAmt(BigDecimal redPacketTotalAmount, Integer redPacketTotalNum) {
        // Average truncated to two places with DOWN. Example: 0.05 over 10 packets is 0.005,
        // which rounds to 0.00 and is rejected; 0.10 over 10 gives 0.01 and is accepted. Null
        // amounts or counts throw, and a count of zero throws ArithmeticException.
        if (redPacketTotalAmount.divide(BigDecimal.valueOf(redPacketTotalNum), 2, RoundingMode.DOWN).compareTo(MIX) < 0) {
            return false;
        }
        return true;
    }

    /**
     * Only checks that a chat room row exists; a missing room yields a failed Message whose text
     * becomes update's bad-request reason.
     */
    private Message checkChatRoomStatus(String chatRoomId) {
        ImChatroom chatroom = imChatroomExtendMapper.selectByChatRoomId(chatRoomId);
        if (Objects.isNull(chatroom)) {
            return Message.build(false).setMessage("聊天室不存在");
        }
        return Message.build();
    }


    /**
     * The plan must exist first. The conflict check runs only when a new send time is given, but
     * the amount check always runs, so the param must carry both total amount and count or
     * checkAmt throws.
     */
    @Override
    public Json updateTimingRedPacketPlan(UpdateTimingRedPacketPlanParam param) {
        ImTimingRedPacketPlan plan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getId());
        if (Objects.isNull(plan)) {
            return Json.badReqeuset("红包不存在");
        }
        if (Objects.nonNull(param.getSentTime())) {
            List<ImTimingRedPacketPlan> imTimingRedPacketPlans = imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(plan.getRedPacketTargetId());
            imTimingRedPacketPlans = imTimingRedPacketPlans.stream()
                    .filter(p -> !Objects.equals(p.getId(), param.getId()))
                    .collect(Collectors.toList());
            if (hasNearest(imTimingRedPacketPlans, param.getSentTime())) {
                return Json.badReqeuset("请勿添加相差时间5m之内的红包");
            }
        }
        if (!checkAmt(param.getRedPacketTotalAmount(), param.getRedPacketTotalNum())) {
            return Json.badReqeuset("平均每个红包不可少于0.01元");
        }
        Message message = checkChatRoomStatus(plan.getRedPacketTargetId());
        if (!message.isSuccess()) {
            return Json.badReqeuset(message.getLastMessage());
        }
        ImTimingRedPacketPlan update = new ImTimingRedPacketPlan();
        // Copies every same-named property from the param, including its id, so only fields the
        // param type shares with the entity reach the update.
        BeanUtils.copyProperties(param, update);
        update.setModifyTime(new Date());
        imTimingRedPacketPlanExtendMapper.updateByPrimaryKeySelective(update);
        // Requests task creation again for the same plan id; what happens to any earlier task is
        // up to the red-packet facade.
        addTask(param.getId());
        return Json.ok();
    }

    /**
     * Returns at once, so a caller's success result does not show whether the task was created. A
     * failed Message is only logged; an exception in the runnable stays in the ScheduledFuture,
     * which is discarded here.
     */
    private void addTask(Long timingRedPacketPlanId) {
        CreateRedPacketTaskFacadeParam param = new CreateRedPacketTaskFacadeParam();
        param.setTimingRedPacketPlanId(timingRedPacketPlanId);
        //延迟2秒后异步创建红包定时任务
        scheduledThreadPoolExecutor.schedule(() -> {
            if (log.isDebugEnabled()) {
                log.debug("创建id: {} 的红包定时任务", timingRedPacketPlanId);
            }
            Message res = redPacketFacadeService.createRedPacketTask(param);
            if (!res.isSuccess()) {
                log.warn("创建id: {}的红包定时任务失败！", timingRedPacketPlanId);
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * Runs synchronously, unlike addTask; a failure is only logged and the caller still reports
     * success.
     */
    private void removeTask(Long timingRedPacketPlanId) {
        RemoveRedPacketTaskParam param = new RemoveRedPacketTaskParam();
        param.setTimingRedPacketPlanId(timingRedPacketPlanId);
        Message res = redPacketFacadeService.removeRedPacketTask(param);
        if (!res.isSuccess()) {
            log.warn("移除id: {}的红包定时任务失败！", timingRedPacketPlanId);
        }
    }

    /**
     * PageHelper pages the room's plan query run inside the lambda; the wrapper's entity rows are
     * then replaced by view objects.
     */
    @Override
    public PageWarper<ImTimingRedPacketPlanVO> listPlansByChatRoomId(ListPlansByChatRoomIdParam p) {

        Page<ImTimingRedPacketPlan> page = PageHelper.startPage(p).doSelectPage(() -> {
            imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(p.getChatRoomId());
        });

        PageWarper pageWarper = new PageWarper<>(page);

        pageWarper.setList(page.getResult().stream().map(this::build).collect(Collectors.toList()));

        return pageWarper;
    }

    /**
     * Soft delete by id: sets delete flag 1 with delete and modify time, without checking the plan
     * exists, then removes its task whatever the update affected.
     */
    @Override
    public Json deleteTimingRedPacketPlan(IdParam param) {
        ImTimingRedPacketPlan update = new ImTimingRedPacketPlan();
        Date now = new Date();
        update.setId(param.getId());
        update.setDeleteTime(now);
        update.setDeleteFlag((byte) 1);
        update.setModifyTime(now);
        imTimingRedPacketPlanExtendMapper.updateByPrimaryKeySelective(update);
        removeTask(param.getId());
        return Json.ok();
    }
}
