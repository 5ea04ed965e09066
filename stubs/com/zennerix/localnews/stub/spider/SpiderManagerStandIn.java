// Stand-in for the spider manager (manager-service), whose code is not in this project: serves the routes the
// program's SpiderManageService calls. The WeChat official accounts it crawls are rows of the program's database
// (table spider_wechat_account): added, listed and deleted for the news console. A page download would fetch a page
// from outside, which can't be reached: it fetches nothing and answers no content.
package com.zennerix.localnews.stub.spider;

import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.dto.ContentDTO;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.news.model.param.AdminCrawlingParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SpiderManagerStandIn {

    /** The area code of a nationwide account, which needs a channel. */
    private static final String NATIONWIDE = "0";

    private final JdbcTemplate jdbc;

    public SpiderManagerStandIn(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    @PostMapping("/spider/pageDownload")
    public ResponseEntity<ContentDTO> pageDownload(@RequestBody AdminCrawlingParam adminCrawlingParam) {
        return ResponseEntity.noContent().build();
    }

    /** Adds the account to the area; an account the area has already is refused unless forceUpdate. */
    @PostMapping("/wechat/account")
    public ResponseEntity<Message> addAccountByName(@RequestBody AdminAccountAddParam param) {
        if (StringUtils.isAnyBlank(param.getAccount(), param.getAreaCode())) {
            return ResponseEntity.ok(Message.build(false, "公众号和区域编码必填"));
        }
        if (NATIONWIDE.equals(param.getAreaCode()) && StringUtils.isBlank(param.getChannel())) {
            return ResponseEntity.ok(Message.build(false, "全国公众号须选择分类"));
        }
        List<Long> ids = jdbc.queryForList("SELECT id FROM spider_wechat_account WHERE account = ? AND area_code = ?", Long.class,
                param.getAccount(), param.getAreaCode());
        if (ids.isEmpty()) {
            jdbc.update("INSERT INTO spider_wechat_account (account, area_code, area_name, channel, create_time, modify_time)"
                    + " VALUES (?, ?, ?, ?, NOW(), NOW())", param.getAccount(), param.getAreaCode(), param.getAreaName(), param.getChannel());
            return ResponseEntity.ok(Message.build(true, "添加成功"));
        }
        if (!Boolean.TRUE.equals(param.getForceUpdate())) {
            return ResponseEntity.ok(Message.build(false, "该区域已有此公众号"));
        }
        jdbc.update("UPDATE spider_wechat_account SET area_name = ?, channel = ?, modify_time = NOW() WHERE id = ?",
                param.getAreaName(), param.getChannel(), ids.get(0));
        return ResponseEntity.ok(Message.build(true, "更新成功"));
    }

    /** Accounts whose name holds the text asked, of the area asked, newest first. */
    @GetMapping("/wechat/account")
    public ResponseEntity<PageWarper<AdminAccountQueryDto>> queryAccountByName(@RequestParam(value = "account", required = false) String account,
                                                                               @RequestParam(value = "regionCode", required = false) String regionCode,
                                                                               @RequestParam(value = "pageNum", defaultValue = "1") Integer pageNum,
                                                                               @RequestParam(value = "pageSize", defaultValue = "10") Integer pageSize) {
        String where = " WHERE (? IS NULL OR account LIKE CONCAT('%', ?, '%')) AND (? IS NULL OR area_code = ?)";
        String name = StringUtils.trimToNull(account);
        String area = StringUtils.trimToNull(regionCode);
        Long total = jdbc.queryForObject("SELECT COUNT(*) FROM spider_wechat_account" + where, Long.class, name, name, area, area);
        int page = Math.max(pageNum, 1);
        List<AdminAccountQueryDto> rows = jdbc.query("SELECT id, account, area_code FROM spider_wechat_account" + where
                + " ORDER BY id DESC LIMIT ?, ?", (rs, i) -> {
            AdminAccountQueryDto dto = new AdminAccountQueryDto();
            dto.setId(rs.getLong("id"));
            dto.setName(rs.getString("account"));
            dto.setAreaCode(rs.getString("area_code"));
            dto.setPageNum(page);
            dto.setPageSize(pageSize);
            return dto;
        }, name, name, area, area, (page - 1) * pageSize, pageSize);
        PageWarper<AdminAccountQueryDto> result = new PageWarper<>(rows);
        result.setTotal(total == null ? 0 : total);
        result.setPageNum(page);
        result.setPageSize(pageSize);
        result.setPages((int) ((result.getTotal() + pageSize - 1) / pageSize));
        return ResponseEntity.ok(result);
    }

    @PostMapping("/wechat/deleteAccount")
    public ResponseEntity<Boolean> deleteById(@RequestParam("id") Long id) {
        return ResponseEntity.ok(jdbc.update("DELETE FROM spider_wechat_account WHERE id = ?", id) > 0);
    }
}
