/*
 * Works with timed red packet plans stored in the database. createRedPacketFromPlan loads one
 * plan, maps its fields into a creation request and returns the Message from
 * RedPacketBusinessService.createAndSent; a null id or a missing plan gives a failure Message.
 * getChatRoomNearestTimingRedPacketPlan groups a chat room's plans by timing type, finds the
 * earliest assigned-date plan and the next daily plan, and returns whichever fires first. All
 * conversions between Date and local time use the system default zone.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanExtendMapper;
import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.localnews.im.param.ImRedPacketInfoParam;
import com.zennerix.localnews.im.service.RedPacketBusinessService;
import com.zennerix.localnews.im.service.TimingRedPacketPlanService;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Slf4j
@Service
public class TimingRedPacketPlanServiceImpl implements TimingRedPacketPlanService {

    @Autowired
    private ImTimingRedPacketPlanExtendMapper imTimingRedPacketPlanExtendMapper;
    @Autowired
    private RedPacketBusinessService redPacketBusinessService;

    @Override
    public Message createRedPacketFromPlan(Long timingRedPacketPlanId) {
        if (Objects.isNull(timingRedPacketPlanId)) {
            return Message.build(false).setMessage("定时红包计划id为空");
        }
        ImTimingRedPacketPlan plan = this.imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(timingRedPacketPlanId);
        if (Objects.isNull(plan)) {
            return Message.build(false).setMessage("定时红包计划不存在");
        }
        // The plan's own id is passed as timingRedPacketPlanId, which links the created packet
        // back to the plan it came from.
        return this.redPacketBusinessService.createAndSent(ImRedPacketInfoParam.builder()
                        .amountType(plan.getRedPacketAmountType())
                        .authType(plan.getRedPacketAuthType())
                        .name(plan.getRedPacketName())
                        .redPacketDistributeArithmeticType(plan.getRedPacketDistributeArithmeticType())
                        .remark(plan.getRedPacketRemark())
                        .source(plan.getRedPacketSource())
                        .sourceUserId(plan.getRedPacketSourceUserId())
                        .targetId(plan.getRedPacketTargetId())
                        .timingRedPacketPlanId(plan.getId())
                        .totalAmount(plan.getRedPacketTotalAmount())
                        .type(plan.getRedPacketType())
                        .totalNum(plan.getRedPacketTotalNum())
                        .build());
    }

    @Override
    public ImTimingRedPacketPlan getChatRoomNearestTimingRedPacketPlan(String charRoomId) {
        // When the room has no plans, the method falls through to return null.
        List<ImTimingRedPacketPlan> imTimingRedPacketPlans = this.imTimingRedPacketPlanExtendMapper.listByChatRoomId(charRoomId);
        if (!CollectionUtils.isEmpty(imTimingRedPacketPlans)) {
            // Plans are grouped by timing type. Only types 1 and 2 are read later, so plans of any
            // other type are never chosen.
            Map<Byte, List<ImTimingRedPacketPlan>> map = Maps.newHashMap();
            imTimingRedPacketPlans.forEach(p -> {
                List<ImTimingRedPacketPlan> plans = map.get(p.getTimingType());
                if (CollectionUtils.isEmpty(plans)) {
                    plans = Lists.newArrayList();
                    map.put(p.getTimingType(), plans);
                }
                plans.add(p);
            });
            // timing type 2: sent at an assigned date and time
            List<ImTimingRedPacketPlan> assignTimeList = map.get((byte) 2);
            ImTimingRedPacketPlan assignTimePlan = null;
            ZoneId zone = ZoneId.systemDefault();
            if (!CollectionUtils.isEmpty(assignTimeList)) {
                // Plans without a sentDate are skipped. The earliest sentDate wins, with no check
                // against the current time.
                Optional<ImTimingRedPacketPlan> imTimingRedPacketPlanOptional = assignTimeList.stream()
                        .filter(p -> Objects.nonNull(p.getSentDate()))
                        .sorted((p1, p2)->{
                            LocalDateTime localDateTime1 = LocalDateTime.ofInstant(p1.getSentDate().toInstant(), zone);
                            LocalDateTime localDateTime2 = LocalDateTime.ofInstant(p2.getSentDate().toInstant(), zone);
                            return localDateTime1.compareTo(localDateTime2);
                        })
                        .findFirst();
                if (imTimingRedPacketPlanOptional.isPresent()) {
                    assignTimePlan = imTimingRedPacketPlanOptional.get();
                }
            }
            // timing type 1: sent every day at a fixed time
            List<ImTimingRedPacketPlan> evertDayList = map.get((byte) 1);
            ImTimingRedPacketPlan evertDayPlan = null;
            // The current time of day is read once, so the daily filter and the final comparison
            // use the same moment.
            LocalTime localTimeNow = LocalTime.now();
            if (!CollectionUtils.isEmpty(evertDayList)) {
                // Daily plans are ordered by time of day only; the date part of sentTime plays no
                // part.
                List<ImTimingRedPacketPlan> sortedDailyPlans = evertDayList.stream()
                        .filter(p -> Objects.nonNull(p.getSentTime()))
                        .sorted((p1, p2) -> {
                            LocalTime localTime1 = LocalDateTime.ofInstant(p1.getSentTime().toInstant(), zone).toLocalTime();
                            LocalTime localTime2 = LocalDateTime.ofInstant(p2.getSentTime().toInstant(), zone).toLocalTime();
                            return localTime1.compareTo(localTime2);
                        })
                        .collect(Collectors.toList());
                // Takes the first daily time not earlier than now. For example, at 14:30 with
                // plans at 09:00, 14:30 and 20:00, the 14:30 plan is chosen because an equal time
                // counts as upcoming.
                Optional<ImTimingRedPacketPlan> imTimingRedPacketPlanOptional = sortedDailyPlans.stream()
                        .filter(p -> {
                            LocalTime localTime = LocalDateTime.ofInstant(p.getSentTime().toInstant(), zone).toLocalTime();
                           return !localTime.isBefore(localTimeNow);
                        })
                        .findFirst();
                if (imTimingRedPacketPlanOptional.isPresent()) {
                    evertDayPlan = imTimingRedPacketPlanOptional.get();
                } else {
                    // When every daily time has passed today, the earliest one is taken as the
                    // next firing, which is tomorrow's. At 21:00 in the example above, this is
                    // 09:00.
                    imTimingRedPacketPlanOptional = sortedDailyPlans.stream()
                            .findFirst();
                    if (imTimingRedPacketPlanOptional.isPresent()) {
                        evertDayPlan = imTimingRedPacketPlanOptional.get();
                    }
                }
            }
            // If only one kind of plan was found, that plan is returned; if neither was found,
            // null is returned.
            if (Objects.isNull(evertDayPlan)) {
                return assignTimePlan;
            }
            if (Objects.isNull(assignTimePlan)) {
                return evertDayPlan;
            }
            // The daily time is set on today's date, or tomorrow's when it has already passed, before
            // being compared with the assigned date.
            LocalTime evertDayPlanLocalTime = LocalDateTime.ofInstant(evertDayPlan.getSentTime().toInstant(), zone).toLocalTime();
            // For example, at 21:00 with a daily plan at 09:00 and an assigned plan at 08:00
            // tomorrow, the daily plan becomes tomorrow 09:00 and the assigned plan is returned.
            // The isBefore check matches the earlier filter, so a time equal to now stays on
            // today.
            LocalDateTime evertDayPlanTime = LocalDateTime.of(evertDayPlanLocalTime.isBefore(localTimeNow)
                    ? LocalDate.now().plusDays(1) : LocalDate.now(), evertDayPlanLocalTime);
            LocalDateTime assignTimePlanTime = LocalDateTime.ofInstant(assignTimePlan.getSentDate().toInstant(), zone);
            // Returns the daily plan only when it is strictly earlier than the assigned one;
            // otherwise, including a tie, the assigned plan wins.
            return evertDayPlanTime.compareTo(assignTimePlanTime) < 0 ? evertDayPlan : assignTimePlan;
        }
        return null;
    }
}
