/*
 * Records logins and answers device questions through UserLoginHistoryMapper. The four-argument
 * save inserts one row with the platform, channel and version taken from BasicParam. The device
 * checks count earlier rows on the same equipment, either for this user or for other users.
 * selectFirst and selectLast return the user's earliest and latest login rows.
 */
package com.zennerix.localnews.user.login.impl;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.domain.UserLoginHistoryMapper;
import com.zennerix.localnews.user.login.UserLoginHistoryService;
import com.zennerix.localnews.user.vo.UserLoginHistory;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserLoginHistoryService has no implementation in the code this build was made from. Logins are kept in
 * user_login_history, one row per login with the device (equipment) and ip the callers pass.
 */
@Service("userModuleUserLoginHistoryServiceImpl")
public class UserLoginHistoryServiceImpl implements UserLoginHistoryService {

    @Resource
    private UserLoginHistoryMapper userLoginHistoryMapper;

    @Override
    public void save(UserLoginHistory userLoginHistory) {
        throw new UnsupportedOperationException("UserLoginHistoryService.save is not implemented in this build");
    }

    /**
     * Success when the user has logged in on this device before; the device is handed back as "equipment".
     */
    @Override
    public Message isDeviceExist(Long userId, String idfa) {
        // A null idfa fails without a query. The Message still carries the equipment param, null
        // in that case.
        boolean exist = null != idfa && userLoginHistoryMapper.countByUserAndEquipment(userId, idfa) > 0;
        return Message.build(exist).addParam("equipment", idfa);
    }

    /**
     * Success when another user has logged in on this device.
     */
    @Override
    public Message isDeviceExistByDeviceId(Long userId, String deviceId) {
        // Counts only rows on this device that belong to users other than userId. A null deviceId
        // fails without a query.
        boolean exist = null != deviceId && userLoginHistoryMapper.countByOtherUserAndEquipment(userId, deviceId) > 0;
        return Message.build(exist);
    }

    /**
     * Callers pass (equipment, basicParam, userId, ip).
     */
    @Override
    public void save(String equipment, BasicParam basicParam, Long userId, String ip) {
        // basicParam is dereferenced directly, so passing null throws NullPointerException before
        // anything is written.
        userLoginHistoryMapper.insert(userId, equipment, ip, basicParam.getPlatform(), basicParam.getChnl(), basicParam.getCurVer());
    }

    @Override
    public UserLoginHistory selectFirst(Long userId) {
        return userLoginHistoryMapper.selectFirst(userId);
    }

    @Override
    public UserLoginHistory selectLast(Long userId) {
        return userLoginHistoryMapper.selectLast(userId);
    }
}
