/*
 * Stores and looks up users' push tokens through MsgUserTokenMapper, keeping at most one row per
 * user and token type. addToken validates the report, deletes the user's row of that type, then
 * inserts a new row with a generated id. removeToken deletes by user and type; PushExecutor calls
 * it when a platform reports a token as expired.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;
import com.zennerix.localnews.msg.domain.MsgUserTokenMapper;
import com.zennerix.localnews.msg.service.UserTokenService;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;
import com.zennerix.newidea.component.uuid.SequenceCreater;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Push tokens of users: one token per user and push platform; reporting a token replaces the
 * user's earlier token of that platform.
 */
@Service
public class UserTokenServiceImpl implements UserTokenService {

    private static final Logger log = LoggerFactory.getLogger(UserTokenServiceImpl.class);

    private final MsgUserTokenMapper msgUserTokenMapper;

    private final SequenceCreater sequenceCreater;

    public UserTokenServiceImpl(MsgUserTokenMapper msgUserTokenMapper, SequenceCreater sequenceCreater) {
        this.msgUserTokenMapper = msgUserTokenMapper;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public List<MsgUserTokenBean> loadToken(Long userId) {
        return msgUserTokenMapper.queryUserToken(userId);
    }

    @Override
    public void removeToken(MsgUserTokenBean token) {
        log.info("移除用户[{}]过期的推送token，平台：{}", token.getUserId(), token.getType());
        // Deletion matches user id and type only; the token string itself is not compared.
        msgUserTokenMapper.removeToken(token.getUserId(), token.getType());
    }

    @Override
    public void addToken(UserTokenParam param) {
        // A report missing its user id or type, or with a blank token, is logged and ignored,
        // leaving any existing token in place.
        if (null == param.getUserId() || null == param.getType() || StringUtils.isBlank(param.getToken())) {
            log.warn("用户token信息不完整：{}", param);
            return;
        }
        // Delete-then-insert keeps one row per user and type; for example, a second report of type
        // 1 for user 7 replaces the first.
        msgUserTokenMapper.removeToken(param.getUserId(), param.getType());
        MsgUserTokenBean token = new MsgUserTokenBean();
        token.setId(sequenceCreater.nextLongId());
        token.setUserId(param.getUserId());
        token.setToken(param.getToken());
        token.setType(param.getType());
        token.setPlatform(param.getPlatform());
        token.setCreateTime(new Date());
        msgUserTokenMapper.insert(token);
    }
}
