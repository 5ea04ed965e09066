/*
 * Feign client to the localnews-user service for reviewing user cover images. One call fetches a
 * paged list of covers matching a UserCoverListParam, and the other records an audit decision for
 * a single cover. UserCoverFallbackFactory supplies the fallback used when either call fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.user.model.dto.UserCoverListDTO;
import com.zennerix.localnews.admin.facade.fallback.UserCoverFallbackFactory;
import com.zennerix.localnews.user.param.UserCoverListParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews-user", fallbackFactory = UserCoverFallbackFactory.class, primary = false)
@RequestMapping("facade/homepage")
public interface UserCoverService {
    /**
     * The list comes back wrapped in a PageWarper of UserCoverListDTO inside the ResponseEntity,
     * so callers unwrap both layers to reach the cover entries.
     */
    @ApiOperation("9-98-03 用户封面列表")
    @GetMapping("/getUserCoverList")
    ResponseEntity<PageWarper<UserCoverListDTO>> getUserCoverList(@RequestBody UserCoverListParam param);

    /**
     * Audit result is returned as a Message wrapper; the user service reads id, status and remake as
     * request parameters.
     */
    @ApiOperation("9-98-02 审核用户封面")
    @PostMapping("/auditUserCover")
    ResponseEntity<Message> auditCover(@RequestParam("id") Long id, @RequestParam("status") Byte status,
                                       @RequestParam(value = "remake", required = false) String remake);
}
