/*
 * Exposes IM moderation and profile sync as a Dubbo service (protocol dubbo, version 1.0.0). block
 * turns an end time into a minute count before passing it to the IM SDK adapter, and unblock
 * passes straight through. syncUserInfo writes the new nickname and avatar to the IM platform and
 * then to the stored group-member rows.
 */
package com.zennerix.egg.message.facade.service;

import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.domain.group.ImGroupMemberMapper;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.Date;

import lombok.extern.slf4j.Slf4j;
import org.apache.dubbo.config.annotation.DubboService;

@Slf4j
@DubboService(protocol = "dubbo", version = "1.0.0")
public class IMFacadeServiceImpl implements IMFacadeService {

    private IMSDKAdapter imsdkAdapter;
    private ImGroupMemberMapper groupMemberMapper;

    public IMFacadeServiceImpl(IMSDKAdapter imsdkAdapter, ImGroupMemberMapper groupMemberMapper) {
        this.groupMemberMapper=groupMemberMapper;
        this.imsdkAdapter = imsdkAdapter;
    }

    @Override
    public Message block(Long userId, Date endTime) {
        // A null end time returns a failed Message without calling the adapter.
        if (null == endTime) {
            return Message.build(false, "请设置禁言截止时间");
        }
        // The mute length is the number of minutes from now until endTime, cast to int. For
        // example, an endTime 90 minutes ahead passes 90.
        return imsdkAdapter.block(userId, (int) DateUtils.getDiffMinutes(
                new Date(), endTime, true));
    }

    @Override
    public Message unblock(Long userId) {
        return imsdkAdapter.unblock(userId);
    }

    @Override
    public void syncUserInfo(Long userId, String nickName, String headImg) {
        // All three values are required. If any is null, the method logs and returns, so neither
        // the IM platform nor the member table gets a partial update.
        if(nickName==null || headImg==null ||userId==null){
            log.info("同步信息不完整，不予处理，userId:{},nickName:{},headImg:{}",userId,nickName,headImg);
            return;
        }
        UserBean userInfo = new UserBean();
        userInfo.setId(userId);
        userInfo.setNickname(nickName);
        userInfo.setHeadImg(headImg);
        // The IM platform is updated before the member table. If the adapter call throws, the
        // group-member rows keep the old name and avatar.
        imsdkAdapter.update(userInfo);
        groupMemberMapper.updateMemberInfo(userId,nickName,headImg);
    }
}
