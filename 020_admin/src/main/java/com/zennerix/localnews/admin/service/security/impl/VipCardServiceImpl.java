/*
 * Bulk VIP activation by phone number. batchSavePhoneActive takes pasted numbers and
 * batchPhoneActive retries the pending ones. Both go through active, which calls the user service
 * and writes the phone's state back to the Redis hash. That hash is the only shared state, and a
 * phone moves from hasActived 0 to 1 only when the remote call reports success.
 */
package com.zennerix.localnews.admin.service.security.impl;

import com.zennerix.localnews.admin.constant.VipCardRedisKey;
import com.zennerix.localnews.admin.dto.BatchActiveDTO;
import com.zennerix.localnews.admin.dto.ImportResultDTO;
import com.zennerix.localnews.admin.facade.UserVipFeignService;
import com.zennerix.localnews.admin.service.security.VipCardService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * Phones whose VIP is to be activated, kept in the Redis hash BATCH_ACTIVE_PHONE (phone ->
 * BatchActiveDTO). A saved phone is activated at once when its user exists; otherwise it waits
 * (hasActived 0) for BatchPhoneActiveTimer to try again.
 */
@Service
public class VipCardServiceImpl implements VipCardService {

    private static final Logger log = LoggerFactory.getLogger(VipCardServiceImpl.class);

    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private UserVipFeignService userVipFeignService;

    /**
     * @param names phone numbers, one a line
     */
    @Override
    public List<ImportResultDTO> batchSavePhoneActive(String names) {
        List<ImportResultDTO> results = new ArrayList<>();
        if (StringUtils.isBlank(names)) {
            return results;
        }
        // Splits on \n or \r\n, so text pasted with either line ending works. For "138\r\n\r\n139"
        // the middle empty line is skipped.
        for (String line : names.split("\\r?\\n")) {
            String phone = line.trim();
            if (phone.isEmpty()) {
                continue;
            }
            BatchActiveDTO saved = redisHashMapAdapter.get(VipCardRedisKey.BATCH_ACTIVE_PHONE, phone, BatchActiveDTO.class);
            // Phones that are already activated are skipped and add nothing to the results. A
            // saved phone still at 0 is tried again.
            if (saved != null && Integer.valueOf(1).equals(saved.getHasActived())) {
                continue;
            }
            // A fresh entry replaces any saved entry for this phone.
            BatchActiveDTO dto = new BatchActiveDTO();
            dto.setPhone(phone);
            dto.setHasActived(0);
            ImportResultDTO result = active(dto);
            // A phone whose call failed or returned no body gets no row in the results, though its
            // entry is still saved.
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public List<BatchActiveDTO> listAllPhones() {
        // Sorted by the phone string, so the order is lexical, not numeric.
        return redisHashMapAdapter.entries(VipCardRedisKey.BATCH_ACTIVE_PHONE, BatchActiveDTO.class).values().stream()
                .sorted(Comparator.comparing(BatchActiveDTO::getPhone))
                .collect(Collectors.toList());
    }

    @Override
    public void batchPhoneActive() {
        for (BatchActiveDTO dto : listAllPhones()) {
            if (!Integer.valueOf(1).equals(dto.getHasActived())) {
                active(dto);
            }
        }
    }

    /**
     * Asks the user service to activate the phone's VIP and stores the outcome.
     */
    private ImportResultDTO active(BatchActiveDTO dto) {
        ImportResultDTO result = null;
        try {
            ResponseEntity<ImportResultDTO> response = userVipFeignService.manualActiveVip(dto.getPhone());
            result = response == null ? null : response.getBody();
        } catch (Exception e) {
            // The failure is logged and swallowed so that one phone cannot stop a batch; the
            // result stays null.
            log.error("激活手机号[{}]失败", dto.getPhone(), e);
        }
        if (result != null && Boolean.TRUE.equals(result.getSuccess())) {
            dto.setHasActived(1);
            dto.setActiveTime(new Date());
        }
        // Written back on every call, so a failed phone stays in the hash at 0 for the next
        // batchPhoneActive run.
        redisHashMapAdapter.put(VipCardRedisKey.BATCH_ACTIVE_PHONE, dto.getPhone(), dto);
        return result;
    }
}
