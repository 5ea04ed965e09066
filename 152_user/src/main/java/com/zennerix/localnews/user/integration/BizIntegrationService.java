/*
 * Looks up a device in the base service by its id and copies it into the user module's own
 * EquipmentDTO. The notification switch is forced to a plain true or false.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.base.service.EquipmentService;
import com.zennerix.localnews.user.dto.EquipmentDTO;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Device data kept by the base service.
 */
@Service("userBizIntegrationService")
public class BizIntegrationService {

    private final EquipmentService equipmentService;

    public BizIntegrationService(EquipmentService equipmentService) {
        this.equipmentService = equipmentService;
    }

    /** The device registered under the client's device id, or null. */
    public EquipmentDTO getDevice(String devcId) {
        // A null id is answered without asking the base service, and an unknown id also gives
        // null, so callers cannot tell the two apart.
        if (devcId == null) {
            return null;
        }
        // The base service's EquipmentDTO has the same simple name, hence the full name here;
        // copyProperties matches properties by name.
        com.zennerix.localnews.common.dto.EquipmentDTO equipment = equipmentService.get(devcId);
        if (equipment == null) {
            return null;
        }
        EquipmentDTO result = new EquipmentDTO();
        // a device that reported no notification switch has it off
        BeanUtils.copyProperties(equipment, result, "enableNotification");
        result.setEnableNotification(Boolean.TRUE.equals(equipment.getEnableNotification()));
        return result;
    }
}
