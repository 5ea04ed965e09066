/*
 * Serves two version-1 endpoints under the same {version}/merchant/activity base path as the
 * share-advert controller. A POST validates a JSON body and hands it to the service to save. A GET
 * binds query parameters and returns one page of matched phone numbers as strings. Both methods
 * delegate entirely to the service and wrap its return value in ResponseJson.ok.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.param.activity.UnicomMatchPhoneParam;
import com.zennerix.localnews.merchant.param.activity.UnicomParam;
import com.zennerix.localnews.merchant.service.activity.UnicomService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "11-80 大王卡活动接口")
@RestController
@RequestMapping("{version}/merchant/activity")
public class MerchantActivityUnicomController {

    @Autowired
    UnicomService unicomService;

    /**
     * The body is checked against UnicomParam's constraints before the method runs. A failure ends
     * the request before saveUnicomUserInfo is called.
     */
    @PostMapping("/unicom/collect")
    @ApiOperation(value = "11-80-1 [v1]采集联通大王卡活动用户信息",
            notes = "采集联通大王卡活动用户信息")
    @ApiVersion(1)
    public ResponseJson<Message> collectUnicomUserInfo(@Valid @RequestBody UnicomParam unicomParam) {
        return ResponseJson.ok(unicomService.saveUnicomUserInfo(unicomParam));
    }

    @GetMapping("/unicom/phoneMatchList")
    @ApiOperation(value = "11-80-2 [v1]模糊匹配后的号码列表",
            notes = "模糊匹配后的号码列表")
    @ApiVersion(1)
    public ResponseJson<PageWarper<String>> phoneNumbMatch(UnicomMatchPhoneParam unicomMatchPhoneParam) {
        return ResponseJson.ok(unicomService.getPhoneList(unicomMatchPhoneParam));
    }

}
