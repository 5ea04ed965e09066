/*
 * Handles back-office management of hot-article posts under api/admin/post/share: paged querying,
 * changing the award validity period, and changing display order. Each handler forwards its
 * parameter object to ShareCashPostService. The query result goes through ResponseJson.ok, and the
 * two update results go through ResponseJson.build.
 */
package com.zennerix.localnews.news.manage.controller.forum;

import com.zennerix.localnews.news.hotpost.ShareCashPostService;
import com.zennerix.localnews.news.model.dto.hotpost.ShareCashPostItemDTO;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostAwardParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostOrderParam;
import com.zennerix.localnews.news.model.param.hotpost.ShareCashPostPageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-44 [管理]热文帖子管理", description = "热文帖子管理")
@RestController
@RequestMapping("api/admin/post/share")
public class ShareCashPostController {


    /**
     * Set once by the constructor, which is the class's only constructor and so serves as Spring's
     * injection point.
     */
    private ShareCashPostService shareCashPostService;

    @ApiOperation("1-44-01 分页获取热文帖子列表")
    @GetMapping("query")
    public ResponseJson<PageWarper<ShareCashPostItemDTO>> query(ShareCashPostPageParam param) {
        // Paging parameters are bound from the query string and passed through unchecked.
        return ResponseJson.ok(shareCashPostService.queryByPage(param));
    }


    @ApiOperation("1-44-02 修改奖励有效期")
    @PostMapping("change/date")
    public ResponseJson changeAwardDate(@RequestBody ShareCashPostAwardParam param) {
        // Both change endpoints read a JSON body. They pass the service's return value to
        // ResponseJson.build, which produces the reply.
        return ResponseJson.build(shareCashPostService.changeAwardTime(param));
    }

    @ApiOperation("1-44-03 修改热文显示排序")
    @PostMapping("change/order")
    public ResponseJson changeOrder(@RequestBody ShareCashPostOrderParam param) {
        // Ordering rules, such as the range or uniqueness of positions, are left to the service.
        return ResponseJson.build(shareCashPostService.changeOrder(param));
    }


    public ShareCashPostController(ShareCashPostService shareCashPostService) {
        this.shareCashPostService = shareCashPostService;
    }
}
