/*
 * Runs the chat-room kind of red packet. Creation first checks that the target chat room exists
 * and has both the chat room and timed red packets turned on. It then inserts a packet row, builds
 * a distribution plan with the chosen strategy, caches that plan and returns the packet info read
 * back from the cache. Opening happens under a per-key lock: it checks the packet's status and
 * whether the user already opened it, pops one cached plan entry and saves a record. doOpen stores
 * the popped plan on the parameter, and afterOpenSuccess reads it to decide whether the packet is
 * finished. Sending posts a chat room message that carries the packet id.
 */
package com.zennerix.localnews.im.service.impl.redpacket;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.im.bo.DistributePlan;
import com.zennerix.localnews.im.bo.OpenRedPackageActionParam;
import com.zennerix.localnews.im.bo.RedPacketMessage;
import com.zennerix.localnews.im.bo.RedPacketMessageContent;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributePlanInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.en.RedPacketAmountTypeName;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;
import com.zennerix.localnews.im.en.RedPacketTypeEn;
import com.zennerix.localnews.im.entity.ImRedPacket;
import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import com.zennerix.localnews.im.param.ImRedPacketCreateParam;
import com.zennerix.localnews.im.param.ImRedPacketInfoParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.strategy.DistributeArithmeticStrategy;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;

import io.rong.models.message.ChatroomMessage;
import io.rong.models.response.ResponseResult;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 聊天室红包服务
 *
 */
@Service
public class ChatRoomRedPacketService extends AbstractRedPacketService {

    @Override
    protected ImRedPacketInfo doCreate(ImRedPacketCreateParam param) {
        // A failed validation returns null before anything is written.
        Message message = createValidate(param);
        if (!message.isSuccess()) {
            log.warn("创建红包信息校验失败，创建参数： [{}], 失败信息: [{}]", param, message.getMessages());
            return null;
        }
        //存储红包信息
        ImRedPacket imRedPacket = saveCreateInfo(param);

        if (Objects.isNull(imRedPacket)) {
            log.warn("创建红包失败，创建参数： [{}]", param);
            //创建红包信息失败
            return null;
        }
        //生成分发计划
        List<ImRedPacketDistributePlan> plans = doCreateDistributePlan(imRedPacket, RedPacketDistributeArithmeticTypeEn
                .getByType(param.getRedPacketInfoParam().getRedPacketDistributeArithmeticType()));

        // If no strategy matches the algorithm type, the plan list is empty and null is returned,
        // although the packet row has already been inserted.
        if (CollectionUtils.isEmpty(plans)) {
            log.warn("创建红包派发计划失败，创建参数： [{}]", param);
            //创建分发计划失败
            return null;
        }
        // The result is read from the cache by id, which the plan step has just filled through
        // createRedPacketDistributePlanAndCache.
        return redPacketInfoService.loadCache(imRedPacket.getId());
    }

    /**
     * Publishes a CREATE_RED_PACKET event for the new packet id taken from the cached info.
     */
    @Override
    protected void afterCreateSuccess(ImRedPacketCreateParam param, ImRedPacketInfo info) {
        //发布事件
        redPacketCacheProxyService.publish(
                RedPacketCacheClearParam.builder().redPacketId(info.getId())
                        .action(RedPacketAction.CREATE_RED_PACKET)
                        .build()
        );
    }

    @Override
    protected void afterCreateFailed(ImRedPacketCreateParam param) {

    }

    @Override
    protected Message doOpen(OpenRedPackageActionParam param) {
        // The same requestId goes to both getOpenLock and releaseOpenLock, so each release is
        // paired with this call's acquisition.
        String requestId = sequenceCreater.nextStringId();
        String key = generatorDistributeKey(param).gen();
        // Lock contention returns at once with no retry.
        if (!getOpenLock(key, requestId)) {
            //加锁失败，请求频繁
            return Message.build(false).setMessage("领取红包请求频繁");
        }
        // Once the lock is held, the finally block releases it on every path: early returns,
        // success and exceptions.
        try {
            ImRedPacketInfo imRedPacketInfo = param.getRedPacketInfo();
            if (Objects.isNull(imRedPacketInfo)) {
                return Message.build(false).setMessage("红包不存在");
            }
            Message message = openValidate(param, imRedPacketInfo);
            if (!message.isSuccess()) {
                //校验失败
                return message;
            }
            //领取红包信息
            RedPacketDistributePlanInfo planInfo = redPacketInfoService.popPlan(param.getRedPacketInfo().getId());
            // A null pop means no plan entries are left to hand out.
            if (Objects.isNull(planInfo)) {
                // Reuses the success message from openValidate and flips it to failure.
                return message.setSuccess(false).setMessage("红包已被领取完");
            }
            //存储数据库
            RedPacketDistributeRecordInfo recordInfo = saveOpenInfo(param, planInfo);
            if (Objects.isNull(recordInfo)) {
                return message.setSuccess(false).setMessage("领取红包失败");
            }
            // afterOpenSuccess needs the popped plan, because it compares the plan's tIndex with
            // the total count.
            param.setPlanInfo(planInfo);
            return message;
        } catch (Exception e) {
            //领取红包错误
            log.error("领取红包出现错误", e);
        } finally {
            releaseOpenLock(key, requestId);
        }
        // Reached only when an exception was caught above.
        return Message.build(false).setMessage("领取红包错误");
    }

    @Override
    protected void afterOpenSuccess(OpenRedPackageActionParam param) {
        PointReportParam reportParam = PointReportParam.build(param.getBasicParam());
        reportParam.e("3034");
        // The event value is "108." joined with the packet id, for example id 55 gives "108.55".
        reportParam.ev(StringUtils.join("108.", param.getRedPacketInfo().getId()));
        reportParam.put("uid", String.valueOf(param.getUserId()));
        reportParam.put("a", Objects.toString(param.getAreaCode()));
        bizLogIntegrationService.point(reportParam);
        if (log.isDebugEnabled()) {
            log.debug("上传userId: [{}]领取红包: [{}]事件，请求参数: {}", param.getUserId(),
                    param.getRedPacketInfo().getId(), reportParam);
        }
        // Only the open whose popped plan has tIndex equal to totalNum marks the packet finished.
        // For example, with totalNum 10 only the open that pops tIndex 10 does so.
        if (Objects.equals(param.getRedPacketInfo().getTotalNum().longValue(),
                param.getPlanInfo().getTIndex().longValue())) {
            onRedPacketFinished(param.getRedPacketInfo().getId());
        }
    }

    /**
     * 红包领取完毕
     *
     * @param redPacketId 红包id
     */
    protected void onRedPacketFinished(Long redPacketId) {
        if (log.isDebugEnabled()) {
            log.debug("红包: [{}]领取完", redPacketId);
        }
        Date now = new Date();
        // Only id, finish time, modify time and status are set, so the selective update changes
        // only those columns.
        ImRedPacket redPacket = new ImRedPacket();
        redPacket.setId(redPacketId);
        redPacket.setFinishTime(now);
        redPacket.setModifyTime(now);
        // Status 2 is the value openValidate treats as fully opened; saveCreateInfo creates
        // packets with status 1.
        redPacket.setStatus((byte) 2);
        //更新为领取完实际
        imRedPacketMapper.updateByPrimaryKeySelective(redPacket);
        //发布事件
        redPacketCacheProxyService.publish(
                RedPacketCacheClearParam.builder()
                        .action(RedPacketAction.OPEN_RED_PACKET_FINISHED)
                        .redPacketId(redPacketId)
                        .delay(Boolean.TRUE)
                        .build()
        );
    }

    @Override
    protected Message doSent(ImRedPacketInfo redPacketInfo) {
        // The message goes to a single chat room, the packet's target id.
        String[] chatroomIds = {redPacketInfo.getTargetId()};
        // The type name stays empty when the amount type has no matching enum entry.
        String typeName = "";
        RedPacketAmountTypeName amountTypeName = RedPacketAmountTypeName.getByType(redPacketInfo.getAmountType());
        if (Objects.nonNull(amountTypeName)) {
            typeName = amountTypeName.getDes();
        }
        RedPacketMessageContent content = RedPacketMessageContent.builder().name(redPacketInfo.getRemark())
                .redPacketId(Objects.toString(redPacketInfo.getId()))
                .typeName(typeName)
                .build();
        // The content travels as a JSON string built by fastjson.
        RedPacketMessage chatroomMessage = new RedPacketMessage(JSON.toJSONString(content));
        ChatroomMessage message = new ChatroomMessage();
        // The sender is the packet's source user, and the object name is taken from the custom
        // message's own type.
        message.setSenderId(Objects.toString(redPacketInfo.getSourceUserId()))
                .setTargetId(chatroomIds)
                .setContent(chatroomMessage)
                .setObjectName(chatroomMessage.getType());
        ResponseResult responseResult = imsdkAdapter.sentChatRoomMsg(message);
        // The send counts as successful only when a response exists and its code is 200.
        if (Objects.isNull(responseResult)
                || !Objects.equals(responseResult.code, 200)) {
            log.warn("发送红包消息失败！: {}", responseResult);
            return Message.build(false).setMessage("发送红包消息失败！");
        }
        return Message.build();
    }

    @Override
    protected void afterSentFailed(ImRedPacketInfo redPacketInfo) {

    }

    @Override
    protected void afterSentSuccess(ImRedPacketInfo redPacketInfo) {

    }

    @Override
    protected ImRedPacket saveCreateInfo(ImRedPacketCreateParam param) {
        ImRedPacketInfoParam redPacketInfoParam = param.getRedPacketInfoParam();
        Date now = new Date();
        // The id comes from the sequence generator, and start, create and modify times share one
        // timestamp. Status 1 and delete flag 0 mark a new live packet.
        ImRedPacket imRedPacket = ImRedPacket.builder()
                .amountType(redPacketInfoParam.getAmountType())
                .authType(redPacketInfoParam.getAuthType())
                .name(redPacketInfoParam.getName())
                .remark(redPacketInfoParam.getRemark())
                .source(redPacketInfoParam.getSource())
                .sourceUserId(redPacketInfoParam.getSourceUserId())
                .startTime(now)
                .status((byte) 1)
                .targetId(redPacketInfoParam.getTargetId())
                .timingRedPacketPlanId(redPacketInfoParam.getTimingRedPacketPlanId())
                .totalAmount(redPacketInfoParam.getTotalAmount())
                .totalNum(redPacketInfoParam.getTotalNum())
                .type(redPacketInfoParam.getType())
                .deleteFlag((byte) 0)
                .id(sequenceCreater.nextLongId())
                .createTime(now)
                .modifyTime(now)
                .deleteTime(null)
                .finishTime(null)
                .build();

        // The built object is returned whatever the insert reports, so this method never returns
        // null.
        imRedPacketMapper.insertSelective(imRedPacket);
        return imRedPacket;
    }

    @Override
    protected List<ImRedPacketDistributePlan> doCreateDistributePlan(ImRedPacket imRedPacket, RedPacketDistributeArithmeticTypeEn arithmeticType) {
        // With no strategy for the type, an empty list is returned and nothing is cached.
        DistributeArithmeticStrategy strategy = getStrategy(arithmeticType);
        if (Objects.nonNull(strategy)) {
            // The strategy receives the packet's total amount and total count and returns the plan
            // entries.
            List<DistributePlan> plans = strategy.createPlan(imRedPacket.getTotalAmount(), imRedPacket.getTotalNum());
            // Each entry is converted by build together with the packet id, so every stored plan
            // points at this packet.
            List<ImRedPacketDistributePlan> distributePlans = plans.stream().map(p -> build(p, imRedPacket.getId())).collect(Collectors.toList());
            //缓存起来
            redPacketInfoService.createRedPacketDistributePlanAndCache(distributePlans, imRedPacket.getId());
            return distributePlans;
        }
        return Lists.newArrayList();
    }

    @Override
    public RedPacketTypeEn support() {
        // Identifies this service as the handler for the CHAT_ROOM type.
        return RedPacketTypeEn.CHAT_ROOM;
    }


    protected Message createValidate(ImRedPacketCreateParam param) {
        // The chat room is looked up by the target id from the create parameters.
        ImChatroom chatroom = imChatroomMapper.selectByChatRoomId(param.getRedPacketInfoParam().getTargetId());
        if (Objects.isNull(chatroom)) {
            //聊天室不存在
            return Message.build(false).setMessage("聊天室不存在");
        }
        // A value of 0 turns the feature off, both for this flag and for the timed red packet flag
        // below.
        if (Objects.equals(chatroom.getEnableChatRoom().intValue(), 0)) {
            return Message.build(false).setMessage("聊天室未开启");
        }

        if (Objects.equals(chatroom.getEnableTimingRedPacket().intValue(), 0)) {
            return Message.build(false).setMessage("聊天室未开启定时红包功能");
        }

        return Message.build();
    }

    protected Message openValidate(OpenRedPackageActionParam param, ImRedPacketInfo imRedPacketInfo) {
        // Status 2 is the value onRedPacketFinished writes.
        if (Objects.equals(imRedPacketInfo.getStatus(), Byte.valueOf((byte) 2))) {
            //已领取完成
            return Message.build(false).setMessage("红包已领取完");
        }
        //判断用户重复领取
        String targetId = imRedPacketInfo.getTargetId();
        //查询用户领取记录
        List<RedPacketDistributeRecordInfo> recordInfos = redPacketInfoService.listRedPacketDistributeRecord(param.getRedPacketInfo().getId());
        if (!CollectionUtils.isEmpty(recordInfos)) {
            // Any existing record with the same userId rejects the open. Because doOpen runs this
            // under its lock, two concurrent opens on the same key cannot both pass this check.
            long count = recordInfos.stream().filter(p -> Objects.equals(p.getUserId(), param.getUserId())).count();
            if (count > 0) {
                if (log.isDebugEnabled()) {
                    log.debug("用户: [{}]，重复领取红包: [{}]", param.getUserId(), param.getRedPacketInfo().getId());
                }
                return Message.build(false).setMessage("重复领取");
            }
        }
        return Message.build();
    }
}
