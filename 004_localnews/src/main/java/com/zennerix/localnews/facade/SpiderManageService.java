/*
 * Feign client for "manager-service" that triggers a manual crawl of a content page and manages
 * bound WeChat official accounts. Adding and querying accounts share the path /wechat/account and
 * are told apart only by POST versus GET. The query requires all four parameters: account,
 * regionCode, pageNum and pageSize. Deletion is a POST carrying the id as a query parameter and
 * returns a Boolean. Responses come wrapped in ContentDTO, Message or PageWarper, depending on the
 * call.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.SpiderManageFallbackFactory;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Unlike most clients in this package, the paths here start with a slash and primary keeps its
 * default; failures go to SpiderManageFallbackFactory.
 */
@FeignClient(value = "manager-service", fallbackFactory = SpiderManageFallbackFactory.class)
public interface SpiderManageService {

    /**
     * 手动指定内容页抓取
     *
     * @param adminCrawlingParam
     * @return
     */
    @PostMapping("/spider/pageDownload")
    ResponseEntity<ContentDTO> pageDownload(@RequestBody AdminCrawlingParam adminCrawlingParam);

    /**
     * 公众号绑定
     */
    @RequestMapping(value = "/wechat/account", method = RequestMethod.POST)
    ResponseEntity<Message> addAccountByName(@RequestBody AdminAccountAddParam adminAccountAddParam);

    /**
     * 公众号查询
     *
     * @param account
     * @param regionCode
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GetMapping("/wechat/account")
    ResponseEntity<PageWarper<AdminAccountQueryDto>> queryAccountByName(@RequestParam("account") String account,
                                                                        @RequestParam("regionCode") String regionCode,
                                                                        @RequestParam("pageNum") Integer pageNum,
                                                                        @RequestParam("pageSize") Integer pageSize);

    /**
     * 公众号删除
     *
     * @param id
     * @return
     */
    @PostMapping("/wechat/deleteAccount")
    ResponseEntity<Boolean> deleteById(@RequestParam("id") Long id);

}
