/*
 * Declares how user login history is stored and queried: a record is saved either as a ready
 * UserLoginHistory or from the request IP, basic parameters, user id and device id. Device checks
 * report whether a device is already tied to the user or held by another user. The first and the
 * latest login of a user can be read back.
 */
package com.zennerix.localnews.user.login;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.vo.UserLoginHistory;
import com.zennerix.newidea.component.vo.Message;

public interface UserLoginHistoryService {


    /**
     * 保存登录信息
     *
     * @param userLoginHistory
     */
    void save(UserLoginHistory userLoginHistory);

    /**
     * 设备是否存在
     *
     * @param userId
     * @param idfa
     * @return
     */
    Message isDeviceExist(Long userId, String idfa);

    /**
     * 设备是否其他用户拥有
     *
     * @param userId
     * @param deviceId
     * @return
     */
    Message isDeviceExistByDeviceId(Long userId, String deviceId);

    /**
     * 更新登录历史
     *
     * @param ip
     * @param basicParam
     * @param userId
     * @param deviceId
     */
    void save(String ip, BasicParam basicParam, Long userId, String deviceId);

    /**
     * 根据用户ID获取第一次登录历史
     *
     * @param userId
     * @return
     */
    UserLoginHistory selectFirst(Long userId);

    /**
     * 查询最近登录记录
     *
     * @param userId
     * @return
     */
    UserLoginHistory selectLast(Long userId);

}
