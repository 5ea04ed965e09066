/*
 * Builds a user's medal summary for the console and takes a custom medal away from a user. The
 * summary combines the user's medal count with the custom medals, and each medal gets a readable
 * validity range built from its grant and expiry times. Removal deletes the user–medal relation
 * first. Only after that, and only if asked, does it send that one user a push with the given
 * reason, so a delete that removes nothing sends no push.
 */
package com.zennerix.localnews.admin.service.medal.impl;

import com.zennerix.localnews.admin.domain.medal.UserMedalRelationMapper;
import com.zennerix.localnews.admin.param.medal.UserCustomMedalParam;
import com.zennerix.localnews.admin.service.medal.UserMedalManageService;
import com.zennerix.localnews.admin.vo.medal.CustomMedalVO;
import com.zennerix.localnews.admin.vo.medal.UserMedalInfoVO;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.vo.Message;

import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The medals a user holds, as the console shows and removes them.
 */
@Service
public class UserMedalManageServiceImpl implements UserMedalManageService {

    @Autowired
    private UserMedalRelationMapper userMedalRelationMapper;

    @Autowired
    private MessageSender messageSender;

    @Override
    public UserMedalInfoVO getUserMedalInfo(Long userId) {
        UserMedalInfoVO info = new UserMedalInfoVO();
        info.setUserId(userId);
        // The count comes from its own query through getUserMedalNum, separate from the medal list
        // loaded next.
        info.setMedalNum(getUserMedalNum(userId));
        List<CustomMedalVO> medals = userMedalRelationMapper.queryUserCustomMedals(userId);
        // e.g. "2021年12月10日 12:12:12-2021年12月12日 23:59:59"; a long-term medal ends with "长期"
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // A new formatter is made on each call because SimpleDateFormat keeps internal state and
        // is not thread-safe. A null expiry time marks a long-term medal.
        medals.forEach(medal -> medal.setEffectiveRange(format.format(medal.getGrantTime()) + "-"
                + (medal.getExpiredTime() == null ? "长期" : format.format(medal.getExpiredTime()))));
        info.setCustomMedalList(medals);
        return info;
    }

    /**
     * Takes the custom medal from the user; with notifyUser the user is told why by a push.
     */
    @Override
    public Message removeUserCustomMedal(UserCustomMedalParam userCustomMedalParam) {
        // A result of 0 rows means the user never held this medal, so the call fails before any
        // push is built.
        if (userMedalRelationMapper.deleteRelation(userCustomMedalParam.getUserId(), userCustomMedalParam.getMedalId()) == 0) {
            return Message.build(false, "用户未拥有该勋章");
        }
        // Boolean.TRUE.equals treats a null notifyUser as no.
        if (Boolean.TRUE.equals(userCustomMedalParam.getNotifyUser())) {
            PushMessage message = PushMessage.build();
            message.setTitle("勋章移除通知");
            message.setContent(userCustomMedalParam.getNotifyReason());
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPushReceiveScope(PushReceiveScope.pushSignle(userCustomMedalParam.getUserId()));
            messageSender.sendPushMessage(message);
        }
        return Message.build(true);
    }

    @Override
    public int getUserMedalNum(Long userId) {
        return userMedalRelationMapper.countUserMedal(userId);
    }
}
