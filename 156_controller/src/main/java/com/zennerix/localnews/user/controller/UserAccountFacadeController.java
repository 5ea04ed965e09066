/*
 * Internal endpoints under facade/user/account for reading and changing a user's cash and gold
 * balances and flow records. Most handlers pass their inputs straight to UserAccountService. The
 * per-post gold count goes to GoldFlowService and the paged cash flow list to CashFlowService, and
 * all three services are field-injected by @Resource. Every result is returned with status 200, so
 * Boolean and Message bodies, not the HTTP status, tell callers whether a change succeeded. The
 * only logic here is getCashFlow building its page parameter from query parameters.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.account.CashFlowService;
import com.zennerix.localnews.user.account.GoldFlowService;
import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.dto.AccountCashFlowDTO;
import com.zennerix.localnews.user.dto.UserAccountDTO;
import com.zennerix.localnews.user.dto.UserCashGoldDTO;
import com.zennerix.localnews.user.param.AccountCashFlowPageParam;
import com.zennerix.localnews.user.param.AccountCashParam;
import com.zennerix.localnews.user.param.AccountGoldParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-94 [内部接口]用户账户相关接口")
@RequestMapping("facade/user/account")
@RestController
public class UserAccountFacadeController {
    private static final Logger log = LoggerFactory.getLogger(UserAccountFacadeController.class);

    /**
     * Serves balances, cash and gold changes, withdrawal updates and the account summary; most
     * endpoints in this class call it.
     */
    @Resource
    private UserAccountService userAccountService;
    /**
     * Used only by countGoldByPostId.
     */
    @Resource
    private GoldFlowService goldFlowService;
    /**
     * Used only by getCashFlow for paged cash flow records.
     */
    @Resource
    private CashFlowService cashFlowService;


    /**
     * 获取用户对应的金币余额和现金余额
     *
     * @param userId 用户id
     */
    @ApiOperation(value = "9-94-1 获取个人中心钱包和金币信息", httpMethod = "GET", notes = "获取用户对应的金币余额和现金余额")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
    })
    @GetMapping("/my")
    public ResponseEntity<UserCashGoldDTO> getUserCashGold(@RequestParam("userId") Long userId) {
        // userId is required; the service returns the gold and cash balances together in one DTO.
        return ResponseEntity.ok(userAccountService.getUserCashGold(userId));
    }

    /**
     * 修改账户金额，记录流水
     *
     * @param param 金额相关信息参数
     */
    @ApiOperation(value = "9-94-2 修改账户金额", httpMethod = "POST", notes = "修改账户金额，记录流水")
    @PostMapping("/addCash")
    public ResponseEntity<Boolean> addCash(@RequestBody AccountCashParam param) {
        // The body is bound into AccountCashParam, and the service's Boolean is returned as the
        // body whatever the outcome; any flow record is written by the service, not here.
        return ResponseEntity.ok(userAccountService.addCash(param));
    }

    /**
     * 获取账户可提现金额
     *
     * @param userId 用户id
     */
    @ApiOperation(value = "9-94-3 获取账户可提现金额", httpMethod = "GET", notes = "获取账户可提现金额")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
    })
    @GetMapping("/able")
    public ResponseEntity<BigDecimal> getUserDrawableCash(@RequestParam("userId") Long userId) {
        // The service's BigDecimal is returned as the JSON body; this method does no rounding or
        // scale change.
        return ResponseEntity.ok(userAccountService.getUserDrawableCash(userId));
    }

    /**
     * 账户金额转化，记录流水
     *
     * @param param 金额相关信息参数
     */
    @ApiOperation(value = "9-94-4 账户金额转化", httpMethod = "POST", notes = "账户金额转化，记录流水")
    @PostMapping("/transferCash")
    public ResponseEntity<Boolean> transferCash(@RequestBody AccountCashParam param) {
        // Takes the same AccountCashParam as addCash but calls transferCash, so the chosen path
        // alone decides which operation runs on identical input.
        return ResponseEntity.ok(userAccountService.transferCash(param));
    }

    /**
     * 针对与受邀人赏金提现
     *
     * @param userId        用户id
     * @param amount        提现金额
     * @param withdrawState 提现处理代码
     */
    @ApiOperation(value = "9-94-5 针对于受邀人赏金提现", httpMethod = "POST", notes = "账户金额转化，记录流水")
    @PostMapping("/update")
    public ResponseEntity<Message> updateUserWithdrawInfo(@RequestParam("userId") Long userId,
                                                          @RequestParam("amount") BigDecimal amount,
                                                          @RequestParam("withdrawState") Byte withdrawState) {
        // All three parameters are required; withdrawState binds to a Byte code whose meaning is
        // left to the service.
        return ResponseEntity.ok(userAccountService.updateUserWithdrawInfo(userId, amount, withdrawState));
    }

    /**
     * 获取用户的现金累计金额
     *
     * @param userId 用户id
     */
    @ApiOperation(value = "9-94-6 获取用户的现金累计金额", httpMethod = "GET", notes = "账户金额")
    @GetMapping("/totalCash")
    public ResponseEntity<BigDecimal> getUserTotalCash(@RequestParam("userId") Long userId) {

        // userId is required, and the service's cumulative cash figure is returned unchanged.
        return ResponseEntity.ok(userAccountService.getUserTotalCash(userId));
    }

    /**
     * 获取用户的可用金币余额
     *
     * @param userId 用户id
     */
    @ApiOperation(value = "9-94-7 获取用户的可用金币余额", httpMethod = "GET", notes = "账户可用金币余额")
    @GetMapping("/usableGold")
    public ResponseEntity<Integer> getUserUsableGold(@RequestParam("userId") Long userId) {
        // Usable gold is returned as an Integer, unlike the BigDecimal amounts of the cash
        // endpoints.
        return ResponseEntity.ok(userAccountService.getUserUsableGold(userId));
    }

    /**
     * 修改账户金币
     *
     * @param param 金额相关信息参数
     */
    @ApiOperation(value = "9-94-8 修改账户金币", httpMethod = "POST", notes = "修改账户金币，记录流水")
    @PostMapping("/addGold")
    public ResponseEntity<Boolean> addGold(@RequestBody AccountGoldParam param) {
        // Gold changes take AccountGoldParam and go through addGold, separate from the cash path
        // in addCash; the Boolean result is returned with status 200.
        return ResponseEntity.ok(userAccountService.addGold(param));
    }

    /**
     * 根据帖子id获取流水金币数
     *
     * @param postId 帖子id
     * @param userId 用户id
     * @return 金币数
     */
    @ApiOperation(value = "9-94-9 根据帖子id获取流水金币数", httpMethod = "GET", notes = "根据帖子id获取流水金币数")
    @GetMapping("/countGoldByPostId")
    public ResponseEntity<Integer> countGoldByPostId(@RequestParam("postId") Long postId, @RequestParam("userId") Long userId) {
        // Both ids are required; the count comes from GoldFlowService rather than the account
        // service, so it is computed from flow records for the post, not from the current balance.
        return ResponseEntity.ok(goldFlowService.countGoldByPostId(postId, userId));
    }

    /**
     * 获取用户的账户信息
     *
     * @param userId 用户id
     * @return 账户信息
     */
    @ApiOperation(value = "9-94-10 获取我的账户信息", httpMethod = "GET", notes = "获取用户对应的金币余额和现金余额、金币总收入、现金总收入")
    @GetMapping("/getUserAccount")
    public ResponseEntity<UserAccountDTO> getUserAccount(@RequestParam("userId") Long userId) {
        // Delegates to getUserAccountAndEnableWithdraw rather than to a plain account read; the
        // DTO it returns is sent back unchanged.
        return ResponseEntity.ok(userAccountService.getUserAccountAndEnableWithdraw(userId));
    }

    /**
     * Copies the query parameters into a new AccountCashFlowPageParam before the paged query. For
     * example, userId=7, pageNum=2 and pageSize=10 with no type give a parameter whose incomeType
     * is null, which the service must interpret.
     */
    @ApiOperation(value = "9-94-11 获取我的账户金额流水", notes = "获取我的账户金额流水", nickname = "张三")
    @GetMapping("/getCashFlow")
    public ResponseEntity<PageWarper<AccountCashFlowDTO>> getCashFlow(@RequestParam("userId") Long userId,
                                                                      @RequestParam("pageNum") Integer pageNum,
                                                                      @RequestParam("pageSize") Integer pageSize,
                                                                      @RequestParam(value = "type", required = false) Integer type) {
        AccountCashFlowPageParam accountCashFlow = new AccountCashFlowPageParam();
        accountCashFlow.setUserId(userId);
        accountCashFlow.setPageNum(pageNum);
        accountCashFlow.setPageSize(pageSize);
        // The optional type parameter is stored as incomeType; when type is missing it stays null
        // rather than taking a default.
        accountCashFlow.setIncomeType(type);
        return ResponseEntity.ok(cashFlowService.queryCashByPage(accountCashFlow));
    }
}
