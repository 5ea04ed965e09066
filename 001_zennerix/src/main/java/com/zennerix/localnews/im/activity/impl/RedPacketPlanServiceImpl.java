/*
 * Stores timed red packet plans for a group and turns due plans into red packets. createPlan and
 * changePlan copy the send time, the per-packet grain range and the total grain from the request
 * onto an entity. maxTimes records how often the plan fires: 0 means every day and 1 means once.
 * remove clears the plan row and then asks RedPacketDetailService to drop that plan's details.
 * processPlan is the only method that creates packets: for each plan the mapper returns for the
 * current time window, it hands the plan id to createPlanDetail.
 */
package com.zennerix.localnews.im.activity.impl;

import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.localnews.im.activity.RedPacketPlanService;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanMapper;
import com.zennerix.localnews.im.dto.activity.ImTimingRedPacketPlanDTO;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanEntity;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.im.param.activity.ChangeRedPackageStatusParam;
import com.zennerix.localnews.im.param.activity.CreateTimingRedPacketPlanParam;
import com.zennerix.localnews.im.param.activity.UpdateTimingRedPacketPlanParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * 红包计划服务实现：群组的定时红包计划，每天在计划的时间投放一个红包（每天投放或只投放一次）
 */
@Slf4j
@Service
@AllArgsConstructor
public class RedPacketPlanServiceImpl implements RedPacketPlanService {

    private RedpacketPlanMapper redpacketPlanMapper;
    private RedPacketDetailService redPacketDetailService;

    @Override
    public List<ImTimingRedPacketPlanDTO> getPlanListByGroupId(Long groupId) {
        return redpacketPlanMapper.getPlanListByGroupId(groupId);
    }

    @Override
    public Message createPlan(CreateTimingRedPacketPlanParam param) {
        RedpacketPlanEntity entity = new RedpacketPlanEntity();
        // The id comes from the shared sequence before the insert, so the new row's key is known
        // without reading it back from the database.
        entity.setId(SequenceHolder.nextLongId());
        entity.setRelationId(param.getGroupId());
        entity.setHour(param.getSendHour());
        entity.setMinute(param.getSendMinute());
        entity.setMinNum(param.getMinGrainNum());
        entity.setMaxNum(param.getMaxGrainNum());
        entity.setTotalGrain(param.getTotalGrainNum());
        // 每天投放的计划不限次数，否则只投放一次
        entity.setMaxTimes(Boolean.TRUE.equals(param.getEveryDay()) ? 0 : 1);
        // A new plan starts enabled, with no sends counted and version 0.
        entity.setCurrentTimes(0);
        entity.setEnable(1);
        entity.setVersion(0);
        return Message.build(redpacketPlanMapper.insert(entity));
    }

    @Override
    public Message changePlan(UpdateTimingRedPacketPlanParam param) {
        // Only the id and the editable fields are set; the group, currentTimes, enable and version
        // stay null on the entity passed to updateById.
        RedpacketPlanEntity entity = new RedpacketPlanEntity();
        entity.setId(param.getRecordId());
        entity.setHour(param.getSendHour());
        entity.setMinute(param.getSendMinute());
        entity.setMinNum(param.getMinGrainNum());
        entity.setMaxNum(param.getMaxGrainNum());
        entity.setTotalGrain(param.getTotalGrainNum());
        // Unlike createPlan, a null everyDay here leaves maxTimes unset rather than turning the
        // plan into a one-time plan.
        if (param.getEveryDay() != null) {
            entity.setMaxTimes(param.getEveryDay() ? 0 : 1);
        }
        return Message.build(redpacketPlanMapper.updateById(entity));
    }

    @Override
    public Message remove(IdParam idParam) {
        // The plan row is removed first and the message reflects only that result;
        // removePlanDetail runs whatever the result was, and its own outcome is not reported.
        Message message = Message.build(redpacketPlanMapper.remove(idParam.getId()));
        redPacketDetailService.removePlanDetail(idParam.getId());
        return message;
    }

    @Override
    public Message changeStatus(ChangeRedPackageStatusParam param) {
        return Message.build(redpacketPlanMapper.changeStatus(param));
    }

    /**
     * 为本小时和下一小时要投放、今天还没有红包的可用计划创建今天的红包
     */
    @Override
    public void processPlan() {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Calendar.getInstance uses the JVM's default time zone, so the hour window follows server
        // time. At 14:05 the query gets hours 14 and 15, so a plan due at 15:30 is already picked
        // up in this run.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        List<RedpacketPlanEntity> planList = redpacketPlanMapper.queryActivePlanByTime(hour, hour + 1,
                DateUtils.clearTimePart(now));
        for (RedpacketPlanEntity plan : planList) {
            log.info("激活红包计划[{}]，投放时间：{}:{}", plan.getId(), plan.getHour(), plan.getMinute());
            // Plans are handled one after another with no try/catch, so an exception from
            // createPlanDetail stops the remaining plans in this run.
            redPacketDetailService.createPlanDetail(plan.getId());
        }
    }
}
