/*
 * Serves the user endpoints under api/user by binding request parameters, adding request-derived
 * data such as the caller IP, and handing each call to the user, registration, attribute or
 * internal services. Results come back wrapped in Json or, for the official-accounts endpoint,
 * ResponseJson. Logout is the one handler that changes shared state itself: it clears the user's
 * cache, drops the user's token field from a Redis hash, then posts a logout event on the injected
 * EventBus. The class is refresh-scoped, so Spring Cloud rebuilds it on a configuration refresh.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.base.integration.DomainIntegrationService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.rediskey.UserRedisKey;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.attribute.UserAttributeService;
import com.zennerix.localnews.user.dto.BaseUserInfo;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.PayToken;
import com.zennerix.localnews.user.dto.RegisterMeta;
import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.WxUserInfo;
import com.zennerix.localnews.user.dto.officialAccount.OfficialAccountsUserInfoDTO;
import com.zennerix.localnews.user.event.LogoutActionEvent;
import com.zennerix.localnews.user.login.UserRegistrationService;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.login.adapter.ParamAdapter;
import com.zennerix.localnews.user.param.PushParam;
import com.zennerix.localnews.user.param.SilentRegisterParam;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.param.UserBindPhoneParam;
import com.zennerix.localnews.user.properties.CommonProperties;
import com.zennerix.localnews.user.support.UserInternalService;
import com.zennerix.localnews.user.vo.LoginInfo;
import com.zennerix.localnews.user.vo.LoginMeta;
import com.zennerix.localnews.user.vo.UserBindPhoneVO;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.jwt.tools.JwtTokenUtil;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;
import com.google.common.eventbus.EventBus;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户相关
 */
@Api(tags = "9-02 用户相关API", description = "用户注册和管理")
@RestController("userUserController")
@RequestMapping("api/user")
@RefreshScope
public class UserController extends BaseController {
    /**
     * Injected by bean name "loginUserService", so this field always receives that specific
     * UserService bean even if other UserService beans exist.
     */
    @Resource(name = "loginUserService")
    private UserService userService;
    @Resource
    private UserRegistrationService userRegistrationService;
    @Resource
    private UserInternalService userInternalService;
    @Resource
    private CommonProperties commonProperties;
    @Resource
    private UserAttributeService userAttributeService;
    /**
     * Used only by logout, to remove the user's field from the HASH_USER_TOKEN hash.
     */
    @Resource
    private RedisHashMapAdapter redisHashMapAdapter;
    @Resource
    private DomainIntegrationService domainIntegrationService;
    /**
     * Logout posts a LogoutActionEvent here, and the bus's subscribers react to it outside this
     * class.
     */
    @Resource
    private EventBus userActionEventBus;

    /**
     * Silent registration: turns the device-based param into a LoginInfo, stamps the caller IP,
     * and returns whatever LoginMeta the registration service builds, without wrapping it again.
     */
    @ApiOperation(value = "9-02-1 静默注册",notes = "用户打开app，不存在userId,根据设备号来返回该手机游客模式的userId")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "platform",value = "平台信息 1：安卓 2：IOS 3：H5",allowableValues = "1,2,3"),
            @ApiImplicitParam(name = "chnl",value = "渠道信息 具体查看C_CHANNEL表或找[李四]"),
            @ApiImplicitParam(name = "firstOpenType",value = "是否是第一次打开应用，1：首次打开")
    })
    @RequestMapping(value = "toRegister",method = RequestMethod.POST)
    public Json<LoginMeta> register(SilentRegisterParam registerParam, BasicParam basicParam, String firstOpenType, HttpServletRequest request){
        LoginInfo loginInfo = ParamAdapter.transformSilentRegisterToLoginInfo(registerParam);
        // The IP is set after the adapter builds LoginInfo, so the registration record carries the
        // address WebUtils resolves from the request.
        loginInfo.setRegIp(WebUtils.getIpAddr(request));
        return userRegistrationService.register(loginInfo, basicParam, firstOpenType);
    }


    /**
     * Both parameters are required bindings, and userId is a primitive long, so Spring rejects a
     * request missing either one before this method runs.
     */
    @ApiOperation("9-02-3 重置用户token")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户id"),
            @ApiImplicitParam(name = "refreshToken",value = "刷新的token")
    })
    @RequestMapping(value = "refreshToken",method = RequestMethod.POST)
    public Json<UserInfoDTO> refreshToken(@RequestParam("userId") long userId,
                                          @RequestParam("refreshToken") String refreshToken){
        return userService.refreshToken(userId,refreshToken);
    }

    /**
     * userId is an optional boxed Long, so an absent id arrives as null.
     */
    @ApiOperation("9-02-5 退出登录")
    @ApiImplicitParam(name = "userId",value = "用户ID")
    @GetMapping("logout")
    public Json logout(Long userId){
        // Steps run in order: the user cache is dropped first, then the token field, and only then
        // is the event posted, so subscribers see the user already cleared.
        userService.removeUserCache(userId);
        // The hash field is the decimal string of the id, so user 42 clears field "42"; a null id
        // makes String.valueOf produce the field name "null".
        redisHashMapAdapter.remove(UserRedisKey.HASH_USER_TOKEN,String.valueOf(userId));
        //发布登出事件
        userActionEventBus.post(LogoutActionEvent.of().setUserId(userId));
        return ResultUtil.genSuccessResult();
    }

    /**
     * A new JWT is produced from userId on every call; nothing is stored here, so each call issues
     * another token.
     */
    @ApiOperation(value = "9-02-12 获取用户支付token",notes = "获取用户的支付token，有效期为一个小时")
    @ApiImplicitParam(name = "userId",value = "用户ID",required = true)
    @PostMapping("getPayToken")
    public Json<PayToken> getPayToken(Long userId){
        String token = com.zennerix.newidea.component.jwt.tools.JwtTokenUtil.generateToken(userId);
        return ResultUtil.genSuccessResult(new PayToken(token));
    }


    /**
     * The promotion link is built by concatenating the outside share base URL for the content-view
     * scene, the configured channel path and the userId.
     */
    @ApiOperation("9-02-13 获取用户推广链接（包含用户邀请码）")
    @ApiImplicitParam(name = "userId",value = "用户ID",required = true)
    @RequestMapping(value = "getRegisterUrl",method = RequestMethod.POST)
    public Json<RegisterMeta> getRegisterUrl(Long userId){
        // StringUtils.join with no separator joins the parts directly: base "B", path "P" and id
        // 42 give "BP42"; any null part becomes an empty string.
        return ResultUtil.genSuccessResult(new RegisterMeta(StringUtils.join(domainIntegrationService.getOutSideShareBaseUrl(DomainScene
                .DomainViewScene.CONTENT_VIEW),commonProperties.getChannelPath(),userId)));
    }

    /**
     * Despite the getter name, this POST updates the user's location from the area code, and the
     * service also receives the client IP and basic params.
     */
    @ApiOperation(value = "9-02-14 用户切换城市并更新位置",notes = "根据客户端传过来的区域编号更新用户的地理位置，并添加用户地理位置历史，在每次启动app后调用")
    @PostMapping("/location")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID"),
            @ApiImplicitParam(name = "code",value = "地区编码")
    })
    public Json<LocationDTO> getUserLocation(@RequestParam(value = "userId", required = false) Long userId, @RequestParam(value = "code", required = false) String code,BasicParam basicParam, HttpServletRequest request){
        String ip = WebUtils.getIpAddr(request);
        return ResultUtil.genSuccessResult(userInternalService.doPostingLocation(code, userId, basicParam, ip));
    }


    @ApiOperation("9-02-16 获取手机号码是否已注册")
    @GetMapping("/userPhone")
    @ApiImplicitParams({
     @ApiImplicitParam(name = "phone",value = "手机号")
    })
    public Json<Boolean> isUserPhone(@RequestParam("phone") String phone,@RequestParam(value = "flag",required = false,defaultValue = "0")Integer flag){
        // flag defaults to 0 when absent, and its meaning is left to checkUserExistByPhone; the
        // Boolean is wrapped with Json.build, not ResultUtil.
        return Json.build(userService.checkUserExistByPhone(phone,flag));
    }


    @ApiOperation(value ="9-02-17 保存用户推送信息" ,notes = "每个用户会保存推送的平台以及推送的token")
    @PostMapping("/push")
    public Json getPushToken(PushParam pushParam){
       // All three fields must be present: an empty platform, an empty token or a null userId
       // returns BAD_REQUEST before anything is saved.
       if(com.zennerix.newidea.component.tools.StringUtils.isEmpty(pushParam.getPushPlatform())
               || com.zennerix.newidea.component.tools.StringUtils.isEmpty(pushParam.getPushToken())
               || null==pushParam.getUserId()){
           return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"参数错误");
       }
        userAttributeService.savePush(pushParam);
        return ResultUtil.genSuccessResult();
    }

    /**
     * Returns the head-image file address the internal service resolves for the user.
     */
    @ApiOperation(value = "9-02-18 获取用户头像的文件地址", notes = "为解决客户端请求微信图片跨域问题")
    @ApiImplicitParams({@ApiImplicitParam(name = "userId", value = "用户ID", dataType = "long")})
    @GetMapping("/userInfo/headimg")
    public Json<String> getUserHeaderImg(@RequestParam(name = "userId") Long userId) {
        String headImg = userInternalService.getUserHeaderImg(userId);
        // A null from the service is the only failure signal, and it is mapped to BAD_REQUEST; any
        // non-null string, even empty, is returned as success.
        if (null == headImg) {
            return Json.build(RespCode.BAD_REQUEST, "获取用户头像文件流错误");
        } else {
            return Json.build(headImg);
        }
    }



    @ApiOperation(value = "9-02-19 获取用户基本信息",notes = "包含 头像、昵称、地址")
    @ApiImplicitParam(name = "userId",value = "用户ID")
    @RequestMapping(value = "getLocationUserInfo",method = RequestMethod.GET)
    public Json<LocationUserInfoDTO> getLocationUserInfo(@RequestParam(value = "userId", required = false) Long userId){
        // A missing userId is replaced with 0 so the service always receives a non-null id.
        if (Objects.isNull(userId)) {
            userId = 0L;
        }
        return ResultUtil.genSuccessResult(userService.getLocationUserInfo(userId));
    }


    @ApiOperation(value = "9-02-20 创建临时用户",notes = "APP分享新闻、活动等页面通过邀请途径生成临时用户")
    @PostMapping("/create/temp")
    public Json<WxUserInfo> createTempUser(TempUserParam tempUserParam, HttpServletRequest request){
        // The caller IP is stored on the param before the service call, which also receives the
        // raw request.
        tempUserParam.setRegIp(WebUtils.getIpAddr(request));
        Message message = userService.getWxUserInfo(tempUserParam, request);
        // The service reports through a Message: on success the result is read from its params
        // under the key "wxUserInfo"; on failure only its last message is returned.
        if(message.isSuccess()){
            return ResultUtil.genSuccessResult(message.getParam("wxUserInfo"));
        }
        return ResultUtil.genFailedResult(message.getLastMessage());
    }

    @ApiOperation(value = "9-02-22 获取用户头像、昵称")
    @ApiImplicitParam(name = "currentUserId",value = "用户ID")
    @RequestMapping(value = "getNickNameAndHeadImg",method = RequestMethod.GET)
    public Json<BaseUserInfo> getUserBaseInfo(@RequestParam("currentUserId") Long currentUserId){
        // currentUserId is a required binding here, unlike the optional userId on the neighbouring
        // info endpoints.
        return ResultUtil.genSuccessResult(userService.getNickNameAndHeadImg(currentUserId));
    }


    @ApiOperation(value = "9-02-23 【我的】获取个人相关信息",notes = "包含姓名、头像、金币、签到信息、邀请人数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID", required = true),
            @ApiImplicitParam(name = "platform",value = "平台信息 1：安卓 2：IOS 3：H5",allowableValues = "1,2,3", required = true)
    })
    @GetMapping("getUserInfo")
    public Json<UserBaseInfoDTO> getUserInfo(@RequestParam("userId") long userId, @RequestParam("platform") int platform){
        // Both parameters are required primitives, so a missing or non-numeric value is rejected
        // at binding time.
        return ResultUtil.genSuccessResult(userInternalService.getUserPersonalCenterInfo(userId, platform));
    }


    @ApiOperation(value = "9-02-24 站外校验是否绑定手机号",notes = "只有userId 就校验是否已经绑定，只有phone，就校验是否已经使用,true:可以使用 ，fasle不可以")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID"),
            @ApiImplicitParam(name = "phone",value = "手机号码")
    })
    @GetMapping("/public/checkHasBindPhone")
    public Json<UserBindPhoneVO> publicCheckHasBindPhone(@RequestParam String phone, @RequestParam Long userId){
        // The two values are packed into a UserBindPhoneParam, and the service decides between the
        // bound-user and used-phone checks.
        return ResultUtil.genSuccessResult(userService.checkUserAndPhoneExists(UserBindPhoneParam.builder().phone(phone).userId(userId).build()));
    }


    @ApiOperation(value = "9-02-25 校验是否绑定手机号",notes = "站内用来校验是否绑定手机号码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID"),
            @ApiImplicitParam(name = "phone",value = "手机号码")
    })
    @GetMapping("/checkHasBindPhone")
    public Json<UserBindPhoneVO> checkHasBindPhone(@RequestParam String phone,@RequestParam Long userId){
        return ResultUtil.genSuccessResult(userService.checkUserAndPhoneExists(UserBindPhoneParam.builder().phone(phone).userId(userId).build()));
    }


    @ApiOperation(value = "9-02-26 站外绑定手机号",notes = "站外绑定手机号")
    @PostMapping("/public/bindUserPhone")
    public Json<UserBindPhoneVO> publicBindUserPhone(@RequestBody UserBindPhoneParam userBindPhoneParam){
        return ResultUtil.genSuccessResult(userService.bindUserPhone(userBindPhoneParam));
    }


    @ApiOperation(value = "9-02-27 站内绑定手机号",notes = "绑定手机号")
    @PostMapping("/bindUserPhone")
    public Json<UserBindPhoneVO> bindUserPhone(@RequestBody UserBindPhoneParam userBindPhoneParam){
        return ResultUtil.genSuccessResult(userService.bindUserPhone(userBindPhoneParam));
    }


    @ApiOperation(value = "9-02-28 站外公众号获取用户基本信息",notes = "包含 头像、昵称、地址")
    @ApiImplicitParam(name = "userId",value = "用户ID")
    @GetMapping("officialAccountsUserInfo")
    public ResponseJson<OfficialAccountsUserInfoDTO> officialAccountsUserInfo(@RequestParam(value = "userId", required = false) Long userId){
        // As with getLocationUserInfo, a missing userId becomes 0 before delegation.
        if (Objects.isNull(userId)) {
            userId = 0L;
        }
        // This endpoint wraps its result with ResponseJson.ok, not the Json/ResultUtil wrapper the
        // other handlers use.
        return ResponseJson.ok(userService.officialAccountsUserInfo(userId));
    }
}
