/*
 * Serves the deprecated app-facing VIP endpoints under /api/vip, which are listed in Swagger but
 * hidden there. Only the invite-success handler reads shared state: it fetches the caller's user
 * record through UserIntegrationService and turns away users with no bound WeChat account. Every
 * other handler ignores its parameters and returns a fixed reply, which is either null data, a
 * newly constructed DTO or a fixed message. The handlers share nothing beyond the injected service
 * and the logger, so no call order is required.
 */
package com.zennerix.localnews.activity.controller;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.activity.dto.CustomerServiceDTO;
import com.zennerix.localnews.activity.dto.UserSuccessFriendDTO;
import com.zennerix.localnews.activity.dto.UserVipInfoDTO;
import com.zennerix.localnews.activity.dto.WechatUserInfoDTO;
import com.zennerix.localnews.activity.dto.WechatVipInfoDTO;
import com.zennerix.localnews.activity.param.RecordWechatParam;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/***
 * app接口 vip相关接口
 */
@Api(tags = "2-07 VIP相关接口", description = "包括VIP的相关接口操作", hidden = true)
@RestController
@Deprecated
@RequestMapping("/api/vip")
public class VipController {

    private static final Logger logger = LoggerFactory.getLogger(VipController.class);
    /**
     * Set once by the constructor, and read only by inviteFriendSuccess.
     */
    private UserIntegrationService userIntegrationService;

    /**
     * Spring calls this constructor to supply the integration service, so the controller can also
     * be built directly with any UserIntegrationService.
     */
    @Autowired
    public VipController(UserIntegrationService userIntegrationService) {
        this.userIntegrationService = userIntegrationService;
    }

    /**
     * Returns no friend list at all. Its only work is to check that a WeChat account is bound.
     */
    @ApiOperation(value = "2-07-1 获取成功邀请好友的列表",notes = "在首页引导流程和用户激活vip进度时调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @GetMapping(value = "/invite/success")
    public Json<UserSuccessFriendDTO> inviteFriendSuccess(Long userId){
        // The lookup goes through the integration service by userId, and the record it returns
        // decides the branch below.
        UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(userId);
        // fastjson serializes the fetched record so the whole user object shows up in one log
        // line.
        logger.info("vip邀请好友时用户信息:{}", JSON.toJSON(userInfoDTO));
        // A missing or empty weixin value ends the request with BAD_REQUEST and a message asking
        // the user to log out and log in again. When a binding exists, the success result carries
        // null data.
        if(StringUtils.isEmpty(userInfoDTO.getWeixin())){
            return ResultUtil.genFailedResult(RespCode.BAD_REQUEST,"您未绑定微信,请退出账号后重新登录");
        }
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * userId is bound but never read, and the reply carries null data instead of a list.
     */
    @ApiOperation(value = "2-07-2 查看用户分享的vip页面的用户微信好友列表",notes = "用于查看用户微信好友查看用户分享VIP页面")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @GetMapping(value = "/invite/record")
    public Json<List<WechatUserInfoDTO>> inviteFriendRecord(Long userId){
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * Spring binds the request parameters into RecordWechatParam, but nothing reads them. The
     * reply is always the fixed message 添加成功.
     */
    @ApiOperation(value = "2-07-3 记录用户查看记录",notes = "记录用户微信好友查看用户分享vip的页面信息")
    @PostMapping(value = "/record")
    public Json recordUser(RecordWechatParam recordWechatParam){
        return ResultUtil.genSuccessMsg("添加成功");
    }

    /**
     * Returns a success result with null data, so no QR code or WeChat ID reaches the client.
     */
    @ApiOperation(value = "2-07-4 获取客服信息",notes = "返回客服二维码地址和微信号")
    @GetMapping(value = "/customer/service")
    public Json<CustomerServiceDTO> customerService(){
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * The four WeChat parameters are accepted but not stored. The client gets a newly constructed
     * WechatVipInfoDTO, not null.
     */
    @ApiOperation(value = "2-07-5 预领取vip",notes = "记录用户领取vip卡但是不激活，领取vip卡时调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode",value = "地区编码",dataType = "String",required = true),
            @ApiImplicitParam(name = "unionId",value = "用户微信ID",dataType = "String",required = true),
            @ApiImplicitParam(name = "wechatName",value = "用户微信昵称",dataType = "String",required = true),
            @ApiImplicitParam(name = "wechatImg",value = "用户微信头像",dataType = "String",required = true)
    })
    @PostMapping(value = "/receive")
    public Json<WechatVipInfoDTO> advanceReceiveVip(String unionId, String areaCode, String wechatName, String wechatImg){
        return ResultUtil.genSuccessResult(new WechatVipInfoDTO());
    }

    /**
     * userId is ignored, and nothing is updated before the null success result.
     */
    @ApiOperation(value = "2-07-6 更新用户VIP引导标记",notes = "引导用户查看vip获取流程后更新用户不再显示引导页时调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @PostMapping(value = "/guide")
    public Json updateGuide(Long userId){
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * This overload and the next share the name viewUserVip. Java separates them by parameter
     * types, (String, Long) here and (String, String) below, and Spring separates them by path,
     * /view/userId versus /view/unionId. Renaming one needs no change to the other.
     */
    @ApiOperation(value = "2-07-7 通过用户id查看vip信息",notes = "用户进入app内获取对应vip信息时调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode",value = "地区编码",dataType = "String",required = true),
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @GetMapping(value = "/view/userId")
    public Json<UserVipInfoDTO> viewUserVip(String areaCode,Long userId){
        // Unlike the unionId variant, this one returns a newly constructed UserVipInfoDTO.
        return ResultUtil.genSuccessResult(new UserVipInfoDTO());
    }

    @ApiOperation(value = "2-07-8 通过微信uid查看VIP信息",notes = "微信授权登陆时获取用户vip信息，h5微信端调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode",value = "地区编码",dataType = "String",required = true),
            @ApiImplicitParam(name = "unionId",value = "用户微信ID",dataType = "String",required = true)
    })
    @GetMapping(value = "/view/unionId")
    public Json<WechatVipInfoDTO> viewUserVip(String unionId,String areaCode){
        // Returns null data for any unionId and areaCode.
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * Takes no parameters and returns null data in place of the nickname list.
     */
    @ApiOperation(value = "2-07-9 查看vip已激活的轮播信息",notes = "只返回用户昵称列表，用于查看用户vip分享页面时调用")
    @GetMapping(value = "/view/rank")
    public Json<List<WechatUserInfoDTO>> viewVipSuccessRank(){
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * Mapped as POST, and userId is not read before the null success result.
     */
    @ApiOperation(value = "2-07-10 更新用户不再提示显示浮层",notes = "用于app首页是否显示用户激活vip卡显示的浮层")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @PostMapping(value = "/view/layer")
    public Json<Message> viewUserLayer(Long userId){
        return ResultUtil.genSuccessResult(null);
    }

    /**
     * Returns null data for every userId.
     */
    @ApiOperation(value = "2-07-11 获取用户邀请成功的所有好友列表",notes = "用于显示用户邀请好友列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户ID",dataType = "long",required = true)
    })
    @GetMapping(value = "/invite/success/all")
    public Json<List<WechatUserInfoDTO>> getWechatUserList(Long userId){
        return ResultUtil.genSuccessResult(null);
    }

}
