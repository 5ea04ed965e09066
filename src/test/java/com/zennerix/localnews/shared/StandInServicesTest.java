package com.zennerix.localnews.shared;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.LocalnewsApplication;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.facade.SpiderManageService;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.integration.CommodityCommissionFacadeService;
import com.zennerix.localnews.market.param.GetPlatformCommissionParam;
import com.zennerix.localnews.news.model.dto.AdminAccountQueryDto;
import com.zennerix.localnews.news.model.param.AdminAccountAddParam;
import com.zennerix.localnews.sync.service.SegmentIntegrationService;
import com.zennerix.localnews.sync.vo.Keyword;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.newidea.component.vo.PageWarper;

import java.math.BigDecimal;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The stand-ins for the services that have no code here (recommend, commodity, biz log, word segmentation, spider
 * manager), each reached from its real caller through its Feign client, over the program's own port; request signing
 * stays on.
 */
@SpringBootTest(classes = LocalnewsApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.main.lazy-initialization=true", "ribbon.listOfServers=127.0.0.1:${local.server.port}", "ribbon.ReadTimeout=20000",
        "mybatis-plus.mapper-locations=classpath*:mapper/sync/*.xml"})
@ExtendWith(OutputCaptureExtension.class)
class StandInServicesTest {

    private static final int KIND = 99032;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private com.zennerix.localnews.integration.NewsRecommendIntegrationService newsRecommendIntegrationService;

    @Autowired
    private CommodityCommissionFacadeService commodityCommissionFacadeService;

    @Autowired
    private com.zennerix.localnews.user.integration.BizLogIntegrationService userBizLogIntegrationService;

    @Autowired
    private SegmentIntegrationService segmentIntegrationService;

    @Autowired
    private SpiderManageService spiderManageService;

    @Test
    void newsRecommendationsAreTheAreasNewestPublishedNewsPagedFromPageZero() {
        jdbc.update("DELETE FROM news WHERE kind_id = ?", KIND);
        String insert = "INSERT INTO news (id, title, kind_id, delivery_type, area_detail, status, issue_time) "
                + "VALUES (?, 't', ?, ?, ?, ?, DATE_SUB(NOW(), INTERVAL ? HOUR))";
        jdbc.update(insert, 993201L, KIND, 0, null, 1, 1);
        jdbc.update(insert, 993202L, KIND, 1, "110100,330100", 1, 2);
        jdbc.update(insert, 993203L, KIND, 0, null, 1, 3);
        jdbc.update(insert, 993204L, KIND, 1, "110100", 1, 0);
        jdbc.update(insert, 993205L, KIND, 0, null, 0, 0);

        assertThat(newsRecommendIntegrationService.recommendList(1L, KIND, 2, "330100", 0)).containsExactly(993201L, 993202L);
        assertThat(newsRecommendIntegrationService.recommendList(1L, KIND, 2, "330100", 1)).containsExactly(993203L);
    }

    @Test
    void aMarketOrderReadsThePlatformCommissionFromTheGoodsRatesAndTheCouponFromTheCouponGoods() {
        CommissionPlatformFacadeDTO commission = commodityCommissionFacadeService.getPlatformCommission(GetPlatformCommissionParam.builder()
                .goodsId(5L).commissionPrice(new BigDecimal("10.00")).payPrice(new BigDecimal("100.00")).goodsNum(1L)
                .purchaseBySelf(true).userId(1L).vip(false).superiorUserId(2L).srcApp("LOCAL_NEWS").build());

        assertThat(commission.getSmallTalentCommission()).isEqualByComparingTo("3.00");
        assertThat(commission.getBigTalentCommission()).isEqualByComparingTo("4.00");
        assertThat(commission.getTalentParentCommission()).isEqualByComparingTo("2.00");
        assertThat(commission.getVipPurchasePrice()).isEqualByComparingTo("95.00");
        assertThat(commission.getPlatformCommissionRageConfigInfo().getPurchaseRate()).isEqualByComparingTo("0.8");

        jdbc.update("DELETE FROM coupon WHERE id = 993201");
        jdbc.update("INSERT INTO coupon (id, item_id, coupon_price, status) VALUES (993201, '993201', 5.5, 1)");
        assertThat(commodityCommissionFacadeService.getCouponPrice(993201L)).isEqualByComparingTo("5.5");
        assertThat(commodityCommissionFacadeService.getCouponPrice(993299L)).isNull();
    }

    @Test
    void aRegistrationWritesItsBizLogLine(CapturedOutput output) {
        User user = new User();
        user.setId(993201L);
        user.setRegisterChannel("wechat");
        BasicParam basicParam = new BasicParam();
        basicParam.setChnl("store");
        basicParam.setPlatform(2);
        UserAccount account = new UserAccount();
        account.setTempCash(new BigDecimal("1.50"));

        userBizLogIntegrationService.createUser(user, basicParam, account);

        assertThat(output.getOut()).contains("biz-log register userId=993201 channel=store token=null amount=1.50 "
                + "registerChannel=wechat rid=null platform=2");
    }

    @Test
    void aNewsTextsTagsAndWordsComeFromTheSegmenter() {
        String text = "<p>杭州西湖景区迎来游客高峰，西湖游客众多！</p>";

        assertThat(segmentIntegrationService.segTags(text, 2).stream().map(Keyword::getName).collect(Collectors.toList()))
                .containsExactlyInAnyOrder("西湖", "游客");
        assertThat(segmentIntegrationService.seg(text)).contains("杭州", "西湖", "景区", "游客", "高峰").doesNotContain("，", "p");
    }

    @Test
    void wechatAccountsAreAddedListedAndDeletedInTheDatabase() {
        jdbc.update("DELETE FROM spider_wechat_account WHERE account LIKE '杭州日报%'");
        AdminAccountAddParam add = new AdminAccountAddParam();
        add.setAccount("杭州日报");
        add.setAreaCode("330100");
        add.setAreaName("杭州");

        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isTrue();
        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isFalse();
        add.setForceUpdate(true);
        assertThat(spiderManageService.addAccountByName(add).getBody().isSuccess()).isTrue();

        PageWarper<AdminAccountQueryDto> page = spiderManageService.queryAccountByName("杭州", "330100", 1, 10).getBody();
        assertThat(page.getTotal()).isEqualTo(1);
        AdminAccountQueryDto account = page.getList().get(0);
        assertThat(account.getName()).isEqualTo("杭州日报");

        assertThat(spiderManageService.deleteById(account.getId()).getBody()).isTrue();
        assertThat(spiderManageService.queryAccountByName("杭州", "330100", 1, 10).getBody().getTotal()).isZero();
    }
}
