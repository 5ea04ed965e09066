/*
 * Backs the management IM endpoints by combining the IM mapper, the chat-room service, the IM
 * service, a Redis hash adapter and a location lookup. Message queries come from the mapper and
 * are post-processed so voice messages carry a duration parsed from their JSON content, and
 * chat-room records also get an area name. Creation, blocking, unblocking and batch sending are
 * delegated with parameters built here and reduced to a Boolean.
 */
package com.zennerix.localnews.im.service.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.config.ImChatRoomProperties;
import com.zennerix.localnews.im.domain.IMMapper;
import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.entity.ChatRoomMessageDTO;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.entity.ImMessageBean;
import com.zennerix.localnews.im.enums.ChatRoomOperationEnum;
import com.zennerix.localnews.im.integration.LocationIntegrationService;
import com.zennerix.localnews.im.param.AdminChatRoomMuteParam;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.param.ChatRoomQueryParam;
import com.zennerix.localnews.im.param.ImHistoryParam;
import com.zennerix.localnews.im.param.ImMessageQueryParam;
import com.zennerix.localnews.im.service.ChatRoomService;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.localnews.im.service.RedPacketFacadeService;
import com.zennerix.localnews.im.service.manage.IMManageService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.page.PageMethod;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.joda.time.DateTimeComparator;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class IMManageServiceImpl extends BaseService implements IMManageService {

    private final IMMapper imMapper;
    private final ImChatRoomProperties imChatRoomProperties;
    private final ChatRoomService chatRoomService;
    private final IMService imService;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final RedPacketFacadeService redPacketFacadeService;
    private final LocationIntegrationService locationIntegrationService;

    /**
     * Shared Joda comparator; query calls it with its arguments reversed so rows sort newest
     * first.
     */
    private static final DateTimeComparator dateTimeComparator = DateTimeComparator.getInstance();

    /**
     * When both sender and receiver are set, the conversation is read in both directions by
     * running the query twice with the ids swapped, then merged and sorted by send time
     * descending. Example: sender 5 and receiver 9 fetch 5→9 and then 9→5 rows. Otherwise one
     * query runs as given.
     */
    @Override
    public List<ImMessageBean> query(ImMessageQueryParam param) {
        Preconditions.checkArgument(param != null);
        List<ImMessageBean> result = Lists.newArrayList();
        if (null != param.getSender() && null != param.getReceiver()) {
            result.addAll(imMapper.query(param));
            // The swap writes into the caller's param, so after this method returns its sender and
            // receiver are exchanged.
            long sender = param.getSender();
            param.setSender(param.getReceiver());
            param.setReceiver(sender);
            result.addAll(imMapper.query(param));
            result = result.stream().sorted((pre, next) ->
                    dateTimeComparator.compare(next.getSendTime(), pre.getSendTime())).collect(Collectors.toList());
        } else {
            result = imMapper.query(param);
        }
        if(!CollectionUtils.isEmpty(result)){
            result.forEach(e -> {
                // Only rows whose object name is RC:VcMsg get a duration; all others keep whatever
                // the mapper set.
                if(StringUtils.equals("RC:VcMsg", e.getObjectName())){
                    e.setDuration(getdurationByContent(e.getPrimitiveContent()));
                }
            });
        }
        return result;
    }

    /**
     * Parses the stored JSON content and reads its integer duration field; content that is not
     * JSON throws, and a missing duration makes the unboxing to int throw NullPointerException.
     */
    private int getdurationByContent(String content){
        JSONObject result = JSONObject.parseObject(content);
        return result.getInteger("duration");
    }


    @Override
    public List<HistoryChatBean> queryHistory(ImHistoryParam param) {
        // PageHelper applies the paging fields of param to the mapper query run inside the lambda;
        // the returned Page holds that page of rows.
        return PageMethod.startPage(param).doSelectPage(() -> {
                    imMapper.queryHistory(param);
                });
    }

    @Override
    public void getVoiceByContent(String id, HttpServletResponse response) {
        response.setCharacterEncoding("utf-8");
        response.setContentType("multipart/form-data");
        response.setHeader("Content-Disposition", "attachment;fileName=" + id  + ".amr");
        String content = imMapper.selectContentById(id);
        try (OutputStream out = response.getOutputStream();){
            // The MIME decoder also accepts line breaks in the Base64 content. A null content, bad
            // Base64 or write failure is caught and only logged.
            byte[] audioByte = java.util.Base64.getMimeDecoder().decode(content);
            out.write(audioByte);
            out.flush();
        } catch (Exception e) {
            logger.error("下载文件错误",e);
        }
    }

    @Override
    public PageWarper<ChatRoomMessageDTO> queryChatRoomRecord(ChatRoomQueryParam param) {
        // Each row triggers its own location lookup by area code; when none is found the area name
        // stays unset.
        PageWarper<ChatRoomMessageDTO> result = new PageWarper<>(imMapper.queryChatRoomRecord(param));
        result.getList().forEach(e -> {
            LocationDTO location = locationIntegrationService.getLocationByGeocode(e.getAreaCode());
            if(Objects.nonNull(location)){
                e.setAreaName(location.getName());
            }
            if (StringUtils.equals("RC:VcMsg", e.getObjectName())) {
                e.setDuration(getdurationByContent(e.getPrimitiveContent()));
            }
        });
        return result;
    }

    @Override
    public Boolean createChatRoom(String areaCode) {
        Long assistantUserId = imChatRoomProperties.getChatRoomTimingRedPacketAssistantUserId();
        LocationDTO location = locationIntegrationService.getLocationByGeocode(areaCode);
        return chatRoomService.createChatRoom(areaCode, assistantUserId, location.getName());
    }

    @Override
    public List<BlockUserDTO> queryChatRoomBlockUser(String chatRoomId) {
        return chatRoomService.queryChatRoomBlockUser(chatRoomId);
    }

    /**
     * userId is the user to block and id is the acting user; time is passed through unchanged.
     */
    @Override
    public Boolean blockChatRoomUser(String chatRoomId, Date time, Long userId, Long id) {
        AdminChatRoomMuteParam param = new AdminChatRoomMuteParam();
        param.setChatRoomId(chatRoomId);
        param.setTargetUserId(userId);
        param.setUserId(id);
        param.setTime(time);

        return chatRoomService.manageBlock(param).isSuccess();
    }

    /**
     * Same id roles as blockChatRoomUser, with the operation type fixed to ADMIN_UNBLOCK.
     */
    @Override
    public Boolean unBlockChatRoomUser(String chatRoomId, Long userId, Long id) {
        ChatRoomOperationParam param = new ChatRoomOperationParam();
        param.setChatRoomId(chatRoomId);
        param.setTargetUserId(userId);
        param.setUserId(id);
        param.setOperationType(ChatRoomOperationEnum.ADMIN_UNBLOCK.getCode());

        return chatRoomService.doUnBlock(param).isSuccess();
    }

    @Override
    public Boolean sendBatchMessage(BatchMessageParam batchMessageParam) {
        return imService.sendMessage(batchMessageParam).isSuccess();
    }

    @Override
    public Boolean clearChatRecord(Long virtualUserId, Long realUserId) {
        // The hash key is VIRTURE_USER_UNREPLY with virtualUserId appended, built on a copy of the
        // constant.
        KeyGenerator unReplyNumKey = ImRedisKey.VIRTURE_USER_UNREPLY.copy().appendKey(virtualUserId);

        Long remove = redisHashMapAdapter.remove(unReplyNumKey, String.valueOf(realUserId));

        // True only when the remove count is positive, so clearing a field that is not present
        // returns false.
        return remove > 0L;
    }

    public IMManageServiceImpl(IMMapper imMapper, ImChatRoomProperties imChatRoomProperties, ChatRoomService chatRoomService, IMService imService, RedisHashMapAdapter redisHashMapAdapter, RedPacketFacadeService redPacketFacadeService, LocationIntegrationService locationIntegrationService) {
        this.imMapper = imMapper;
        this.imChatRoomProperties = imChatRoomProperties;
        this.chatRoomService = chatRoomService;
        this.imService = imService;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redPacketFacadeService = redPacketFacadeService;
        this.locationIntegrationService = locationIntegrationService;
    }
}
