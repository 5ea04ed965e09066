package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.dto.EquipmentDTO;
import com.zennerix.localnews.common.param.EquipmentParam;

/**
 * 设备
 */
public interface EquipmentService {

    /**
     * 保存设备信息
     *
     * @param equipment 设备信息
     * @return 唯一标识
     */
    String save(EquipmentParam equipment);

    /**
     * 异步方式保存设备信息
     *
     * @param oldEquipment 原设备信息
     * @param newEquipment 新设备信息
     * @param equipment 设备参数
     */
    void saveWithAsync(EquipmentDTO oldEquipment, EquipmentDTO newEquipment, EquipmentParam equipment);

    /**
     * Get an equipment info from db by device id.
     *
     * @param deviceId the distinct id of a device, can't be null.
     * @return an Equipment instance.
     */
    EquipmentDTO getByDeviceId(String deviceId);

    /**
     * Gets an equipment info from Cache.
     *
     * @param uuid equipment's uuid.
     * @return the instance of Equipment if this instance exists in cache, null if not.
     */
    EquipmentDTO get(String uuid);

}
