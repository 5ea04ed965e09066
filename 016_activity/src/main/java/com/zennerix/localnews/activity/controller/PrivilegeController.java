/*
 * Serves the promotional activity endpoints under /api/privileges. They list, recommend and show
 * activities, their winners and a user's invitees. They also let a user join an activity, register
 * a merchant after an SMS code check, and stream an activity's share image. Each handler binds
 * request parameters into a param object, hands it to one of the injected services and wraps the
 * result in Json. The controller keeps no state beyond those services, so endpoints can be called
 * in any order. The participate and image endpoints each reload the activity detail before
 * deciding what to do.
 */
package com.zennerix.localnews.activity.controller;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.activity.common.constant.PrivilegeStatusEnum;
import com.zennerix.localnews.activity.dto.ParticipateResultDTO;
import com.zennerix.localnews.activity.dto.PrivilegeDTO;
import com.zennerix.localnews.activity.dto.PrivilegeListDTO;
import com.zennerix.localnews.activity.dto.PrivilegeOverviewDTO;
import com.zennerix.localnews.activity.dto.PrivilegeParticipantDTO;
import com.zennerix.localnews.activity.dto.WinnerDTO;
import com.zennerix.localnews.activity.param.MerchantParam;
import com.zennerix.localnews.activity.param.ParticipatePrivilegeParam;
import com.zennerix.localnews.activity.param.PrivilegeDetailParam;
import com.zennerix.localnews.activity.param.PrivilegeOverviewParam;
import com.zennerix.localnews.activity.param.PrivilegeParam;
import com.zennerix.localnews.activity.param.PrivilegeParticipantParam;
import com.zennerix.localnews.activity.param.PrivilegeRecommendParam;
import com.zennerix.localnews.activity.param.PrivilegeWinnerParam;
import com.zennerix.localnews.activity.service.MerchantService;
import com.zennerix.localnews.activity.service.PrivilegeParticipantService;
import com.zennerix.localnews.activity.service.PrivilegeService;
import com.zennerix.localnews.base.service.LocationFacadeService;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.facade.SmsSupplyFeignService;
import com.zennerix.localnews.mq.common.constant.SmsTemplateEnum;
import com.zennerix.newidea.component.enums.FileTypeEnum;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName PrivilegeController
 * @Description: 优惠活动的接口说明
 */
@Api(tags = "2-06 优惠活动相关接口", description = "包括活动的相关接口操作")
@RestController
@RequestMapping("/api/privileges")
public class PrivilegeController {

    /**
     * Used only for the merchant registration debug line and for errors while streaming the share
     * image.
     */
    private static final Logger log = LoggerFactory.getLogger(PrivilegeController.class);

    /**
     * Supplies activity lists, detail, winners and invitees; participate and the image endpoint
     * both call its getPrivilegeDetail first.
     */
    @Resource
    private PrivilegeService privilegeService;
    /**
     * Used only by participate, to store the join record once every check has passed.
     */
    @Resource
    private PrivilegeParticipantService privilegeParticipantService;
    @Resource
    private MerchantService merchantService;
    /**
     * Used only by newMerchant, to check the SMS code before anything else happens.
     */
    @Resource
    private SmsSupplyFeignService smsSupplyFeignService;
    /**
     * Used only by participate, to match the request's areaCode against the activity's area code
     * list.
     */
    @Resource
    private LocationFacadeService locationFacadeService;


    /**
     * May override the bound page number from the raw query parameters for one platform and
     * version pair, then passes the filter and basicParam to listPrivilege.
     */
    @ApiOperation(value = "2-06-1 获得优惠活动列表", notes = "如果该城市开通VIP,用户可以在VIP栏目可以看到该城市VIP所支持的店铺")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "longitude", value = "经度", required = false),
            @ApiImplicitParam(name = "latitude", value = "纬度", required = false),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = false, dataType = "long"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    @GetMapping
    public Json<PageWarper<PrivilegeListDTO>> listPrivileges(@Validated PrivilegeParam privilegeParam,
                                                             BasicParam basicParam,
                                                             HttpServletRequest request) {
        //根据平台和版本验证pageNum参数，
        if (2 == basicParam.getPlatform()
                && "2.3.0".equals(basicParam.getCurVer())) {
            //平台2的2.3.0版本中pageNum参数不生效，取第一个纯数字的参数名作为页码
            Map<String, String[]> paramMap = request.getParameterMap();
            if (paramMap != null) {
                // The iterator is raw, so each entry is cast back to the map entry type, and keys
                // are visited in the order getParameterMap returns them.
                Iterator iterator = paramMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) iterator.next();
                    // A key counts as a page number only if it is made of digits alone. For
                    // example, "?3&areaCode=x" sets pageNum to 3. If no such key exists, the bound
                    // pageNum stays as it was.
                    if (StringUtils.isNotBlank(entry.getKey()) && NumberUtils.isDigits(entry.getKey())) {
                        // toInt falls back to 0 when the digits do not fit in an int, so a very
                        // long numeric key yields page 0.
                        int paramKey = NumberUtils.toInt(entry.getKey());
                        // The break keeps the first numeric key found; later ones are ignored.
                        privilegeParam.setPageNum(paramKey);
                        break;
                    }
                }
            }
        }
        return Json.build(privilegeService.listPrivilege(privilegeParam, basicParam));
    }

    @ApiOperation(value = "2-06-2 获得优惠活动详情", notes = "显示享受VIP折扣的店铺详情,其中包含店铺名、营业时间、地址、电话、折扣、详细内容等")
    @GetMapping("/detail")
    public Json<PrivilegeDTO> getPrivilegeById(@Validated PrivilegeDetailParam privilegeDetailParam) {
        // Returns BAD_REQUEST with a message when no detail comes back; otherwise the detail is
        // returned as is.
        PrivilegeDTO privilegeDTO = privilegeService.getPrivilegeDetail(privilegeDetailParam);
        if (privilegeDTO == null) {
            return Json.build(RespCode.BAD_REQUEST, "活动不存在");
        }
        return Json.build(privilegeDTO);
    }

    @ApiOperation(value = "2-06-3 获得活动抽奖结果名单", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "privilegeId", value = "活动id", dataType = "long", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", dataType = "long", required = false)
    })
    @GetMapping("/result")
    public Json<List<WinnerDTO>> getPrivilegeWinnersById(@Validated PrivilegeWinnerParam privilegeWinnerParam) {
        // Commodity codes are included for every platform except 3. The flag goes to
        // listWinnerByPrivilegeId along with userId, which may be null.
        boolean isDisplayCommodityCode = true;
        if (privilegeWinnerParam.getPlatform() == 3) {
            isDisplayCommodityCode = false;
        }
        return Json.build(privilegeService.listWinnerByPrivilegeId(privilegeWinnerParam.getPrivilegeId(), privilegeWinnerParam.getUserId(), isDisplayCommodityCode));
    }

    @ApiOperation(value = "2-06-4 参加活动", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "privilegeId", value = "活动id", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "inviteUserId", value = "邀请人用户ID", required = false),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    @TouTiaoAuth
    @PostMapping("/participate")
    public Json<ParticipateResultDTO> participate(@Validated ParticipatePrivilegeParam participatePrivilegeParam, HttpServletRequest httpServletRequest) {
        // The detail is loaded with the caller's userId, so its participated flag reflects this
        // user.
        PrivilegeDetailParam privilegeDetailParam = new PrivilegeDetailParam();
        privilegeDetailParam.setUserId(participatePrivilegeParam.getUserId());
        privilegeDetailParam.setId(participatePrivilegeParam.getPrivilegeId());
        PrivilegeDTO privilegeDTO = privilegeService.getPrivilegeDetail(privilegeDetailParam);
        if (privilegeDTO == null) {
            // Every rejection still carries a ParticipateResultDTO. Code 1 means the activity is
            // missing, has the wrong status, is a self-invite or is a repeat join. Code 2 means
            // the region does not match, code 3 means an unrecognised status, and 0 means success.
            return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("活动不存在");
        }
        // 根据活动状态判断能否参加
        PrivilegeStatusEnum statusEnum = PrivilegeStatusEnum.getEnumByStatus(privilegeDTO.getStatus());
        // Only PROCESSING can reach the save. Within it the checks run in order: self-invite,
        // already joined, region. The save happens only after all of them pass.
        switch (statusEnum) {
            case END:
                return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("活动已结束");
            case CANCEL:
                return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("活动已取消");
            case WAIT_TO_START:
                return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("活动未开始");
            case PROCESSING:
                // 用户不能被自己邀请进入
                if (participatePrivilegeParam.getUserId().equals(participatePrivilegeParam.getInviteUserId())) {
                    return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("不能邀请自己");
                }
                // 已经参加过
                if (privilegeDTO.getParticipated()) {
                    return Json.build(new ParticipateResultDTO(1)).setCode(RespCode.BAD_REQUEST).setErrorMsg("已经参加过");
                }
                // 不能跨地域参加活动
                if (participatePrivilegeParam.getPlatform() != 3
                        && !privilegeDTO.getGlobalFlag()
                        && !locationFacadeService.compareLocationCode(participatePrivilegeParam.getAreaCode(), privilegeDTO.getAreaCodeList())) {
                    return Json.build(new ParticipateResultDTO(2)).setCode(RespCode.BAD_REQUEST).setErrorMsg("不能跨地域参加活动");
                }

                // 获取ip
                String ip = WebUtils.getIpAddr(httpServletRequest);
                // 参加活动，保存参加信息
                privilegeParticipantService.saveParticipantPrivilege(participatePrivilegeParam.getUserId(), participatePrivilegeParam.getInviteUserId(), participatePrivilegeParam.getPrivilegeId(), ip);
                return Json.build(new ParticipateResultDTO(0));
            default:
                // Any status not listed above is answered with INTERNAL_SERVER_ERROR and result
                // code 3.
                return Json.build(new ParticipateResultDTO(3)).setCode(RespCode.INTERNAL_SERVER_ERROR).setErrorMsg("活动错误");
        }
    }

    @ApiOperation(value = "2-06-5 当前用户邀请的好友列表", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "privilegeId", value = "活动id", dataType = "long", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", dataType = "long", required = true)
    })
    @TouTiaoAuth
    @GetMapping("/invitees")
    public Json<PageWarper<PrivilegeParticipantDTO>> getInviteesByUserId(@Validated PrivilegeParticipantParam privilegeParticipantParam) {
        // Returns one page of participants invited by the given user within the given activity.
        PageWarper<PrivilegeParticipantDTO> privilegeParticipantDTOPageWarper = privilegeService.listPrivilegeParticipantByInvite(privilegeParticipantParam);
        return Json.build(privilegeParticipantDTOPageWarper);
    }

    @ApiOperation(value = "2-06-6 获得推荐活动列表", notes = "获取全国和分享用户(邀请人)所在地的活动，支持去掉分享的当前活动和用户已参加的活动")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "longitude", value = "经度", required = false),
            @ApiImplicitParam(name = "latitude", value = "纬度", required = false),
            @ApiImplicitParam(name = "privilegeId", value = "当前活动ID", required = false, dataType = "long"),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = false, dataType = "long"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = false)
    })
    @GetMapping("/recommend")
    public Json<PageWarper<PrivilegeListDTO>> listRecommendPrivileges(PrivilegeRecommendParam privilegeRecommendParam) {
        // The param is not marked @Validated, so every field is optional and is passed straight to
        // listRecommendPrivilege.
        return Json.build(privilegeService.listRecommendPrivilege(privilegeRecommendParam));
    }

    @ApiOperation(value = "2-06-7 商家报名", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "商家名字（公司名）", required = true),
            @ApiImplicitParam(name = "type", value = "商家类型", required = true),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true, dataType = "long"),
            @ApiImplicitParam(name = "contractor", value = "联系人姓名", required = true),
            @ApiImplicitParam(name = "code", value = "短信验证码", required = true),
            @ApiImplicitParam(name = "phone", value = "联系电话", required = true)
    })
    @PostMapping("/merchant")
    public Json newMerchant(@Validated MerchantParam merchantParam) {
        // The SMS code is checked first, against the NORMAL_V_CODE template. A wrong code is
        // rejected before any other parameter check or any save.
        boolean result = smsSupplyFeignService.verifySmsCode(merchantParam.getPhone(), merchantParam.getCode(), SmsTemplateEnum.NORMAL_V_CODE);
        if (!result) {
            return Json.build(RespCode.BAD_REQUEST, "验证码错误");
        }
        // The whole param is logged as JSON, and only after the code has passed.
        log.debug("商户报名传入参数:[{}]", JSONObject.toJSONString(merchantParam));
        // userId may be missing only when the platform is 3; every other platform needs it.
        if (merchantParam.getPlatform() != 3
                && merchantParam.getUserId() == null) {
            return Json.build(RespCode.BAD_REQUEST, "参数错误");
        }

        merchantService.saveMerchant(merchantParam);

        // On success the body holds only a fixed success string.
        return Json.build("成功");
    }

    @ApiOperation(value = "2-06-8 获取优惠活动图片的文件流", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "活动id", required = true, dataType = "long"),
            @ApiImplicitParam(name = "userId", value = "用户ID", required = false, dataType = "long")
    })
    @GetMapping("/detail/img")
    public void getPrivilegeImg(@RequestParam("id") Long id,
                                @RequestParam(name = "userId", required = false) Long userId,
                                HttpServletResponse response) throws IOException {

        // Both streams are declared outside the try so that the finally block can close whichever
        // ones were opened.
        BufferedInputStream dis = null;
        BufferedOutputStream fos = null;
        PrivilegeDetailParam privilegeDetailParam = new PrivilegeDetailParam();
        privilegeDetailParam.setUserId(userId);
        privilegeDetailParam.setId(id);
        PrivilegeDTO privilegeDTO = privilegeService.getPrivilegeDetail(privilegeDetailParam);
        // When the activity is missing, the method returns with nothing written to the response.
        if (privilegeDTO == null) {
            return;
        }
        //获取图片的url
        String urlString = privilegeDTO.getShareBgUrl();
        String fileName = urlString.substring(urlString.lastIndexOf('/') + 1);
        try {
            URL url = new URL(urlString);

            //重置响应流
            response.reset();

            String contentType = FileTypeEnum.getContentType(urlString.substring(urlString.lastIndexOf('.') + 1));

            //设置文件传输类型
            response.setContentType(contentType);
            //使用流形式传输文件
            response.setHeader("Content-disposition", "attachment; filename=" + new String(fileName.getBytes("utf-8"), "ISO8859-1"));
            //设置文件长度
            URLConnection connection = url.openConnection();
            // The length sent to the client is whatever the remote connection reports for the
            // image.
            response.setHeader("Content-Length", String.valueOf(connection.getContentLength()));

            dis = new BufferedInputStream(connection.getInputStream());
            fos = new BufferedOutputStream(response.getOutputStream());

            // Copies the image in 2048-byte chunks, writing only the bytes each read returned,
            // until read gives -1.
            byte[] buff = new byte[2048];
            int bytesRead;
            while (-1 != (bytesRead = dis.read(buff, 0, buff.length))) {
                fos.write(buff, 0, bytesRead);
            }
        } catch (Exception e) {
            // Failures are only logged. The client receives whatever headers and bytes were
            // already written, and no error response is sent.
            log.error(e.getMessage(), e);
        } finally {
            // Both streams are closed in finally; an IOException from close leaves the method
            // through its throws clause.
            if (dis != null) {
                dis.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    @ApiOperation(value = "2-06-9 获得某地区内的所有优惠活动", notes = "当用户在开通VIP时,会进入开通VIP页面，其中会显示该地区的所有优惠活动以吸引用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "longitude", value = "经度", required = false),
            @ApiImplicitParam(name = "latitude", value = "纬度", required = false),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    @GetMapping("/all")
    public Json<List<PrivilegeOverviewDTO>> listAllPrivileges(@Validated PrivilegeOverviewParam privilegeParam) {
        // Returns the overview list for the requested area straight from listAllPrivilege, with no
        // paging in this controller.
        return Json.build(privilegeService.listAllPrivilege(privilegeParam));
    }
}
