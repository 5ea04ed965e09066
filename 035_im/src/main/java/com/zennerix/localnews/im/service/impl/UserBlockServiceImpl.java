/*
 * Handles two separate kinds of restriction. A user-to-user block is stored as a database record
 * through UserBlockMapper, and a timed block is passed straight to IMSDKAdapter. The database
 * methods turn the mapper's affected-row count into a success flag on Message. The adapter methods
 * return the adapter's Message unchanged. The two paths share no state, so a stored block and a
 * timed block never affect each other here.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.domain.UserBlockMapper;
import com.zennerix.localnews.im.service.UserBlockService;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.localnews.im.vo.UserBlockBean;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * 用户拉黑（用户之间，存库）与封禁（融云用户封禁，按分钟）
 */
@Service("imUserBlockService")
public class UserBlockServiceImpl implements UserBlockService {

    private final UserBlockMapper userBlockMapper;

    private final IMSDKAdapter imsdkAdapter;

    /**
     * Constructor injection sets both collaborators once, and both are final, so the bean holds no
     * mutable state.
     */
    public UserBlockServiceImpl(UserBlockMapper userBlockMapper, IMSDKAdapter imsdkAdapter) {
        this.userBlockMapper = userBlockMapper;
        this.imsdkAdapter = imsdkAdapter;
    }

    @Override
    public Message add(Long userId, Long targetUserId) {
        UserBlockBean block = new UserBlockBean();
        block.setUserId(userId);
        block.setBlockUserId(targetUserId);
        block.setCreateTime(new Date());
        // Success means insert reported more than zero affected rows; the create time comes from
        // the server clock at call time.
        return Message.build(userBlockMapper.insert(block) > 0);
    }

    @Override
    public Message cancel(Long userId, Long targetUserId) {
        // When no row matches the pair, the count is zero and the Message carries false.
        return Message.build(userBlockMapper.cancel(userId, targetUserId) > 0);
    }

    @Override
    public Message block(Long targetUserId, int minutes) {
        // This method applies no check to minutes; zero or negative values reach the adapter
        // unchanged.
        return imsdkAdapter.block(targetUserId, minutes);
    }

    @Override
    public Message unblock(Long targetUserId) {
        return imsdkAdapter.unblock(targetUserId);
    }
}
