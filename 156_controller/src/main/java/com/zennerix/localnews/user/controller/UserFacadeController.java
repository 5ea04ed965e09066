/*
 * A Spring REST controller under the "facade/user" path exposes user operations as HTTP endpoints.
 * Each handler takes its request parameters or JSON body, passes them to one injected service, and
 * wraps what comes back in a 200 ResponseEntity. Only a few handlers do anything of their own
 * first: the single-user cache lookup turns a missing id into a 400, the personal-centre handler
 * runs a BaseController check on userId, and the judge-marker handler turns its Boolean flag into
 * a primitive. Apart from the injected beans, the handlers share no state and need no particular
 * order of calls.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.mq.common.param.UserSearchPageParam;
import com.zennerix.localnews.user.attribute.DeprecatedService;
import com.zennerix.localnews.user.attribute.UserAttributeService;
import com.zennerix.localnews.user.attribute.UserFollowService;
import com.zennerix.localnews.user.attribute.UserFunsService;
import com.zennerix.localnews.user.attribute.UserPersonalInfoService;
import com.zennerix.localnews.user.dto.InteractRankInfo;
import com.zennerix.localnews.user.dto.UserBaseInfo;
import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserLocationInfoDTO;
import com.zennerix.localnews.user.dto.UserPhoneDTO;
import com.zennerix.localnews.user.dto.UserRegisterInfoDTO;
import com.zennerix.localnews.user.dto.UserTbkInfo;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.dto.RegisterUserCountDTO;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.param.VipPaymentCallbackParam;
import com.zennerix.localnews.user.properties.UserProperties;
import com.zennerix.localnews.user.query.UserQueryService;
import com.zennerix.localnews.user.service.BlockUserService;
import com.zennerix.localnews.user.support.UserInternalService;
import com.zennerix.localnews.user.support.VirtualUserService;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserFuns;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-93 [内部接口]用户信息相关接口")
@RequestMapping("facade/user")
@RestController
public class UserFacadeController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(UserFacadeController.class);

    /**
     * Injected by bean name, so the bean registered as loginUserService is used even if other
     * UserService beans exist; renaming that bean breaks injection at startup.
     */
    @Resource(name = "loginUserService")
    private UserService userService;
    @Resource
    private UserInternalService userInternalService;
    @Resource
    private UserFollowService userFollowService;
    @Resource
    private UserFunsService userFunsService;
    @Resource
    private UserAttributeService userAttributeService;
    @Resource
    private VirtualUserService virtualUserService;
    /**
     * Also injected by name; a change to the userUserProperties bean name has to be made here as
     * well.
     */
    @Resource(name = "userUserProperties")
    private UserProperties userProperties;
    @Resource
    private BlockUserService blockUserService;
    @Resource
    private UserPersonalInfoService userPersonalInfoService;
    @Resource
    private DeprecatedService deprecatedService;
    @Resource
    private UserVipService userVipService;
    @Resource
    private UserQueryService userQueryService;

    @ApiOperation(
            value = "9-93-01 获取用户缓存信息", notes = "获取用户缓存信息", httpMethod = "GET"
    )
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping("/info")
    public ResponseEntity<UserInfoDTO> selectUserFromCache(@RequestParam(value = "userId", required = false) Long userId) {
        // userId is declared with required = false, so Spring passes null instead of rejecting the
        // request; this check turns that case into an empty-bodied 400 before the cache is read.
        if (null == userId) {
            logger.warn("请求获取用户信息,请求参数为空");
            return ResponseEntity.badRequest().build();
        }
        // If getUserCache returns null, the caller gets a 200 with no body, not a 404, so clients
        // must handle an empty response.
        return ResponseEntity.ok(userService.getUserCache(userId));
    }

    @ApiOperation(
            value = "9-93-02 获取用户默认头像", notes = "获取用户默认头像", httpMethod = "GET"
    )
    @GetMapping("/headimg")
    public ResponseEntity<String> getDefaultHeadImgUrl() {
        return ResponseEntity.ok(userProperties.getDefaultHeadImgUrl());
    }

    @ApiOperation(
            value = "9-93-03 获取用户详细信息", notes = "获取用户详细信息", httpMethod = "GET"
    )
    @GetMapping("/detail")
    public ResponseEntity<User> selectByPrimaryKey(@RequestParam("userId") Long userId) {
        // Unlike the cache lookup above, userId is required here, so Spring answers a request
        // without it with a 400 and this line never runs.
        return ResponseEntity.ok(userService.selectByPrimaryKey(userId));
    }

    @ApiOperation(value = "9-93-04 判断unionId是否被使用", notes = "判断unionId是否被使用")
    @RequestMapping(value = "/unionId", method = {RequestMethod.GET, RequestMethod.POST})
    public ResponseEntity<Boolean> checkUnionIdIsUser(@RequestParam("unionId") String unionId) {
        return ResponseEntity.ok(userService.checkUnionIdIsUser(unionId));
    }

    @ApiOperation(value = "9-93-05 创建用户", notes = "通过微信相关登陆创建用户信息")
    @PostMapping("/create")
    public ResponseEntity<Message> createUser(@RequestBody TempUserParam tempUserParam) {
        return ResponseEntity.ok(userService.createTempUser(tempUserParam));
    }

    @ApiOperation(value = "9-93-06 [我的]获取个人相关信息", notes = "包含姓名、头像、金币、签到信息、邀请人数")
    @GetMapping("/base/info")
    @Deprecated
    public ResponseEntity<UserBaseInfoDTO> getUserBaseInfo(Long userId, int platform) throws BindException {
        // Runs the BaseController validation chain on userId before the lookup; BindException is
        // declared on the method for this check.
        direct().prop("userId", userId).notBlank("用户id不能为空");
        return ResponseEntity.ok(userInternalService.getUserPersonalCenterInfo(userId, platform));
    }

    @ApiOperation(value = "9-93-06 用户是否是临时用户", notes = "true：表示是临时用户 false：表示是永久用户")
    @GetMapping("/temp")
    public ResponseEntity<Boolean> isTempUser(Long userId) {
        return ResponseEntity.ok(userService.isTempUser(userId));
    }

    @ApiOperation(value = "9-93-07 用户是否是风险用户", notes = "true：表示是风险用户 false：表示是临时用户")
    @GetMapping("/risk")
    public ResponseEntity<Boolean> isRiskUser(Long userId){
        return ResponseEntity.ok(userService.isRiskUser(userId));
    }

    @ApiOperation(value = "9-93-10 帖子、评论数修改", notes = "帖子、评论数修改, type：1帖子+1 2帖子-1 3评论+1 4评论-1")
    @PostMapping("/addPostReplyNum")
    public ResponseEntity<Boolean> addPostReplyNum(@RequestParam("userId")Long userId,@RequestParam("type")Integer type) {
        return ResponseEntity.ok(userAttributeService.addPostReplyNum(userId, type));
    }

    @ApiOperation("9-93-11 更新用户信息【万事通小程序授权登陆】")
    @PostMapping("/update")
    public ResponseEntity<Message> updateUser(@RequestBody TempUserParam tempUserParam) {
        return ResponseEntity.ok(userService.updateTempUser(tempUserParam));
    }

    @ApiOperation(value = "9-93-12 获取虚拟用户", notes = "随机获取一定量的虚拟用户")
    @PostMapping("/getVirtualUserList")
    public ResponseEntity<List<UserInfoDTO>> getVirtualUserList(@RequestParam("num")Integer num) {
        return ResponseEntity.ok(virtualUserService.listVirtualUser(num));
    }

    @ApiOperation(value = "9-93-99 根据地区和类型获取虚拟用户", notes = "随机获取一定量的虚拟用户")
    @PostMapping("/getVirtualUserListNew")
    public ResponseEntity<List<UserInfoDTO>> getVirtualUserListNew(@RequestParam("num")Integer num,@RequestParam("types") List<Integer> types,@RequestParam(value = "areaCode",required = false)String areaCode) {
        return ResponseEntity.ok(virtualUserService.listVirtualUserNew(num,types,areaCode));
    }


    @ApiOperation(value = "9-93-13 全量更新用户的点赞数量", notes = "全量更新用户的点赞数量")
    @PostMapping("/updateUserLikeNum")
    public ResponseEntity<Boolean> updateUserLikeNum() {
        return ResponseEntity.ok(userAttributeService.updateUserLikeNum(0L));
    }

    @ApiOperation(value = "9-93-14 用户点赞数更新", notes = "根据用户id更新点赞数")
    @PostMapping("/updateUserLikeNumByUserId")
    public ResponseEntity<Boolean> updateUserLikeNumByUserId(Long userId) {
        // userId is unannotated, so a missing value reaches updateUserLikeNumByUserId as null.
        return ResponseEntity.ok(userAttributeService.updateUserLikeNumByUserId(userId));
    }

    @ApiOperation(value = "9-93-16 批量获取用户缓存信息", notes = "批量获取用户缓存信息", httpMethod = "GET")
    @ApiImplicitParam(name = "userIds", value = "用户id")
    @PostMapping("/batchUserInfo")
    public ResponseEntity<List<UserInfoDTO>> selectUserFromCache(@RequestBody List<Long> userIds) {
        return ResponseEntity.ok(userService.getBatchUserInfo(userIds));
    }

    @ApiOperation(value = "9-93-17 统计注册用户")
    @GetMapping("/countRegUser")
    public ResponseEntity<Integer> countRegUser(@RequestParam("startTime") String startTime,
                                                @RequestParam("endTime") String endTime) {
        // startTime and endTime are forwarded as raw strings, so countRegUser decides the accepted
        // format; both are required.
        return ResponseEntity.ok(userInternalService.countRegUser(startTime, endTime));
    }

    @ApiOperation(value = "9-93-18 是否是被拉黑的用户", notes = "是否是被拉黑的用户", httpMethod = "GET")
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping("/limit/block")
    public ResponseEntity<Boolean> isBlockLimitUser(@RequestParam Long userId) {
        // userId is bound from the query parameter of the same name and is required, so a missing
        // value gives a 400.
        return ResponseEntity.ok(blockUserService.isBlockLimitUser(userId));
    }

    @ApiOperation(value = "9-93-19 是否是被推荐降权的用户", notes = "是否是被推荐降权的用户", httpMethod = "GET")
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping("/limit/recommend")
    public ResponseEntity<Boolean> isRecommendLimitUser(@RequestParam Long userId) {
        return ResponseEntity.ok(blockUserService.isRecommendLimitUser(userId));
    }

    @ApiOperation(value = "9-93-20 检测用户信息不完善度是否小于2", notes = "true：是  false：不是", httpMethod = "GET")
    @ApiImplicitParam(name = "userId", value = "用户id")
    @GetMapping("/personal-info/complete")
    public ResponseEntity<Boolean> checkInfoComplete(@RequestParam Long userId) {
        // The result is whatever checkInfoCompleteStatus returns; the threshold in the operation
        // label is applied by that service, not here.
        return ResponseEntity.ok(userPersonalInfoService.checkInfoCompleteStatus(userId));
    }

    @ApiOperation(value = "9-93-21 同步用户的完善度", notes = "", httpMethod = "GET")
    @GetMapping("/personal-info/sync")
    public ResponseEntity checkInfoComplete() {
        // The response is built only after updateUserCompleteInfo returns, so the caller waits for
        // the whole sync, and any exception from it propagates instead of producing the 200.
        deprecatedService.updateUserCompleteInfo();
        return ResponseEntity.ok().build();
    }

    @ApiOperation(value = "9-93-22 是否是正常用户", notes = "true：表示是正常用户 false：表示是非正常用户")
    @GetMapping("/normal")
    public ResponseEntity<Boolean> isNormalUser(@RequestParam Long userId){
        return ResponseEntity.ok(userService.isNormalUser(userId));
    }

    @ApiOperation(value = "9-93-24 根据id获取马甲号类型")
    @GetMapping("/virtual/type")
    public ResponseEntity<Byte> hasFollowMsg(@RequestParam("userId")Long userId) {
        return ResponseEntity.ok(virtualUserService.getVirtualUserType(userId));
    }

    @ApiOperation("9-93-25 获取用户粉丝列表")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userIdList",value = "用户id列表")
    )
    @GetMapping("getUserFuns")
    public ResponseEntity<List<UserFuns>> getUserFuns(@RequestParam("userIdList") List<Long> userIdList) {
        return ResponseEntity.ok(userFunsService.getUserFuns(userIdList));
    }


    @ApiOperation("9-93-26 用户购买vip卡激活vip")
    @PostMapping("activationVip")
    public ResponseEntity<Boolean> activationVip(@RequestBody VipPaymentCallbackParam param ){
        // The payment callback is read from the JSON body and passed on whole; the Boolean result
        // from execActivationVipByPay is returned as is.
        return ResponseEntity.ok(userVipService.execActivationVipByPay(param));
    }


    @ApiOperation("9-93-26 根据淘客relation id 获取用户淘客信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "relationId",value = "淘客relation id")
    )
    @GetMapping("selectUserFromCacheByRelationId")
    public ResponseEntity<UserTbkInfo> selectUserFromCacheByRelationId(@RequestParam("relationId") String relationId ){
        // relationId is passed as a plain string with no format check at this layer.
        return ResponseEntity.ok(userService.selectUserFromCacheByRelationId(relationId));
    }

    @ApiOperation("9-93-27 根据userId 获取用户淘客信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId",value = "userId")
    )
    @GetMapping("selectUserFromCacheByUserId")
    public ResponseEntity<UserTbkInfo> selectUserFromCacheByUserId(@RequestParam("userId") Long userId ){
        // Same data shape as the relation-id lookup, but keyed by userId.
        return ResponseEntity.ok(userService.selectUserFromCacheByUserId(userId));
    }

    @ApiOperation(value = "9-93-28 根据userId/userName 获取用户信息", notes = "提供给后台manage使用的接口")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "userId",value = "userId"),
                    @ApiImplicitParam(name = "userName",value = "userName"),

            }
    )
    @GetMapping("selectUserByIdName")
    public ResponseEntity<List<UserBaseInfo>> selectUserByIdName(@RequestParam("userId") Long userId,@RequestParam("userName") String userName ){
        return ResponseEntity.ok(userService.selectUserByIdName(userId,userName));
    }

    @ApiOperation("9-93-29 更新标志位")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "userId",value = "userId"),
                    @ApiImplicitParam(name = "judgeMarker",value = "标志位 LocalNewsUserJudgeMarkerEnum"),
                    @ApiImplicitParam(name = "add",value = "true 增加 false 移除"),
            }
    )
    @GetMapping("updateUserJudgeMarker")
    public ResponseEntity<Boolean> updateUserJudgeMarker(@RequestParam("userId") Long userId,@RequestParam("judgeMarker") LocalNewsUserJudgeMarkerEnum judgeMarkerEnum,
                                                         @RequestParam("add") Boolean add){
        // Objects.equals turns the Boolean into a primitive without unboxing, so a null would
        // count as remove instead of throwing. The endpoint then returns true whatever the update
        // did, unless the service throws.
        userService.updateUserJudgeMarker(userId,judgeMarkerEnum, Objects.equals(add,Boolean.TRUE));
        return ResponseEntity.ok(true);
    }

    @ApiOperation("9-93-30 获取评论排行")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "areaCode",value = "地区编码"),
                    @ApiImplicitParam(name = "limitNum",value = "截取排行条数"),
            }
    )
    @GetMapping("interactRankInfo")
    public ResponseEntity<List<InteractRankInfo>> getInteractRankInfo(@RequestParam("areaCode") String areaCode,@RequestParam("limitNum") Integer limitNum,@RequestParam("userIds") List<Long>userIds){
        return ResponseEntity.ok(userService.getInteractRankInfo(areaCode,limitNum,userIds));
    }

    @ApiOperation("9-93-31 获取个人评论数")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "userId",value = "userId"),
            }
    )
    @GetMapping("replyNumForUser")
    public ResponseEntity<Integer> replyNumForUser(@RequestParam("userId") Long userId){
        // Returns the Integer from replyNumForUser for the required userId.
        return ResponseEntity.ok(userService.replyNumForUser(userId));
    }


    @ApiOperation("9-93-32 通过推送策略分页检索用户信息")
    @PostMapping("query/page")
    public ResponseEntity<PageWarper<Long>> queryByPage(@RequestBody UserSearchPageParam param) {
        // The search parameters come in as a JSON body, and the response is a page of user ids
        // (Long), not full user records.
        return ResponseEntity.ok(userQueryService.queryUserByPushParam(param));
    }

    @ApiOperation("9-93-33 查询用户是否是vip")
    @GetMapping("isVip")
    public ResponseEntity<Boolean> checkUserIsVip(@RequestParam("userId")Long userId){
        return ResponseEntity.ok(userVipService.isVip(userId));
    }

    @ApiOperation("9-93-34 根据脱敏手机号码模糊匹配用户信息")
    @GetMapping("sensitivePhoneUserInfo")
    public ResponseEntity<List<UserPhoneDTO>> getUserInfoBySensitivePhone(@RequestParam("sensitivePhone") String sensitivePhone){
        // The masked phone string is forwarded unchanged, and the fuzzy matching rules are applied
        // by getUserInfoBySensitivePhone.
        return ResponseEntity.ok(userService.getUserInfoBySensitivePhone(sensitivePhone));
    }

    @ApiOperation("9-93-35 根据用户id获取用户的最后一次定位信息")
    @GetMapping("getUserLocationCodeById")
    public ResponseEntity<UserLocationInfoDTO> getUserLocationCodeById(@RequestParam("userId") Long userId){
        // Returns the location DTO that the service builds for the required userId.
        return ResponseEntity.ok(userService.getUserLocationCodeById(userId));
    }

    @ApiOperation("9-93-36 根据手机号码匹配用户信息")
    @GetMapping("phoneUserInfo")
    public ResponseEntity<UserPhoneDTO> getUserInfoByPhone(@RequestParam("phone") String phone){
        // Unlike the masked lookup above, this returns a single UserPhoneDTO for the exact phone
        // string.
        return ResponseEntity.ok(userService.getUserInfoByPhone(phone));
    }


    @ApiOperation("9-93-37 获取用户的注册信息 注册时间、首次登录时间等等")
    @GetMapping("userRegisterInfo")
    public ResponseEntity<UserRegisterInfoDTO> userRegisterInfo(@RequestParam("userId") Long userId){
        // Returns the registration DTO from userRegisterInfo for the required userId.
        return ResponseEntity.ok(userService.userRegisterInfo(userId));
    }

    @ApiOperation("9-93-37 批量删除用户的缓存")
    @PostMapping("delUserCacheBatch")
    public ResponseEntity<Boolean> delUserCacheBatch(@RequestBody List<Long> userIds){
        // Ids come in as a JSON array body; the Boolean from delUserCacheBatch is passed back to
        // the caller unchanged.
        return ResponseEntity.ok(userService.delUserCacheBatch(userIds));
    }



    @ApiOperation("9-93-38 获取areaCode对应地区的用户注册数")
    @GetMapping("getRegisterUserCount")
    public ResponseEntity<RegisterUserCountDTO> getRegisterUserCount(@RequestParam("areaCode") String areaCode){
        // areaCode is required and forwarded as a string; counting happens in
        // getRegisterUserCount.
        return ResponseEntity.ok(userService.getRegisterUserCount(areaCode));
    }

    @ApiOperation("9-93-39 关注公众号")
    @ApiImplicitParams(
            {
                    @ApiImplicitParam(name = "openId",value = "微信用户的openId"),
                    @ApiImplicitParam(name = "uid",value = "微信用户的unionId"),
                    @ApiImplicitParam(name = "appId",value = "appId"),
                    @ApiImplicitParam(name = "status",value = "0：取消关注  ；1 ：关注"),
            }
    )
    @PostMapping("focusOnOfficialAccount")
    public ResponseEntity<Boolean> focusOnOfficialAccount(@RequestParam("openId") String openId,
                                                          @RequestParam("uid") String uid,
                                                          @RequestParam("appId") String appId,
                                                          @RequestParam("status") Integer status){
        // status follows the notes (0 unsubscribe, 1 subscribe) but is not checked here, so any
        // other integer reaches focusOnOfficialAccount unchanged.
        return ResponseEntity.ok(userService.focusOnOfficialAccount(openId,uid,appId,status));
    }

    @ApiOperation("9-93-39 获取areaCode对应地区的用户达人信息")
    @GetMapping("getUserTalentInfoList")
    public ResponseEntity<List<UserTalentInfoDTO>> getUserTalentInfoList(@RequestParam("areaCode") String areaCode){
        // Returns the talent list for the required areaCode exactly as getUserTalentInfoList
        // builds it.
        return ResponseEntity.ok(userService.getUserTalentInfoList(areaCode));
    }


}
