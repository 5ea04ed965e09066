package com.zennerix.localnews.user.support;

import com.zennerix.localnews.user.dto.h5.ClientVersionDto;
import com.zennerix.localnews.user.vo.UserEquipment;
import com.zennerix.newidea.component.vo.Message;

/**
 * Device record lookup and registration, plus client version queries.
 */
public interface UserEquipmentService {

    /**
     * 通过设备号获取设备信息
     * @param equipment
     * @return
     */
    UserEquipment selectByEquipment(String equipment);

    /**
     * 添加设备信息
     * @param userEquipment
     * @return
     */
    Message addUserEquipment(UserEquipment userEquipment);

    /**
     * 判断是否存在设备信息
     * @param equipment
     * @param clientVersion
     * @return
     */
    Message checkExistEquipment(String equipment, String clientVersion);

    /**
     * 查询客户端版本信息
     */
    ClientVersionDto queryClientVersion(Long userId, String clientVersion);
}
