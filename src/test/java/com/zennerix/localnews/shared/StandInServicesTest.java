/*
 * Starts the whole application on a random port with Ribbon aimed at itself, request signing left
 * on, a 20 second read timeout and the sync mapper files loaded. One test sends a registration
 * through the biz-log integration service and reads the line it prints from captured standard
 * output. The other adds, lists and deletes a spider account through the SpiderManageService
 * client, checking each answer along the way.
 */
package com.zennerix.localnews.shared;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.facade.SpiderManageService;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The stand-ins for the services that have no code here (biz log, spider manager), each reached from its real caller
 * through its Feign client, over the program's own port; request signing stays on.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.main.lazy-initialization=true", "ribbon.listOfServers=127.0.0.1:${local.server.port}", "ribbon.ReadTimeout=20000",
        "mybatis-plus.mapper-locations=classpath*:mapper/sync/*.xml"})
@ExtendWith(OutputCaptureExtension.class)
class StandInServicesTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private com.zennerix.localnews.user.integration.BizLogIntegrationService userBizLogIntegrationService;

    @Autowired
    private SpiderManageService spiderManageService;

    @Test
    void aRegistrationWritesItsBizLogLine(CapturedOutput output) {
        User user = new User();
        user.setId(993201L);
        user.setRegisterChannel("wechat");
        BasicParam basicParam = new BasicParam();
        basicParam.setChnl("store");
        basicParam.setPlatform(2);
        UserAccount account = new UserAccount();
        // Built from a string so the printed amount keeps its scale, 1.50.
        account.setTempCash(new BigDecimal("1.50"));

        userBizLogIntegrationService.createUser(user, basicParam, account);

        assertThat(output.getOut()).contains("biz-log register userId=993201 channel=store token=null amount=1.50 "
                + "registerChannel=wechat rid=null platform=2");
    }

    @Test
    void wechatAccountsAreAddedListedAndDeletedInTheDatabase() {
        // LIKE removes this name and any longer one starting with it that an earlier run left
        // behind.
        jdbc.update("DELETE FROM spider_wechat_account WHERE account LIKE '杭州日报%'");
        AdminAccountAddParam add = new AdminAccountAddParam();
        add.setAccount("杭州日报");
        add.setAreaCode("330100");
        add.setAreaName("杭州");

        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isTrue();
        // The same name a second time is refused; forceUpdate makes the third add succeed.
        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isFalse();
        add.setForceUpdate(true);
        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isTrue();

        PageWarper<AdminAccountQueryDto> page = spiderManageService.queryAccountByName("杭州", "330100", 1, 10).getBody();
        // Total 1 after three adds shows the forced add did not create a second row.
        assertThat(page.getTotal()).isEqualTo(1);
        AdminAccountQueryDto account = page.getList().get(0);
        assertThat(account.getName()).isEqualTo("杭州日报");

        // deleteById answers true and the listing is then empty.
        assertThat(spiderManageService.deleteById(account.getId()).getBody()).isTrue();
        assertThat(spiderManageService.queryAccountByName("杭州", "330100", 1, 10).getBody().getTotal()).isZero();
    }
}
