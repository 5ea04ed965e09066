/*
 * Serves offline promotion codes: the admin downloads a generated code archive, lists code
 * templates, looks up a user and binds a code to that user. The download handler gets the archive
 * bytes from OfflinePushCodeService and streams them to the response as a timestamp-named zip
 * attachment. It then removes the temporary directory named in BizConfigProperties. The binding
 * handler checks that the user exists before binding; the remaining handlers forward to the
 * service and wrap its result.
 */
package com.zennerix.localnews.admin.controller.activity;

import com.zennerix.localnews.admin.common.BizConfigProperties;
import com.zennerix.localnews.admin.dto.CodeTemplate;
import com.zennerix.localnews.admin.param.PushCodeParam;
import com.zennerix.localnews.admin.service.activity.OfflinePushCodeService;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 线下推广
 **/

@Api(tags = "1-43 [管理]线下地推码生成", description = "线下推广生成对应地区的二维码")
@RestController
@RequestMapping("api/admin/push/code")
@RefreshScope
public class OfflinePushCodeController {

    private static final Logger log = LoggerFactory.getLogger(OfflinePushCodeController.class);

    @Autowired
    private OfflinePushCodeService offlinePushCodeService;

    /**
     * Supplies the temporary directory path; because the controller is in refresh scope, the bean
     * is rebuilt after a configuration refresh.
     */
    @Autowired
    private BizConfigProperties bizConfigProperties;

    @ApiOperation(value = "1-43-01 生成线下地推码", notes = "根据模板类型生成对应的线下地推码")
    @GetMapping
    public void generatePushCode(PushCodeParam pushCodeParam, HttpServletResponse response) {
        // Generation finishes before any header is written, so the whole archive is already held
        // in memory as a byte array.
        byte[] data = offlinePushCodeService.generatePushCode(pushCodeParam);
        try {
            // The formatter comes from a thread-local, so concurrent requests never share one
            // formatter instance.
            String zipName = DateUtils.DATE_TIME_SECOND_FORMAT_THREAD_LOCAL.get().format(
                    new Date()) + ".zip";
            response.setContentType("application/octet-stream;charset=utf-8");
            // The name's GB2312 bytes are reinterpreted as ISO-8859-1 characters, so each byte
            // travels unchanged through the header, which is carried as ISO-8859-1.
            response.setHeader("Content-Disposition", "attachment; filename=" +
                    new String(zipName.getBytes("GB2312"), "ISO-8859-1"));
            OutputStream outputStream = response.getOutputStream();
            InputStream inputStream = new ByteArrayInputStream(data);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte archive goes out as
            // 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            // The temporary directory is removed only after the stream is flushed and closed; if
            // writing throws first, the catch below logs the error and the directory stays in
            // place.
            outputStream.flush();
            outputStream.close();
            // 删除临时文件夹
            deleteTempDir();
        } catch (IOException e) {
            // An IOException from writing or from removing the directory is logged and swallowed,
            // so the client receives only the bytes already sent.
            log.error("zip包输出到客户端异常:", e);
        }
    }

    @ApiOperation(value = "1-43-02 获取线下地推码模板", notes = "返回模板列表")
    @GetMapping("/template")
    public Json<List<CodeTemplate>> getCodeTemplate() {
        return ResultUtil.genSuccessResult(offlinePushCodeService.getCodeTemplates());
    }

    @ApiOperation(value = "1-43-03 绑定线下推广码", notes = "用户绑定线下推广码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "remark", value = "备注"),
            @ApiImplicitParam(name = "code", value = "推广码", required = true),
            @ApiImplicitParam(name = "association", value = "0: 否 1：是", required = true)
    })
    @PostMapping("/bind")
    public Json<Boolean> bindPushCode(@RequestParam("userId")Long userId, @RequestParam("code")Long code,
                                      @RequestParam("association")Byte association, @RequestParam(value = "remark", required = false)String remark) {
        // Existence is checked first, so an unknown user gets a failure response and no bind is
        // attempted.
        if (!offlinePushCodeService.userIsExist(userId)) {
            return ResultUtil.genFailedResult("用户不存在");
        }
        Message message = offlinePushCodeService.bindPushCode(userId, association, remark, code);
        // A bind that the service reports as unsuccessful still returns a success response, with
        // false as its data.
        return ResultUtil.genSuccessResult(message.isSuccess());
    }

    @ApiOperation(value = "1-43-04 查看用户是否存在", notes = "绑定地推码的时候判断用户是否存在")
    @GetMapping("/exist")
    public Json<String> userIsExist(Long userId) {
        // Returns the user's nickname rather than a boolean; how an unknown user shows up depends
        // on the service.
        return ResultUtil.genSuccessResult(offlinePushCodeService.getUserNickname(userId));
    }

    /**
     * 删除临时文件夹
     */
    private void deleteTempDir () throws IOException {
        // The path is read from configuration on each call, and FileUtils.deleteDirectory removes
        // the directory together with everything inside it.
        File dirFile = new File(bizConfigProperties.getTempDir());
        FileUtils.deleteDirectory(dirFile);
    }
}
