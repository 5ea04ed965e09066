/*
 * Internal long-to-short URL conversion under "facade/shortLink/generate". The handler calls the
 * one-argument generateShortUrl, so callers cannot choose a link type here, unlike the public
 * controller. The result is returned inside a ShortLinkMeta in a 200 ResponseEntity.
 */
package com.zennerix.localnews.base.facade.controller;

import com.zennerix.localnews.base.service.ShortLinkService;
import com.zennerix.localnews.common.dto.ShortLinkMeta;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-104 [内部接口]短链相关接口")
@RequestMapping("facade/shortLink")
@RestController
public class ShortLinkFacadeController {

    private final ShortLinkService shortLinkService;

    public ShortLinkFacadeController(ShortLinkService shortLinkService) {
        this.shortLinkService = shortLinkService;
    }

    @ApiOperation(value = "1-104-01 长链转短链",
        notes = "")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "url", value = "长链接", required = true),
    })
    @GetMapping("generate")
    public ResponseEntity<ShortLinkMeta> generateShortUrl(@RequestParam("url") String url) {
        ShortLinkMeta meta = new ShortLinkMeta();
        // Only the short URL field of the meta object is set; any other fields stay at their
        // defaults.
        meta.setSortUrl(shortLinkService.generateShortUrl(url));
        return ResponseEntity.ok(meta);
    }
}
