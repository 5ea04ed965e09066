/*
 * Feign client to the localnews-user service for VIP administration. It manually activates VIP for
 * a phone number, exports activation codes and card numbers for an area, binds activation codes to
 * users in bulk, and adds usable activation-code counts for a user. Single activation returns one
 * ImportResultDTO and batch binding returns a list of them. UserVipFallbackFactory supplies the
 * fallback when a call fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.dto.ActiveCodeDTO;
import com.zennerix.localnews.admin.dto.ImportResultDTO;
import com.zennerix.localnews.admin.facade.fallback.UserVipFallbackFactory;
import com.zennerix.localnews.user.param.AddTimesParam;
import com.zennerix.localnews.admin.param.OfflineBindRelationParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = "9-89 [内部]用户VIP相关的接口")
@RequestMapping("facade/user/vip")
@FeignClient(value = "localnews-user",fallbackFactory = UserVipFallbackFactory.class, primary = false)
public interface UserVipFeignService {

    @ApiOperation("9-89-1 手动激活用户的VIP资格")
    @PostMapping("manual/active")
    ResponseEntity<ImportResultDTO> manualActiveVip(@RequestParam("phoneNo") String phoneNo);

    /**
     * areaCode and limit are sent as request parameters even though this is a POST; limit is a
     * boxed Integer.
     */
    @ApiOperation("9-89-2 批量导出激活码和卡号")
    @PostMapping("batch/export")
    ResponseEntity<List<ActiveCodeDTO>> batchExport(
            @RequestParam("areaCode") String areaCode,
            @RequestParam("limit") Integer limit);

    /**
     * Takes the whole batch as one JSON array body and returns a list of results, so one request
     * covers many bindings.
     */
    @ApiOperation("9-89-3 激活码批量绑定用户")
    @PostMapping("batch/bind")
    ResponseEntity<List<ImportResultDTO>> batchBind(@RequestBody List<OfflineBindRelationParam> params);

    @ApiOperation("9-89-4 给用户增加激活码的可用次数")
    @PostMapping("add/num")
    ResponseEntity<Message> addNum(@RequestBody AddTimesParam param);
}
