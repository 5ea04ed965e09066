/*
 * Exposes admin HTTP endpoints for VIP card handling: paging card-opening orders, submitting
 * refunds, activating VIP status by phone number singly or from an uploaded Excel sheet, binding
 * relations from an Excel sheet, and saving or listing phone numbers held for later activation.
 * Each handler does little itself and hands work to one injected service. The two Excel handlers
 * fetch a parser bean from the Spring context on every request, map header captions to entity
 * fields, parse the upload stream and pass the rows on to UserVipIntegrationService. No mutable
 * state is kept in the controller beyond the injected services.
 */
package com.zennerix.localnews.admin.controller.security;

import com.zennerix.component.office.excel.parse.impl.SimpleExcelParser;
import com.zennerix.component.office.excel.parse.setting.ParseHeader;
import com.zennerix.component.office.excel.parse.setting.ParseSetting;
import com.zennerix.localnews.admin.dto.BatchActiveDTO;
import com.zennerix.localnews.admin.dto.ImportResultDTO;
import com.zennerix.localnews.admin.dto.OrderInfoDTO;
import com.zennerix.localnews.admin.facade.PaymentOrderFacadeService;
import com.zennerix.localnews.admin.integration.UserVipIntegrationService;
import com.zennerix.localnews.admin.param.OfflineBindRelationParam;
import com.zennerix.localnews.admin.param.PayRefundParam;
import com.zennerix.localnews.admin.param.UserActivationCardParam;
import com.zennerix.localnews.admin.param.UserRefundOrderParam;
import com.zennerix.localnews.admin.param.security.MuanalActiveVipParam;
import com.zennerix.localnews.admin.service.security.AdminUserService;
import com.zennerix.localnews.admin.service.security.VipCardService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * VIP卡管理
 *
 */
@Api(tags = "9-02 [管理]VIP卡开卡相关管理功能", description = "包含用户开卡情况，运营手工开卡等功能")
@RequestMapping("api/admin/activationCard")
@RestController
public class VipCardController {

    private static final Logger log = LoggerFactory.getLogger(VipCardController.class);

    @Resource
    private AdminUserService adminUserService;
    @Resource
    private PaymentOrderFacadeService paymentOrderFacadeService;
    @Resource
    private UserVipIntegrationService userVipIntegrationService;
    @Resource
    private VipCardService vipCardService;

    @ApiOperation("9-02-1 开卡管理分页列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "phone", value = "手机号码", paramType = "string"),
            @ApiImplicitParam(name = "activationStatus", value = "激活状态:0未激活 1：已激活", paramType = "int", allowableValues = "0,1"),
            @ApiImplicitParam(name = "payStatus", value = "支付状态1:待付款 2：取消付款 3：付款成功 4：付款失败 5：付款超时", paramType = "int", allowableValues = "1,2,3,4,5")
    })
    @GetMapping("list")
    public ResponseJson<PageWarper<OrderInfoDTO>> queryPage(@ApiIgnore UserActivationCardParam userActivationCardParam) {
        return ResponseJson.ok(this.adminUserService.getOpenCardPageList(userActivationCardParam));
    }

    @ApiOperation(value = "9-02-2 申请退款", notes = "如果用户开卡为自费开发，允许进行退款操作")
    @PostMapping("refund")
    public ResponseJson<Boolean> refundOrder(@RequestBody UserRefundOrderParam userRefundOrderParam) {
        // The incoming request type is not passed on directly; the refund facade takes a
        // PayRefundParam, so a new one is built here.
        PayRefundParam payRefundParam = new PayRefundParam();
        // Spring BeanUtils copies only readable-to-writable properties whose names and types
        // match, so any field of the request without a counterpart in PayRefundParam is dropped.
        BeanUtils.copyProperties(userRefundOrderParam, payRefundParam);
        // Only the success flag of the refund result reaches the caller, so a rejected refund
        // still comes back as an ok response carrying false.
        return ResponseJson.ok(this.paymentOrderFacadeService.submitRefund(payRefundParam).getResult().isSuccess());
    }

    @ApiOperation(value = "9-02-3 批量激活用户VIP", notes = "用于批量激活用户VIP资格信息")
    @ApiImplicitParam(name = "excelFile", value = "导入的Excel文件")
    @RequestMapping(value = "batch/active", method = RequestMethod.POST)
    public ResponseJson<List<ImportResultDTO>> batchActive(@RequestParam("excelFile") MultipartFile excelFile) {
        if (null == excelFile) {
            return ResponseJson.badReqeuset("请求参数未发现参数名为[excelFile]的文件流").build();
        }
        // The parser is looked up from the Spring context on each call rather than injected, and
        // the raw class lookup is assigned to the typed variable unchecked.
        SimpleExcelParser<MuanalActiveVipParam> parser = SpringContextHolder.getBean(SimpleExcelParser.class);
        // Header mode makes the parser match columns by the caption text in the header row, so the
        // captions added below must equal the sheet's headings exactly.
        ParseSetting setting = new ParseSetting().setEntityClasz(MuanalActiveVipParam.class)
                .setHeaderModel(true);
        setting.addHead(new ParseHeader("用户名", "realName"));
        setting.addHead(new ParseHeader("手机号码", "phoneNo"));

        try {
            List<ImportResultDTO> responseRes = Lists.newArrayList();
            // Any IOException from opening the upload stream or parsing it leaves this block and
            // falls through to the bad-request response at the end of the method.
            List<MuanalActiveVipParam> result = parser.parse(excelFile.getInputStream(), setting);
            for (MuanalActiveVipParam param : result) {
                // Rows with a blank phone number are skipped silently and produce no entry in the
                // returned list.
                if (StringUtils.isBlank(param.getPhoneNo())){
                    continue;
                }

                ImportResultDTO importResultDTO = userVipIntegrationService.manualActiveVip(param.getPhoneNo());
                // Only failed activations are reported; a successful activation or a null result
                // adds nothing, so an empty list means no row failed.
                if (null != importResultDTO && !importResultDTO.getSuccess()){
                    responseRes.add(importResultDTO);
                }
            }
            // For example, a sheet of three rows where one phone is blank and one activation fails
            // returns a list holding just that one failure.
            return ResponseJson.ok(responseRes);
        } catch (IOException e){
            // The exception is logged rather than rethrown, so the client sees only the generic
            // unreadable-file message.
            log.error(e.getMessage(), e);
        }
        return ResponseJson.badReqeuset("上传的文件无法读取，请确认格式是否正确").build();
    }

    @ApiOperation(value = "9-02-4 批量创建师徒关联关系", notes = "用于批量绑定渠道BD与商户的上下级关系")
    @ApiImplicitParam(name = "excelFile", value = "导入的Excel文件")
    @RequestMapping(value = "batch/relation", method = RequestMethod.POST)
    public ResponseJson<List<ImportResultDTO>> batchRelation(@RequestParam("excelFile") MultipartFile excelFile){
        if (null == excelFile) {
            return ResponseJson.badReqeuset("请求参数未发现参数名为[excelFile]的文件流").build();
        }
        SimpleExcelParser<OfflineBindRelationParam> parser = SpringContextHolder.getBean(SimpleExcelParser.class);
        ParseSetting setting = new ParseSetting().setEntityClasz(OfflineBindRelationParam.class)
                .setHeaderModel(true);
        // Three columns are mapped here, matched by caption as in batch activation; rows go to
        // batchBind without the blank-phone filter that batch activation applies.
        setting.addHead(new ParseHeader("卡号", "cardNo"));
        setting.addHead(new ParseHeader("激活码", "activeCode"));
        setting.addHead(new ParseHeader("手机号码", "phoneNo"));

        try {
            List<OfflineBindRelationParam> result = parser.parse(excelFile.getInputStream(), setting);
            // Whatever list batchBind returns is sent back unchanged; unlike batch activation, no
            // filtering happens in this controller.
            return ResponseJson.ok(userVipIntegrationService.batchBind(result));
        } catch (IOException e){
            log.error(e.getMessage(), e);
        }
        return ResponseJson.badReqeuset("上传的文件无法读取，请确认格式是否正确").build();
    }

    @ApiOperation(value = "9-02-5 手机号激活用户VIP", notes = "手机号激活用户VIP资格信息")
    @ApiImplicitParam(name = "phone", value = "phone")
    @GetMapping("phone/active")
    public ResponseJson<ImportResultDTO> phoneActive(@RequestParam(value = "phone") String phone) {
        // The service result is wrapped as returned, so a failed activation still arrives as an ok
        // response whose body carries the failure.
        return ResponseJson.ok(userVipIntegrationService.manualActiveVip(phone));
    }

    @ApiOperation(value = "9-02-6 根据手机号批量激活", notes = "如果手机号不存在则保存，定时刷新激活")
    @ApiImplicitParam(name = "phones", value = "多个手机号根据换行符分割")
    @GetMapping("phone/saveAndActive")
    public ResponseJson batchSavePhoneActive(String phones) {
        // The raw phones string goes to the service unsplit; splitting it into numbers and any
        // later activation happen in VipCardService.
        vipCardService.batchSavePhoneActive(phones);
        return ResponseJson.ok().build();
    }

    @ApiOperation(value = "9-02-7 查询缓存中的所有手机号", notes = "没有做分页，一次性全部返回的")
    @GetMapping("phone/listAllPhones")
    public ResponseJson<List<BatchActiveDTO>> listAllPhones() {
        // The whole list comes back in one response with no paging, so its size grows with the
        // number of saved phones.
        return ResponseJson.ok(vipCardService.listAllPhones());
    }

}
