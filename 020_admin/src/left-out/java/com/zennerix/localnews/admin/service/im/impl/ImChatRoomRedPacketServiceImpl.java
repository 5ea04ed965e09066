/*
 * Admin operations on timed red-packet plans for chat rooms. Create and update first check that no
 * other active plan of timing type 1 in the same room is within 5 minutes of clock time, and that
 * the average per packet is at least 0.01. The plan is then written, and an IM-side task is
 * requested 2 seconds later on the shared executor. Delete marks the row as deleted and asks the
 * IM service right away to remove the task. Listing pages the room's plans and maps each one to a
 * view object.
 */
package com.zennerix.localnews.admin.service.im.impl;

import com.zennerix.localnews.admin.common.ImChatRoomProperties;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanExtendMapper;
import com.zennerix.localnews.admin.entry.ImTimingRedPacketPlan;
import com.zennerix.localnews.user.integration.IMIntegrationService;
import com.zennerix.localnews.admin.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.admin.param.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.admin.param.ListPlansByChatRoomIdParam;
import com.zennerix.localnews.admin.param.RemoveRedPacketTaskFacadeParam;
import com.zennerix.localnews.admin.param.UpdateTimingRedPacketPlanParam;
import com.zennerix.localnews.admin.service.im.ImChatRoomRedPacketService;
import com.zennerix.localnews.admin.vo.ImChatroom;
import com.zennerix.localnews.admin.vo.im.ImTimingRedPacketPlanVO;
import com.zennerix.localnews.common.vo.Json;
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

@Service
public class ImChatRoomRedPacketServiceImpl implements ImChatRoomRedPacketService {
    private static final Logger log = LoggerFactory.getLogger(ImChatRoomRedPacketServiceImpl.class);
    @Autowired
    private ImTimingRedPacketPlanExtendMapper imTimingRedPacketPlanExtendMapper;
    @Autowired
    private ImChatroomExtendMapper imChatroomExtendMapper;
    @Autowired
    private SequenceCreater sequenceCreater;
    @Autowired
    private ImChatRoomProperties imChatRoomProperties;
    @Autowired
    private IMIntegrationService imIntegrationService;
    @Autowired
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    /**
     * Lowest allowed average amount per packet, which checkAmt compares against after truncating
     * to 2 decimals.
     */
    private static final BigDecimal MIX = BigDecimal.valueOf(0.01);


    /**
     * Maps a stored plan to its view object: redPacketTargetId becomes chatRoomId, and sentTime is
     * turned into a string through DateUtils.PATTERN_HOUR_MINUTE_FORMAT.
     */
    private ImTimingRedPacketPlanVO build(ImTimingRedPacketPlan plan) {
        return ImTimingRedPacketPlanVO.builder().chatRoomId(plan.getRedPacketTargetId())
                .createTime(plan.getCreateTime()).id(plan.getId())
                .modifyTime(plan.getModifyTime()).redPacketName(plan.getRedPacketName())
                .redPacketTotalAmount(plan.getRedPacketTotalAmount()).redPacketTotalNum(plan.getRedPacketTotalNum())
                .sentTimeStr(DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(plan.getSentTime()))
                .status(plan.getStatus())
                .build();
    }


    /**
     * 创建定时红包计划
     *
     * @param param
     * @return
     */
    @Override
    public Json createTimingRedPacketPlan(CreateTimingRedPacketPlanParam param) {
        // All plans already stored for this room are loaded so the new send time can be checked
        // against them; the new plan does not exist yet, so nothing has to be excluded.
        List<ImTimingRedPacketPlan> imTimingRedPacketPlans = imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(param.getChatRoomId());
        // Checks run in order and the first failure is returned, so the amount is not validated
        // when the time clash already fails.
        if (hasNearest(imTimingRedPacketPlans, param.getSentTime())) {
            return Json.badReqeuset("请勿添加相差时间5m之内的红包");
        } else if (!checkAmt(param.getRedPacketTotalAmount(), param.getRedPacketTotalNum())) {
            return Json.badReqeuset("平均每个红包不可少于0.01元");
        } else {
            Date now = new Date();
            ImTimingRedPacketPlan plan = new ImTimingRedPacketPlan();
            // 目标id
            plan.setRedPacketTargetId(param.getChatRoomId());
            // 红包总金额
            plan.setRedPacketTotalAmount(param.getRedPacketTotalAmount());
            // 红包总数量
            plan.setRedPacketTotalNum(param.getRedPacketTotalNum());
            //红包发送时的时间
            plan.setSentTime(param.getSentTime());
            //红包实际发送账户
            plan.setRedPacketSourceUserId(imChatRoomProperties.getChatRoomTimingRedPacketAssistantUserId());
            //红包祝词
            plan.setRedPacketRemark(imChatRoomProperties.getChatRoomTimingRedPacketRemark());
            //红包名称
            plan.setRedPacketName("定时红包");
            //红包来源 1.平台、2.用户
            plan.setRedPacketSource((byte) 1);
            //红包类型 1 普通红包 2私包
            plan.setRedPacketType((byte) 1);
            //已发送数量
            plan.setSendTimes(0);
            plan.setSentDate(null);
            //1.普通红包 2.拼手气红包
            plan.setRedPacketAmountType((byte) 1);
            //1.排他 2.不排他 3.附加领取时间
            plan.setRedPacketAuthType((byte) 1);
            //1.均分、2.随机、3.全部给一个人
            plan.setRedPacketDistributeArithmeticType((byte) 1);
            //1 定时 2 循环
            plan.setTimingType((byte) 1);
            plan.setTotalTimes(-1);
            //1. 有效 2. 无效
            plan.setStatus((byte) 1);
            //创建时间
            plan.setCreateTime(now);
            //删除标识 0未删除 1已删除
            plan.setDeleteFlag((byte) 0);
            plan.setDeleteTime(null);
            // The id is generated here rather than by the insert, so the same value can be handed
            // to addTask right after the row is stored.
            plan.setId(sequenceCreater.nextLongId());
            plan.setModifyTime(now);
            // Only non-null fields are written, so sentDate and deleteTime stay unset in the
            // insert.
            imTimingRedPacketPlanExtendMapper.insertSelective(plan);
            // Scheduling happens only after the insert. The IM call itself runs 2 seconds later,
            // so this method returns ok even if task creation later fails; that failure is only
            // logged.
            addTask(plan.getId());
            return Json.ok();
        }
    }

    /**
     * 存在5m内的红包
     *
     * @param imTimingRedPacketPlans
     * @param sentTime
     * @return
     */
    private boolean hasNearest(List<ImTimingRedPacketPlan> imTimingRedPacketPlans, Date sentTime) {
        // Both times are moved onto today's date and keep only their time of day, so plans on
        // different dates compare by clock time alone.
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime localDateTime1 = LocalDateTime.of(LocalDate.now(),
                LocalDateTime.ofInstant(sentTime.toInstant(), zone).toLocalTime());
        return imTimingRedPacketPlans.stream().filter(plan -> {
            // Only plans with status 1 and timing type 1 take part; any other plan never counts as
            // a clash.
            if (Objects.equals(plan.getStatus().intValue(), 1)
                    && Objects.equals(plan.getTimingType().intValue(), 1)) {
                LocalDateTime localDateTime2 = LocalDateTime.of(LocalDate.now(),
                        LocalDateTime.ofInstant(plan.getSentTime().toInstant(), zone).toLocalTime());
                Duration duration;
                // The earlier time always goes first, so the duration is the absolute gap
                // whichever plan is later.
                if (localDateTime2.isBefore(localDateTime1)) {
                    duration = Duration.between(localDateTime2, localDateTime1);
                } else {
                    duration = Duration.between(localDateTime1, localDateTime2);
                }
                // toMinutes truncates, so 10:00 against 10:04:59 gives 4 and clashes, while 10:00
                // against 10:05:00 gives 5 and is allowed.
                return duration.toMinutes() < 5;
            } else {
                return false;
            }
        }).count() > 0 ? true : false;
    }

    /**
     * 平均每个红包不可少于0.01元
     *
     * @param redPacketTotalAmount
     * @param redPacketTotalNum
     * @return
     */
    private boolean checkAmt(BigDecimal redPacketTotalAmount, Integer redPacketTotalNum) {
        // Average truncated to 2 places, e.g. 0.10 over 10 packets gives 0.01 (passes) while 0.06
        // over 10 gives 0.00 (fails); a zero count throws.
        if (redPacketTotalAmount.divide(BigDecimal.valueOf(redPacketTotalNum), 2, RoundingMode.DOWN).compareTo(MIX) < 0) {
            return false;
        }
        return true;
    }


    /**
     * Confirms that the room row exists; the failure message is carried back in the Message and
     * read with getLastMessage by the caller.
     */
    private Message checkChatRoomStatus(String chatRoomId) {
        ImChatroom chatroom = imChatroomExtendMapper.selectByChatRoomId(chatRoomId);
        if (Objects.isNull(chatroom)) {
            return Message.build(false).setMessage("聊天室不存在");
        } else {
            return Message.build();
        }
    }

    /**
     * 更新
     *
     * @param param
     * @return
     */
    @Override
    public Json updateTimingRedPacketPlan(UpdateTimingRedPacketPlanParam param) {
        // The stored plan supplies the room id for the time and room checks; an unknown id is
        // rejected before any other check runs.
        ImTimingRedPacketPlan plan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getId());
        if (Objects.isNull(plan)) {
            return Json.badReqeuset("红包不存在");
        }
        // The time clash is checked only when a new send time is given; otherwise the stored time
        // is left as it is.
        if (Objects.nonNull(param.getSentTime())) {
            List<ImTimingRedPacketPlan> imTimingRedPacketPlans = imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(plan.getRedPacketTargetId());
            // The plan being edited is removed from the list, so keeping the same time, or moving
            // it by under 5 minutes, does not clash with itself.
            imTimingRedPacketPlans = imTimingRedPacketPlans.stream().filter(existingPlan -> !Objects.equals(existingPlan.getId(), param.getId())).collect(Collectors.toList());
            if (hasNearest(imTimingRedPacketPlans, param.getSentTime())) {
                return Json.badReqeuset("请勿添加相差时间5m之内的红包");
            }
        }
        // Unlike the time check, the amount check runs on every update and uses the values from
        // the request.
        if (!checkAmt(param.getRedPacketTotalAmount(), param.getRedPacketTotalNum())) {
            return Json.badReqeuset("平均每个红包不可少于0.01元");
        }
        Message message = checkChatRoomStatus(plan.getRedPacketTargetId());
        if (!message.isSuccess()) {
            return Json.badReqeuset(message.getLastMessage());
        }
        // A fresh entity gets only the properties copied from the request, so the selective update
        // writes just the fields present on the param plus modifyTime; the id also comes from the
        // param.
        ImTimingRedPacketPlan update = new ImTimingRedPacketPlan();
        BeanUtils.copyProperties(param, update);
        Date now = new Date();
        update.setModifyTime(now);
        imTimingRedPacketPlanExtendMapper.updateByPrimaryKeySelective(update);
        // The IM task is requested again for the same plan id after each successful update, with
        // the same 2-second delay.
        addTask(param.getId());
        return Json.ok();
    }


    /**
     * 添加定时任务
     *
     * @param timingRedPacketPlanId
     */
    private void addTask(Long timingRedPacketPlanId) {
        // The request object is built before scheduling and captured by the delayed task.
        CreateRedPacketTaskFacadeParam param = new CreateRedPacketTaskFacadeParam();
        param.setTimingRedPacketPlanId(timingRedPacketPlanId);
        // Runs once after 2 seconds on the injected executor; a false result from
        // createRedPacketTask is only logged at warn level.
        scheduledThreadPoolExecutor.schedule(() -> {
            if (log.isDebugEnabled()) {
                log.debug("创建id: {} 的红包定时任务", timingRedPacketPlanId);
            }
            boolean res = imIntegrationService.createRedPacketTask(param);
            if (!res) {
                log.warn("创建id: {}的红包定时任务失败！", timingRedPacketPlanId);
            }
        }, 2, TimeUnit.SECONDS);
    }

    /**
     * 删除定时任务
     *
     * @param timingRedPacketPlanId
     */
    private void removeTask(Long timingRedPacketPlanId) {
        // Unlike addTask, this call runs at once on the caller's thread; a failure is logged, but
        // the soft delete it follows has already been written.
        RemoveRedPacketTaskFacadeParam param = new RemoveRedPacketTaskFacadeParam();
        param.setTimingRedPacketPlanId(timingRedPacketPlanId);
        boolean res = imIntegrationService.removeRedPacketTask(param);
        if (!res) {
            log.warn("移除id: {}的红包定时任务失败！", timingRedPacketPlanId);
        }
    }

    /**
     * 分页查询
     *
     * @param param
     * @return
     */
    @Override
    public PageWarper<ImTimingRedPacketPlanVO> listPlansByChatRoomId(ListPlansByChatRoomIdParam param) {
        // PageHelper.startPage takes the paging values from param, and doSelectPage runs the
        // mapper query inside that paging context, so the result ends up in the returned Page
        // rather than in the lambda.
        Page<ImTimingRedPacketPlan> page = PageHelper.startPage(param).doSelectPage(() -> {
            imTimingRedPacketPlanExtendMapper.listPlansByChatRoomId(param.getChatRoomId());
        });
        // The wrapper takes its paging data from the Page, and its list is then replaced with the
        // mapped view objects.
        PageWarper pageWarper = new PageWarper<>(page);
        pageWarper.setList(page.getResult().stream()
                .map(this::build).collect(Collectors.toList()));
        return pageWarper;
    }

    /**
     * 删除定时红包计划
     *
     * @param param
     * @return
     */
    @Override
    public Json deleteTimingRedPacketPlan(IdParam param) {
        // A soft delete: the row is kept with deleteFlag 1 and deleteTime set. No existence check
        // is made, so removeTask is called for any id given.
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
