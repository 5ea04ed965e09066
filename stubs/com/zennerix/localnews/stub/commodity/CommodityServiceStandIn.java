// Stand-in for the commodity service (fossicker-commodity), whose code is not in this project: serves the routes the
// program's commodity Feign clients call. The platform commission of an order is computed from the request's
// commission and price with the program's own goods rates (merchant.goods.rate: talent and team rebates, profit and
// VIP rebates); a coupon price is read from the program's coupon goods (table coupon). Taobao can't be reached, so
// union ids and Taobao words answer failure and the commodity pools have no goods (like the Taobao SDK stand-in).
package com.zennerix.localnews.stub.commodity;

import com.zennerix.localnews.dto.PoolCommodityListItem;
import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.dto.PlatformCommissionRageConfigInfo;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsRateProperties;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CommodityServiceStandIn {

    private static final String NO_TAOBAO = "taobao can't be reached";

    private final JdbcTemplate jdbc;

    private final MerchantGoodsRateProperties rates;

    public CommodityServiceStandIn(JdbcTemplate jdbc, MerchantGoodsRateProperties rates) {
        this.jdbc = jdbc;
        this.rates = rates;
    }

    @GetMapping({"facade/commodity/info/getTaoBaoUnion", "facade/commodity/info/getTaoBaoUnionStr"})
    public ResponseJson<String> getTaoBaoUnionStr(@RequestParam("adzoneId") Long adzoneId, @RequestParam("relationId") String relationId,
                                                  @RequestParam("promotionSceneId") Long promotionSceneId,
                                                  @RequestParam(value = "appName", required = false) String appName) {
        return ResponseJson.badReqeuset(NO_TAOBAO).build();
    }

    @GetMapping("facade/commodity/info/createTaoWord")
    public ResponseJson<String> createTaoWord(@RequestParam("url") String url, @RequestParam("logUrl") String logUrl,
                                              @RequestParam("text") String text) {
        return ResponseJson.badReqeuset(NO_TAOBAO).build();
    }

    @GetMapping("facade/commodity/poolList/getCommodityPoolCommodities")
    public ResponseEntity<List<PoolCommodityListItem>> getCommodityPoolCommodities(@RequestParam("poolId") Long poolId,
                                                                                   @RequestParam("userId") Long userId,
                                                                                   @RequestParam("pageNum") Integer pageNum,
                                                                                   @RequestParam("pageSize") Integer pageSize) {
        return ResponseEntity.ok(new ArrayList<>());
    }

    /**
     * The talent tiers get the order's commission times their rebate, the inviter and the inviter's inviter the team
     * rebate; a purchase pays the profit rebate (the VIP rebate for a VIP), and the VIP price is the paid price times
     * the VIP rebate.
     */
    @GetMapping("facade/commodity/commission/getPlatformCommission")
    public ResponseJson<CommissionPlatformFacadeDTO> getPlatformCommission(@RequestParam("goodsId") Long goodsId,
                                                                           @RequestParam("commissionPrice") BigDecimal commissionPrice,
                                                                           @RequestParam("payPrice") BigDecimal payPrice,
                                                                           @RequestParam(value = "goodsNum", required = false) Long goodsNum,
                                                                           @RequestParam(value = "purchaseBySelf", required = false) Boolean purchaseBySelf,
                                                                           @RequestParam(value = "userId", required = false) Long userId,
                                                                           @RequestParam(value = "vip", required = false) Boolean vip,
                                                                           @RequestParam(value = "superiorUserId", required = false) Long superiorUserId,
                                                                           @RequestParam(value = "srcApp", required = false) String srcApp) {
        PlatformCommissionRageConfigInfo rateInfo = new PlatformCommissionRageConfigInfo();
        rateInfo.setPurchaseRate(rates.getProfitRebate());
        rateInfo.setVipPurchaseRate(rates.getVipRebate());
        rateInfo.setSmallTalentCommissionRate(rates.getSmallTalentRebate());
        rateInfo.setMidTalentCommissionRate(rates.getMidTalentRebate());
        rateInfo.setBigTalentCommissionRate(rates.getBigTalentRebate());
        rateInfo.setTalentParentCommissionRate(rates.getTeamCommissionRebate());
        rateInfo.setTalentGrandparentCommissionRate(rates.getTeamCommissionRebate());
        return ResponseJson.ok(CommissionPlatformFacadeDTO.builder()
                .goodsId(goodsId)
                .purchasePrice(payPrice)
                .vipPurchasePrice(payPrice.multiply(rates.getVipRebate()).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01")))
                .smallTalentCommission(share(commissionPrice, rates.getSmallTalentRebate()))
                .midTalentCommission(share(commissionPrice, rates.getMidTalentRebate()))
                .bigTalentCommission(share(commissionPrice, rates.getBigTalentRebate()))
                .talentParentCommission(share(commissionPrice, rates.getTeamCommissionRebate()))
                .talentGrandparentCommission(share(commissionPrice, rates.getTeamCommissionRebate()))
                .platformCommissionRageConfigInfo(rateInfo)
                .commissionType((byte) 0)
                .srcApp(srcApp)
                .build());
    }

    private static BigDecimal share(BigDecimal commission, BigDecimal rate) {
        return commission.multiply(rate).setScale(2, RoundingMode.HALF_UP);
    }

    /** The coupon of the program's coupon goods with that item id; failure for goods it doesn't hold. */
    @GetMapping("facade/commodity/commission/getCouponPrice")
    public ResponseJson<Double> getCouponPrice(@RequestParam("goodsId") Long goodsId) {
        List<BigDecimal> prices = jdbc.queryForList("SELECT coupon_price FROM coupon WHERE item_id = ? AND coupon_price IS NOT NULL"
                + " ORDER BY id DESC LIMIT 1", BigDecimal.class, String.valueOf(goodsId));
        return prices.isEmpty() ? ResponseJson.badReqeuset("no coupon goods " + goodsId).build()
                : ResponseJson.ok(prices.get(0).doubleValue());
    }
}
