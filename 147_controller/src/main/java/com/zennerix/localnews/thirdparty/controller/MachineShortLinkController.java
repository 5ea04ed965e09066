/*
 * Backs the machine QR-code short links under /m. One endpoint asks ShortLinkService for a
 * machine's short link. The other resolves a scanned short key back to a machine id through Redis,
 * increments that machine's scan counter and redirects the client to the download page. Redis is
 * only read here for the short-key mapping, so that mapping must already exist before a scan can
 * resolve.
 */
package com.zennerix.localnews.thirdparty.controller;

import com.zennerix.localnews.base.service.BaseUrlFacadeService;
import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.common.config.BizConfigProperties;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-05 机器二维码短链接", description = "获取机器二维码相关操作")
@RestController
@RequestMapping("m")
public class MachineShortLinkController extends BaseController {

    private ShortLinkService shortLinkService;

    private RedisStringAdapter redisStringAdapter;

    private BizConfigProperties bizConfigProperties;

    private BaseUrlFacadeService baseUrlFacadeService;


    @GetMapping("get")
    @ApiOperation(value = "3-05-1 获取机器上二维码的短链接", notes = "根据机器唯一标识码获取对应的短链接")
    @ApiImplicitParam(name = "machineId", value = "机器id", required = true)
    public String getShortLink(@RequestParam String machineId) {
        // The string is returned as the raw response body, without a Json envelope.
        return shortLinkService.getMachineShortLink(machineId);
    }

    @ApiOperation(value = "3-05-2 获取短链接跳转地址并转发", notes = "记录机器扫描下载的次数")
    @ApiImplicitParam(name = "key", value = "短链接", required = true)
    @GetMapping("/{key}")
    public void getUrl(@PathVariable String key, HttpServletResponse resp) throws IOException {
        // The key generator is copied before setKey so the shared RedisConfig template is left
        // unchanged; for example, key "abc" gives a generator for that one short link only.
        KeyGenerator shortKey = RedisConfig.MACHINE_SHORT_URL_KEY.copy().setKey(key);
        String machineId = redisStringAdapter.get(shortKey, String.class);

        // The counter is kept per machine id, and increment returns the value after adding one, so
        // the first scan of a machine logs 1 and the second logs 2.
        long val = redisStringAdapter.increment(RedisConfig.MACHINE_SCAN_COUNT.copy().setKey(machineId));
        logger.info("扫描下载次数：" + val);
        // The redirect target is fixed: download.html under the content-view base URL, whichever
        // machine was scanned.
        resp.sendRedirect(baseUrlFacadeService.getContentViewSceneBaseUrl() + "/download.html");
    }

    public MachineShortLinkController(ShortLinkService shortLinkService, RedisStringAdapter redisStringAdapter, BizConfigProperties bizConfigProperties, BaseUrlFacadeService baseUrlFacadeService){
        this.shortLinkService = shortLinkService;
        this.redisStringAdapter = redisStringAdapter;
        this.bizConfigProperties = bizConfigProperties;
        this.baseUrlFacadeService = baseUrlFacadeService;
    }

}
