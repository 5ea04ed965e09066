/*
 * Internal endpoints that pass requests straight to WechatService: one reports whether a text
 * contains sensitive words, the other returns an official-account appId for a type. Both return
 * the service result with HTTP 200 and add no checks of their own.
 */
package com.zennerix.localnews.thirdparty.controller.facade;

import com.zennerix.localnews.thirdparty.service.WechatService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "3-100 [内部接口] 调用微信敏感词库")
@RestController
@RequestMapping("facade/wechat")
public class WechatFacadeController {

    private static final Logger log = LoggerFactory.getLogger(WechatFacadeController.class);

    private final WechatService wechatService;

    @Autowired
    public WechatFacadeController(WechatService wechatService) {
        this.wechatService = wechatService;
    }


    @ApiOperation(value = "3-100-1 查看内容是否包含敏感词", notes = "true包含, false不含")
    @GetMapping("/hasSensitiveWord")
    public ResponseEntity<Boolean> getWechatAccessToken(@RequestParam("content") String content) {
        // The service's Boolean becomes the body; per the operation note, true means the content
        // contains a sensitive word.
        return new ResponseEntity<>(wechatService.hasSensitiveWord(content), HttpStatus.OK);
    }
    @ApiOperation(value = "3-100-2 根据类型获取公众号appId", notes = "根据类型获取公众号appId", nickname = "张三")
    @GetMapping("/getOfficialAccountAppId")
    public ResponseEntity<String> getOfficialAccountAppId(@RequestParam("type") String type){
        // The type string is passed through unchanged, and whatever the service returns, including
        // null, becomes the 200 body.
        String officialAccountAppId = wechatService.getOfficialAccountAppId(type);
        return ResponseEntity.ok(officialAccountAppId);
    }
}
