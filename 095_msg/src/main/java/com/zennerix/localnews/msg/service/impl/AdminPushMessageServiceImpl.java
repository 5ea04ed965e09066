/*
 * Serves the admin console's push message operations on top of MessageGroupService, which stores
 * group messages, changes their status, creates timers and sends them. AdminPushMessage objects
 * and stored MsgGroupPushBean objects are converted both ways by copying same-named properties and
 * then mapping by hand the flag fields whose names differ. The acting admin id comes from the
 * currentUserId header of the current request. Test pushes skip the group flow and go to
 * PushExecutor one user at a time. Statistics fold per-platform counter rows from
 * MessageGroupCounterService into display rows plus an ALL total.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.constant.SendTypeEunm;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.config.PushMessageStatusEnum;
import com.zennerix.localnews.msg.dto.AdminPushMessageDTO;
import com.zennerix.localnews.msg.dto.AreaCode;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.msg.dto.PushMessageStatistical;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.msg.param.PushMessageParam;
import com.zennerix.localnews.msg.push.PushExecutor;
import com.zennerix.localnews.msg.service.AdminPushMessageService;
import com.zennerix.localnews.msg.service.MessageGroupCounterService;
import com.zennerix.localnews.msg.service.MessageGroupService;
import com.zennerix.localnews.msg.vo.AdminPushMessage;
import com.zennerix.localnews.msg.vo.MsgGroupPushBean;
import com.zennerix.localnews.msg.vo.MsgGroupPushCounterBean;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Service
public class AdminPushMessageServiceImpl implements AdminPushMessageService {

    /**
     * Stores, reads, re-statuses, schedules and sends group messages; most operations here
     * delegate to it.
     */
    private final MessageGroupService messageGroupService;

    private final LocationIntegrationService locationIntegrationService;

    private final PushExecutor pushExecutor;

    private final MessageGroupCounterService messageGroupCounterService;

    @Autowired
    public AdminPushMessageServiceImpl(MessageGroupService messageGroupService,
                                       LocationIntegrationService locationIntegrationService,
                                       PushExecutor pushExecutor,
                                       MessageGroupCounterService messageGroupCounterService) {
        this.messageGroupService = messageGroupService;
        this.locationIntegrationService = locationIntegrationService;
        this.pushExecutor = pushExecutor;
        this.messageGroupCounterService = messageGroupCounterService;
    }

    @Override
    public PageWarper<AdminPushMessageDTO> queryPushMessageList(PushMessageParam pushMessageParam) {
        List<MsgGroupPushBean> groupMessageByPage = messageGroupService.getGroupMessageByPage(pushMessageParam);
        List<AdminPushMessageDTO> messageList = groupMessageByPage.stream().map(this::covertPushMessage).collect(Collectors.toList());
        // The page wrapper is built from the bean list, and only its content is then replaced by
        // the converted DTOs.
        PageWarper pageWarper = new PageWarper(groupMessageByPage);
        pageWarper.setList(messageList);
        return pageWarper;
    }

    /**
     * Copies same-named properties, then maps the timing, float-notify, mute and vibrate flags by
     * hand because their names differ between the two classes. createUser is filled from the
     * current request's admin id, not from the stored bean.
     */
    private AdminPushMessageDTO covertPushMessage(MsgGroupPushBean groupPushBean) {
        AdminPushMessageDTO pushMessage = new AdminPushMessageDTO();
        BeanUtils.copyProperties(groupPushBean, pushMessage);
        pushMessage.setTiming(groupPushBean.getIsTiming());
        pushMessage.setFloatNotify(groupPushBean.getIsFloatNotify());
        pushMessage.setMute(groupPushBean.getIsMute());
        pushMessage.setVibrate(groupPushBean.getIsVibrate());
        pushMessage.setCreateUser(getAdminUserId().toString());
        // areaScope is a comma-separated list of geocodes with one location lookup each. Codes
        // with no location are skipped, so three codes with one unknown give a two-entry list. An
        // empty scope leaves areaCodeList unset.
        if (StringUtils.isNotEmpty(pushMessage.getAreaScope())) {
            List<AreaCode> areaCodes = Lists.newArrayList();
            for (String areaCode : Splitter.on(",").split(pushMessage.getAreaScope())) {
                LocationDTO areaInfo = locationIntegrationService.getLocationByGeocode(areaCode);
                if (null != areaInfo) {
                    AreaCode area = new AreaCode();
                    area.setAreaCode(areaInfo.getCode());
                    area.setAreaName(areaInfo.getName());
                    areaCodes.add(area);
                }
            }
            pushMessage.setAreaCodeList(areaCodes);
        }
        return pushMessage;
    }

    /**
     * Reverse of covertPushMessage: copies same-named properties, maps the four flags to their
     * is-prefixed names, and stamps the creator as the current request's admin id.
     */
    private MsgGroupPushBean adapter(AdminPushMessage message) {
        MsgGroupPushBean groupPushBean = new MsgGroupPushBean();
        BeanUtils.copyProperties(message, groupPushBean);
        groupPushBean.setIsFloatNotify(message.getFloatNotify());
        groupPushBean.setIsMute(message.getMute());
        groupPushBean.setIsTiming(message.getTiming());
        groupPushBean.setIsVibrate(message.getVibrate());
        groupPushBean.setCreateUserId(getAdminUserId());
        return groupPushBean;
    }

    /**
     * Reads the currentUserId header of the request bound to the current thread. It returns 0 when
     * no servlet request is bound, or when the header is missing or not all digits: "42" gives 42,
     * while "-1" or "abc" give 0. A digit string too long for a long throws NumberFormatException.
     */
    private Long getAdminUserId() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        if (requestAttributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;
            HttpServletRequest request = servletRequestAttributes.getRequest();
            String currentUserId = request.getHeader("currentUserId");
            if (NumberUtils.isDigits(currentUserId)) {
                return Long.valueOf(currentUserId);
            }
        }
        return 0L;
    }

    @Override
    public AdminPushMessage getDetail(Long id) {
        // The converted DTO is returned as an AdminPushMessage, which the return type shows it can
        // be assigned to.
        MsgGroupPushBean groupPushBean = messageGroupService.get(id);
        return covertPushMessage(groupPushBean);
    }

    @Override
    public Message saveOrUpdatePushMessage(AdminPushMessage adminPushMessage) {
        Message message = Message.build();
        message = checkValidMessage(adminPushMessage, message);
        if (!message.isSuccess()){
            return message;
        }
        MsgGroupPushBean groupBean = adapter(adminPushMessage);
        return messageGroupService.save(groupBean);
    }

    /**
     * Only timed messages are checked. Their timing flag is compared as text with SEND_TIMING's
     * type, and a push time earlier than now is rejected. A timed message must carry a pushTime;
     * non-timed ones pass whatever their pushTime is.
     */
    private Message checkValidMessage(AdminPushMessage adminPushMessage, Message message) {
        Date now = new Date();
        //检查定时消息的时间
        if (SendTypeEunm.SEND_TIMING.getType().equals(adminPushMessage.getTiming()+"") && adminPushMessage.getPushTime().getTime() < now.getTime()){
            return message.setSuccess(false).setMessage("推送时间不能小于当前时间");
        }
        return message;
    }

    @Override
    public Message updateStatusPushMessage(Long id, Byte status) {
        // Whatever getByStatus gives for the byte, including for an unknown value, goes straight
        // to changeStatus.
        PushMessageStatusEnum statusEnum = PushMessageStatusEnum.getByStatus(status);
        return messageGroupService.changeStatus(id, statusEnum);
    }

    @Override
    public Message testPushMessage(Long id, Long userId) {
        // Loads the cached test variant of the message (isBlack true), aims it at one user and
        // marks it non-persistent before handing it to PushExecutor. Success only means the
        // message was handed off.
        PushMessage pushMessage = messageGroupService.loadCache(id, true);
        if (null == pushMessage) {
            return Message.build(false, "消息不存在");
        }
        pushMessage.assign(userId);
        pushMessage.setPersistence(false);
        pushExecutor.push(pushMessage);
        return Message.build();
    }

    @Override
    public Message testPushMessage(Long id, String userIds) {
        // Blank input gives no ids and plain success. All ids are parsed before any push, so one
        // non-numeric entry throws NumberFormatException and nothing is sent. Per-user results are
        // ignored, so a missing message still reports success.
        String[] userIdData = StringUtils.split(userIds, ",");
        List<Long> userIdList = Stream.of(userIdData).map(Long::new).collect(Collectors.toList());
        for (Long userId : userIdList) {
            testPushMessage(id, userId);
        }
        return Message.build();
    }

    @Override
    public Message immediatelyPushMessage(Long id) {
        Message message = Message.build();
        MsgGroupPushBean groupMessage = messageGroupService.get(id);
        // Missing, already-sent and in-progress messages are each refused with their own message,
        // checked in that order.
        if (groupMessage == null) {
            return message.setSuccess(false).setMessage("该消息不存在");
        }
        if (PushMessageStatusEnum.HAS_BEEN_SEND.getType().equals(groupMessage.getStatus())) {
            return message.setSuccess(false).setMessage("该消息已推送");
        }

        if (PushMessageStatusEnum.BEING_SEND.getType().equals(groupMessage.getStatus())) {
            return message.setSuccess(false).setMessage("该消息正在推送中，请刷新后查看");
        }
        // The timing flag is compared as text with each send type. A send-now message gets the
        // current time and BEING_SEND status on the bean before pushNow, so the bean handed over
        // already reads as in progress.
        if (SendTypeEunm.SEND_NOW.getType().equals(String.valueOf(groupMessage.getIsTiming()))) {
            groupMessage.setPushTime(new Date());
            groupMessage.setStatus(PushMessageStatusEnum.BEING_SEND.getType());
            messageGroupService.pushNow(groupMessage);
        }
        // A timed message gets a timer and is set to STAY_SEND. A flag matching neither type
        // changes nothing. Every path that reaches the end returns success, whatever pushNow or
        // changeStatus reported.
        if (SendTypeEunm.SEND_TIMING.getType().equals(String.valueOf(groupMessage.getIsTiming()))) {
            messageGroupService.createTimer(groupMessage);
            messageGroupService.changeStatus(id, PushMessageStatusEnum.STAY_SEND);
        }
        return Message.build();
    }

    @Override
    public Collection<PushMessageStatistical> getStatistical(Long id) {
        MsgGroupPushBean pushMessage = messageGroupService.get(id);
        List<MsgGroupPushCounterBean> messageCounterList = messageGroupCounterService.getMessageCounter(id);
        Map<String, PushMessageStatistical> platformStatisticals = Maps.newHashMap();

        // Rows are keyed by platform label, so push types that share a label merge into one row.
        // Each counter adds its opens, successes and failures, and adds its success plus fail to
        // the user total.
        for (MsgGroupPushCounterBean counter : messageCounterList) {
            PlatformTypeEnum platform = PlatformTypeEnum.getByCode(counter.getPushType());
            PushMessageStatistical statistical = platformStatisticals.get(platform.getLabel());
            if (statistical == null) {
                statistical = new PushMessageStatistical();
                statistical.setPushPlatform(platform.getLabel());
            }
            statistical.addOpenTotal(counter.getCallback());
            statistical.addPushSuccess(counter.getSuccess());
            statistical.addPushFail(counter.getFail());
            statistical.addUserTotal(counter.getSuccess(), counter.getFail());
            platformStatisticals.put(platform.getLabel(), statistical);
        }

        // With no counter rows at all, zeroed rows are returned for app platforms only, with no
        // ALL row.
        if (platformStatisticals.size() == 0) {
            return buildEmptyResult();
        }

        List<PushMessageStatistical> finalResult = Lists.newArrayList();
        finalResult.addAll(platformStatisticals.values());
        // The ALL row is appended after the platform rows, and ids then run from 1 in list order.
        // Platform order follows HashMap iteration and is not fixed. With two platforms, they get
        // ids 1 and 2 and ALL gets 3.
        finalResult.add(total(pushMessage, finalResult));
        long index = 1;
        for (PushMessageStatistical statistical : finalResult) {
            statistical.setId(index++);
        }
        return finalResult;
    }

    private List<PushMessageStatistical> buildEmptyResult() {
        List<PushMessageStatistical> emptyList = Lists.newArrayList();
        PlatformTypeEnum[] platforms = PlatformTypeEnum.values();
        long index = 1;
        for (PlatformTypeEnum platform : platforms) {
            if (platform.isApp()) {
                PushMessageStatistical pushMessageStatistical = new PushMessageStatistical();
                pushMessageStatistical.setId(index++);
                pushMessageStatistical.setPushPlatform(platform.getLabel());
                pushMessageStatistical.setOpenRate(0.0);
                pushMessageStatistical.setUserTotal(0L);
                pushMessageStatistical.setPushSuccess(0L);
                pushMessageStatistical.setOpenTotal(0L);
                emptyList.add(pushMessageStatistical);
            }
        }
        return emptyList;
    }

    /**
     * 计算总计推送数据
     *
     * @param pushMessage
     * @param result
     * @return
     */
    private PushMessageStatistical total(MsgGroupPushBean pushMessage, Collection<PushMessageStatistical> result) {
        PushMessageStatistical calcTotal = new PushMessageStatistical();
        calcTotal.setPushPlatform("ALL");
        // Fails, opens and successes are summed over the platform rows, but the user total comes
        // from the stored message, passed through intValue before being widened to long.
        Long openTotal = 0L;
        Long successTotal = 0L;
        Long failTotal = 0L;
        for (PushMessageStatistical pms : result) {
            failTotal += pms.getPushFail();
            openTotal += pms.getOpenTotal();
            successTotal += pms.getPushSuccess();
        }
        calcTotal.setUserTotal((long) pushMessage.getUserTotal().intValue());
        calcTotal.setOpenTotal(openTotal);
        calcTotal.setPushSuccess(successTotal);
        calcTotal.setPushFail(failTotal);
        // The open rate is opens divided by successful pushes, not by user total. It is 0 when
        // either the user total or the successes are zero; for example, 30 opens over 120
        // successes gives 0.25.
        if (calcTotal.getUserTotal() == 0) {
            calcTotal.setOpenRate(0.0);
        } else if (successTotal == 0) {
            //消息发送失败了
            calcTotal.setOpenRate(0.0);
        } else {
            calcTotal.setOpenRate(openTotal.doubleValue() / successTotal);

        }
        return calcTotal;
    }
}
