package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.dto.EquipmentDTO;
import com.zennerix.localnews.admin.facade.BizFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * Thin wrapper over the biz client that unwraps the device body.
 */
@Service
public class BizIntegrationService {

    @Autowired
    private BizFeignService bizFeignService;

    /**
     * Returns the body as sent, which may be null; a null ResponseEntity from the client would
     * throw here.
     */
    public EquipmentDTO getDevice(String deviceId) {
        ResponseEntity<EquipmentDTO> equipmentDTOResponseEntity =
                bizFeignService.getDevice(deviceId);
        return equipmentDTOResponseEntity.getBody();
    }

}
