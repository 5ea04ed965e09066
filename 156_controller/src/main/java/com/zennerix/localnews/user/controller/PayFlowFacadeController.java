/*
 * Internal endpoints under facade/user/payflow for account flow records. One endpoint applies a
 * gold amount to a flow record posted as JSON. The other lists a user's flow details for the
 * current day, filtered by a gold type code. Both pass their inputs unchanged to the
 * field-injected PayFlowService, which does all reading and writing.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.account.PayFlowService;
import com.zennerix.localnews.user.vo.FlowDetail;
import com.zennerix.localnews.user.vo.PayFlow;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.List;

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

@Api(tags = "9-90 [内部接口]用户流水相关接口")
@RequestMapping("facade/user/payflow")
@RestController
public class PayFlowFacadeController {
    private static final Logger log = LoggerFactory.getLogger(PayFlowFacadeController.class);

    @Resource
    private PayFlowService payFlowService;


    /**
     * 根据金币数量修改账户流水
     *
     * @param payFlow     流水实体
     * @param gold        添加金币数
     * @param isAttribute 是否是进贡流水
     */
    @ApiOperation(value = "9-90-01 修改用户流水", notes = "修改用户流水", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "gold", value = "金币数量"),
            @ApiImplicitParam(name = "isAttribute", value = "是否是进贡流水"),
    })
    @PostMapping("/update")
    public void modifyAccountFlowAndStatByGold(@RequestBody PayFlow payFlow,
                                               @RequestParam("gold") BigDecimal gold,
                                               @RequestParam("isAttribute") boolean isAttribute) {
        // The method returns void, so Spring answers with an empty 200 once the service returns,
        // and a failure reaches the caller only as an exception. gold and isAttribute are required
        // query parameters, while payFlow is read from the request body.
        payFlowService.modifyAccountFlowAndStatByGold(payFlow, gold, isAttribute);
    }

    /**
     * 查询今天的流水明细
     *
     * @param rewardTypeGold 金币类型
     * @param userId         用户id
     * @return 流水列表
     */
    @ApiOperation(value = "9-90-02 获取用户流水", notes = "获取用户流水", httpMethod = "GET")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "rewardTypeGold", value = "金币类型"),
    })
    @GetMapping("/detail")
    public ResponseEntity<List<FlowDetail>> listPayFlowToday(@RequestParam("userId") Long userId, @RequestParam("rewardTypeGold") byte rewardTypeGold) {
        // rewardTypeGold binds to a primitive byte, so a missing value or one outside -128 to 127
        // fails conversion before the service is called; the service decides where "today" begins
        // and ends.
        return ResponseEntity.ok(payFlowService.listPayFlowToday(userId, rewardTypeGold));
    }
}
