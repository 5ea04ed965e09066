/*
 * Fallback for the user VIP client. Hystrix calls create with the cause of a failed call, and each
 * method logs that cause and returns HTTP 200. The body is null, an empty list or a failed
 * Message, matched to the method's return type.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.dto.ActiveCodeDTO;
import com.zennerix.localnews.admin.dto.ImportResultDTO;
import com.zennerix.localnews.admin.facade.UserVipFeignService;
import com.zennerix.localnews.admin.param.OfflineBindRelationParam;
import com.zennerix.localnews.user.param.AddTimesParam;
import com.zennerix.newidea.component.vo.Message;
import java.util.Collections;
import java.util.List;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户VIP远程接口 降级处理
 */
@Component("adminUserVipFallbackFactory")
public class UserVipFallbackFactory implements FallbackFactory<UserVipFeignService> {

    private static final Logger log = LoggerFactory.getLogger(UserVipFallbackFactory.class);

    @Override
    public UserVipFeignService create(Throwable throwable) {
        return new UserVipFeignService() {
            @Override
            public ResponseEntity<ImportResultDTO> manualActiveVip(String phoneNo) {
                log.error("manualActiveVip failed: {}", throwable.getMessage(), throwable);
                // VipCardServiceImpl receives the null body as a null result. The phone therefore
                // stays at hasActived 0 with no result row, and batchPhoneActive tries it again.
                return ResponseEntity.ok(null);
            }

            @Override
            public ResponseEntity<List<ActiveCodeDTO>> batchExport(String areaCode, Integer limit) {
                log.error("batchExport failed: {}", throwable.getMessage(), throwable);
                // With an empty list, a failed export or bind looks like one that returned no
                // rows.
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public ResponseEntity<List<ImportResultDTO>> batchBind(List<OfflineBindRelationParam> params) {
                log.error("batchBind failed: {}", throwable.getMessage(), throwable);
                return ResponseEntity.ok(Collections.emptyList());
            }

            @Override
            public ResponseEntity<Message> addNum(AddTimesParam param) {
                log.error("addNum failed: {}", throwable.getMessage(), throwable);
                // The failed Message carries a reason, so a caller that checks the Message sees
                // that the added uses were not applied.
                return ResponseEntity.ok(Message.build(false, "增加激活码可用次数失败"));
            }
        };
    }
}
