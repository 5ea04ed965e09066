package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.dto.EquipmentDTO;
import com.zennerix.localnews.base.service.EquipmentService;

import org.springframework.beans.BeanUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Device data kept by the base service (no remote biz client serves devices; the base part's
 * EquipmentService runs in this program).
 */
@Service("adminBizIntegrationService")
public class BizIntegrationService {

    @Autowired
    private EquipmentService equipmentService;

    /**
     * The device registered under the given id, or null.
     */
    public EquipmentDTO getDevice(String deviceId) {
        com.zennerix.localnews.common.dto.EquipmentDTO equipment = equipmentService.get(deviceId);
        if (null == equipment) {
            return null;
        }
        EquipmentDTO result = new EquipmentDTO();
        BeanUtils.copyProperties(equipment, result);
        return result;
    }

}
