/*
 * Admin endpoints for the prohibited-word list: a paged read, a save-or-edit whose body is
 * validated with @Validated, and a delete by id. Each forwards to
 * AdminProhibitedWordManageService, which resolves from this same package because no import names
 * it. The field is filled both by @Autowired field injection and by the constructor, and both
 * assign the same Spring bean.
 */
package com.zennerix.localnews.news.manage;

import com.zennerix.localnews.news.model.dto.manage.ProhibitedWordDTO;
import com.zennerix.localnews.news.model.param.manage.ProhibitedWordSaveOrEditParam;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.dto.IPageModel;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-09 [管理]运营后台蛋蛋佳违禁词相关接口")
@RestController
@RequestMapping("manage/news/prohibitedWord")
public class AdminProhibitedWordController {

    @Autowired
    AdminProhibitedWordManageService adminProhibitedWordManageService;

    @GetMapping("getPageList")
    @ApiOperation(value = "9-09-1 获取敏感词分页列表", notes = "根据请求参数添加一个域名")
    public ResponseJson<IPageModel<ProhibitedWordDTO>> getPageList(PageParam pageParam) {
        // Page number and size come only from the PageParam bound from the query string; the
        // handler adds no defaults.
        return ResponseJson.ok(adminProhibitedWordManageService.getPageList(pageParam));
    }

    @PostMapping("saveOrEdit")
    @ApiOperation(value = "9-09-2 新增或修改敏感词", notes = "新增或修改敏感词")
    public ResponseJson<Boolean> saveOrEdit(@RequestBody @Validated ProhibitedWordSaveOrEditParam param) {
        // The Boolean from the service is returned as the OK payload, so a false result still
        // arrives with a success status.
        return ResponseJson.ok(adminProhibitedWordManageService.saveOrEdit(param));
    }

    @GetMapping("delete")
    @ApiOperation(value = "9-09-3 敏感词删除", notes = "敏感词删除")
    public ResponseJson<Boolean> delete(@RequestParam("id") Long id) {
        // Delete reports its outcome through a Message rather than an exception. On success the
        // caller gets a plain true; otherwise the response is built from the Message, so whatever
        // status it carries is passed on.
        Message message = adminProhibitedWordManageService.delete(id);
        if (message.isSuccess()) {
            return ResponseJson.ok(true);
        }
        return ResponseJson.build(message);
    }

    public AdminProhibitedWordController(AdminProhibitedWordManageService adminProhibitedWordManageService) {
        this.adminProhibitedWordManageService = adminProhibitedWordManageService;
    }
}
