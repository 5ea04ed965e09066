/*
 * Calls the localnews-user service for cash and gold accounts. When a call fails,
 * UserAccountFallbackFactory supplies the result.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.UserAccountDTO;
import com.zennerix.localnews.facade.fallback.UserAccountFallbackFactory;
import com.zennerix.localnews.news.model.param.CashAccountParam;
import com.zennerix.localnews.param.AccountCashParam;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * User account (cash and gold) facade of the user service.
 */
@FeignClient(value = "localnews-user", contextId = "userAccountFeignService", fallbackFactory = UserAccountFallbackFactory.class)
public interface UserAccountFeignService {

    @PostMapping("facade/user/account/addCash")
    ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param);

    /**
     * Posts to the same addCash path as addCash, so both methods send an identical request.
     */
    @PostMapping("facade/user/account/addCash")
    ResponseEntity<Boolean> cashAccount(@RequestBody AccountCashParam param);

    @GetMapping("facade/user/account/able")
    ResponseEntity<BigDecimal> getUserDrawableCash(@RequestParam("userId") Long userId);

    /**
     * The amount and withdraw state go as query parameters of a POST, and the reply is a Message.
     */
    @PostMapping("facade/user/account/update")
    ResponseEntity<Message> updateUserWithdrawInfo(@RequestParam("userId") Long userId,
                                                   @RequestParam("amount") BigDecimal amount,
                                                   @RequestParam("withdrawState") Byte withdrawState);

    @PostMapping("facade/user/account/addGold")
    ResponseEntity<Boolean> addGold(@RequestBody AccountGoldParam param);

    @GetMapping("facade/user/account/totalCash")
    ResponseEntity<BigDecimal> getUserTotalCash(@RequestParam("userId") Long userId);

    @GetMapping("facade/user/account/usableGold")
    ResponseEntity<Integer> getUserUsableGold(@RequestParam("userId") Long userId);

    /**
     * Uses the same usableGold path as getUserUsableGold.
     */
    @GetMapping("facade/user/account/usableGold")
    ResponseEntity<Integer> getUsableGold(@RequestParam("userId") Long userId);

    /**
     * Both the post id and the user id are required parameters.
     */
    @GetMapping("facade/user/account/countGoldByPostId")
    ResponseEntity<Integer> countGoldByPostId(@RequestParam("postId") Long postId, @RequestParam("userId") Long userId);

    /**
     * Returns the whole account as a UserAccountDTO.
     */
    @GetMapping("facade/user/account/getUserAccount")
    ResponseEntity<UserAccountDTO> getUserAccount(@RequestParam("userId") Long userId);

    /**
     * The response is a raw ResponseEntity, so callers must cast its body themselves.
     */
    @PostMapping("facade/account/cash/operation")
    ResponseEntity cashAccountOperation(@RequestBody CashAccountParam param);
}
