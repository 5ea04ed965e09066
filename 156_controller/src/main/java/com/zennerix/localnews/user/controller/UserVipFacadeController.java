/*
 * Exposes internal HTTP endpoints under facade/user/vip for VIP activation, activation-code
 * export, binding and top-up, VIP detail lookup and paid opening. The two activation endpoints
 * first resolve the user, by phone number through the mapper or by id through the user cache. They
 * then build an activation parameter tagged with its source and pass it to the activation manager,
 * turning the returned Message into a ResultDTO. The other endpoints hand their input straight to
 * the code or VIP service. Each endpoint wraps its result in ResponseEntity.ok, so a failure
 * reported by a service shows only in the response body and never in the HTTP status.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.vip.ActiveCodeDTO;
import com.zennerix.localnews.user.enums.ActivationVipEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.ResultDTO;
import com.zennerix.localnews.user.model.VipInfoDetailDTO;
import com.zennerix.localnews.user.model.param.VipQueryParam;
import com.zennerix.localnews.user.param.ActivationUserVipParam;
import com.zennerix.localnews.user.param.AddTimesParam;
import com.zennerix.localnews.user.param.OfflineBindRelationParam;
import com.zennerix.localnews.user.vip.ActiveCodeService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vip.activation.ActivationVipManager;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-89 [内部]用户VIP相关的接口")
@RequestMapping("facade/user/vip")
@RestController
public class UserVipFacadeController{

    private final ActivationVipManager activationVipManager;

    private final ActiveCodeService activeCodeService;

    private final UserMapper userMapper;

    private final UserService userService;

    private final UserVipService userVipService;

    /**
     * Constructor injection sets all five final collaborators once. The controller keeps no other
     * state, so concurrent requests share only these beans.
     */
    @Autowired
    public UserVipFacadeController(ActivationVipManager activationVipManager, ActiveCodeService activeCodeService, UserMapper userMapper, UserVipService userVipService, UserService userService) {
        this.activationVipManager = activationVipManager;
        this.activeCodeService = activeCodeService;
        this.userMapper = userMapper;
        this.userVipService = userVipService;
        this.userService = userService;
    }

    @ApiOperation("9-89-1 手动激活用户的VIP资格")
    @PostMapping("manual/active")
    public ResponseEntity<ResultDTO> manualActiveVip(@RequestParam("phoneNo") String phoneNo){
        User user = userMapper.findByPhone(phoneNo);
        // Every branch below assigns result, so null never reaches the response.
        ResultDTO result = null;
        if(user == null){
            // For an unknown phone, the phone number goes in title and the reason text goes in
            // result. The activation manager is never called in this case.
            result = ResultDTO.builder().success(false).title(phoneNo).result(phoneNo + "不存在对应的用户").build();
        } else {
            ActivationUserVipParam param = new ActivationUserVipParam();
            param.setUserId(user.getId());
            // MANUAL tags the activation source, so the manager can tell this path apart from the
            // SIGN_GIFT path below.
            param.setActivationVipEnum(ActivationVipEnum.MANUAL);
            Message message = activationVipManager.activationVip(param);
            if(message.isSuccess()){
                // A successful activation returns only success=true, with no title or message.
                result = ResultDTO.builder().success(true).build();
            }else{
                // On failure, the last message from the manager's Message becomes the result text,
                // and the phone number again identifies the input.
                result = ResultDTO.builder().success(false).title(phoneNo).result(message.getLastMessage()).build();
            }
        }
        return ResponseEntity.ok(result);
    }

    @ApiOperation("9-89-2 批量导出激活码和卡号")
    @PostMapping("batch/export")
    public ResponseEntity<List<ActiveCodeDTO>> batchExport(@RequestParam("areaCode") String areaCode, @RequestParam("limit") Integer limit){
        // areaCode and limit are required request parameters, so Spring rejects a request missing
        // either one before this line runs.
        return ResponseEntity.ok(activeCodeService.execBatchExport(areaCode, limit));
    }

    @ApiOperation("9-89-3 激活码批量绑定用户")
    @PostMapping("batch/bind")
    public ResponseEntity<List<ResultDTO>> batchBind(@RequestBody List<OfflineBindRelationParam> params){
        // The whole list goes to the service in one call, which returns one ResultDTO list for the
        // batch.
        return ResponseEntity.ok(activeCodeService.execBatchBind(params));
    }

    @ApiOperation("9-89-4 给用户增加激活码的可用次数")
    @PostMapping("add/num")
    public ResponseEntity<Message> addNum(@RequestBody AddTimesParam param){
        return ResponseEntity.ok(activeCodeService.addActiveTimes(param));
    }

    @ApiOperation("9-89-5 获取用户的vip详细信息")
    @PostMapping("get/detail")
    public ResponseEntity<VipInfoDetailDTO> getVipDetail(@RequestBody VipQueryParam param){
        // The service's detail DTO is returned as is.
        return ResponseEntity.ok(userVipService.getVipDetail(param));
    }

    @ApiOperation("9-89-6 付费开通VIP")
    @PostMapping("open/buyVip")
    public ResponseEntity<Boolean> openVip(@RequestBody ActivationUserVipParam param){
        // Whatever boolean the service returns for the paid opening becomes the body.
        return  ResponseEntity.ok(userVipService.activeVipPay(param));
    }

    @ApiOperation("9-89-7 连续签到送福利激活vip")
    @PostMapping("sign/active")
    public ResponseEntity<ResultDTO> signGiftActiveVip(@RequestParam("userId") Long userId){
        // Unlike manual activation, this path looks the user up by id through the user cache
        // rather than the mapper.
        UserInfoDTO user = userService.getUserCache(userId);
        ResultDTO result = null;
        if (Objects.isNull(user)) {
            // A user missing from the cache yields a failure whose title is the id as text. The
            // activation manager is never reached in that case.
            result = ResultDTO.builder().success(false).title(userId.toString()).result(userId + "不存在对应的用户").build();
        } else {
            ActivationUserVipParam param = new ActivationUserVipParam();
            param.setUserId(user.getId());
            // SIGN_GIFT marks this as the consecutive sign-in reward source for the activation
            // manager.
            param.setActivationVipEnum(ActivationVipEnum.SIGN_GIFT);
            Message message = activationVipManager.activationVip(param);
            if(message.isSuccess()){
                result = ResultDTO.builder().success(true).build();
            }else{
                // On failure, the manager's last message is reported under the user id, mirroring
                // the manual activation path.
                result = ResultDTO.builder().success(false).title(userId.toString()).result(message.getLastMessage()).build();
            }
        }
        return ResponseEntity.ok(result);
    }
}
