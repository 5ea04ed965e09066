/*
 * Public endpoint that shortens a long URL and accepts either GET or POST under
 * "{version}/base/shortLink/public". The handler picks a ShortLinkTypeEnum from the optional type
 * text, asks ShortLinkService for the short URL, and returns it inside a ShortLinkMeta wrapped by
 * ResultUtil.
 */
package com.zennerix.localnews.base.controller;

import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.common.constant.ShortLinkTypeEnum;
import com.zennerix.localnews.common.dto.ShortLinkMeta;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.annotations.ApiVersion;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-09 短链接接口", description = "短链接转换与跳转")
@RestController
@RequestMapping("{version}/base/shortLink/public")
public class ShortLinkNewController {

    private final ShortLinkService shortLinkService;

    public ShortLinkNewController(ShortLinkService shortLinkService) {
        this.shortLinkService = shortLinkService;
    }

    @ApiOperation("1-09-1 [v1]长链接生成短链接 新增短链类型")
    @RequestMapping(value = "generateShortUrlByType", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiVersion(1)
    public Json<ShortLinkMeta> generateShortUrlByType(String url, String shortLinkType) {
        ShortLinkMeta meta = new ShortLinkMeta();
        // A null, empty or whitespace-only type falls back to T. Any other text must match a
        // constant name exactly and case-sensitively, so "t" or an unknown name throws
        // IllegalArgumentException before the service is called.
        meta.setSortUrl(shortLinkService.generateShortUrl(url,
                StringUtils.isBlank(shortLinkType) ? ShortLinkTypeEnum.T : ShortLinkTypeEnum.valueOf(shortLinkType)));
        return ResultUtil.genSuccessResult(meta);
    }
}
