/*
 * Builds one successful order for each of the three third-party sources from fixed values and
 * feeds it to the matching acquire service's handleThirdPartyOrder. The flag arguments are the
 * same ones the scheduled acquire tasks pass for fetched orders, so these orders go through the
 * regular handling path. Each order number comes from NidGeneratorUtil with the MOCK prefix, and
 * each timestamp is the current time in FORMATTER's pattern. The first two methods identify the
 * user by userId and the oil method by phone, each placed in the field its DTO provides.
 */
package com.zennerix.localnews.market.order.thirdparty.impl;

import com.zennerix.localnews.common.util.NidGeneratorUtil;
import com.zennerix.localnews.market.model.dto.CardCouponOrderDTO;
import com.zennerix.localnews.market.model.dto.KfcOrderDTO;
import com.zennerix.localnews.market.model.dto.OilGroupOrderDTO;
import com.zennerix.localnews.market.model.enums.KfcOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.OilGroupOrderStatusEnum;
import com.zennerix.localnews.market.model.enums.Taoquan365OrderStatusEnum;
import com.zennerix.localnews.market.order.thirdparty.KfcOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.OilGroupOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.TaoQuanOrderAcquireService;
import com.zennerix.localnews.market.order.thirdparty.ThirdPartyOrderMockService;
import org.springframework.stereotype.Service;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

/**
 * 测试接口用：为指定用户构造一笔第三方平台的成功订单，交给正常的订单处理流程（入库、推送、收益入账）
 */
@Service
public class ThirdPartyOrderMockServiceImpl implements ThirdPartyOrderMockService {

    /**
     * Renders timestamps as year-month-day hour:minute:second text, the form every time field
     * below is set in.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final TaoQuanOrderAcquireService taoQuanOrderAcquireService;
    private final KfcOrderAcquireService kfcOrderAcquireService;
    private final OilGroupOrderAcquireService oilGroupOrderAcquireService;

    public ThirdPartyOrderMockServiceImpl(TaoQuanOrderAcquireService taoQuanOrderAcquireService,
                                          KfcOrderAcquireService kfcOrderAcquireService,
                                          OilGroupOrderAcquireService oilGroupOrderAcquireService) {
        this.taoQuanOrderAcquireService = taoQuanOrderAcquireService;
        this.kfcOrderAcquireService = kfcOrderAcquireService;
        this.oilGroupOrderAcquireService = oilGroupOrderAcquireService;
    }

    @Override
    public void mockTaoQuanOrder(Long userId) {
        CardCouponOrderDTO.Order order = new CardCouponOrderDTO.Order();
        order.setSellOrderNo(NidGeneratorUtil.getOrderNo("MOCK"));
        // This source takes the status as the enum constant's name, whereas the next two methods
        // set a code and a description.
        order.setOrderStatus(Taoquan365OrderStatusEnum.SUCCESS.name());
        order.setCommodityName("365淘券测试订单");
        // The official price 10, paid amount 9 and rebate 1 are fixed, so every order built here
        // carries the same amounts.
        order.setOfficialPrice(BigDecimal.TEN);
        order.setAmount(BigDecimal.valueOf(9));
        order.setAgentRebate(BigDecimal.ONE);
        // The user id goes into openid as its decimal string; for example 12345 becomes "12345".
        order.setOpenid(String.valueOf(userId));
        order.setCreateTime(LocalDateTime.now().format(FORMATTER));
        taoQuanOrderAcquireService.handleThirdPartyOrder(order, true, true);
    }

    @Override
    public void mockKfcOrder(Long userId) {
        KfcOrderDTO.Order order = new KfcOrderDTO.Order();
        order.setOrderNo(NidGeneratorUtil.getOrderNo("MOCK"));
        order.setStatus(KfcOrderStatusEnum.SUCCESS.getCode());
        order.setPlatformUniqueId(String.valueOf(userId));
        order.setAmount(BigDecimal.valueOf(9));
        order.setTotalPrice(BigDecimal.TEN);
        order.setCreateTime(LocalDateTime.now().format(FORMATTER));
        // An empty item list is attached so the order carries a place-order object with no items
        // rather than none at all.
        KfcOrderDTO.Order.KfcPlaceOrder placeOrder = new KfcOrderDTO.Order.KfcPlaceOrder();
        placeOrder.setItems(Collections.emptyList());
        order.setKfcPlaceOrder(placeOrder);
        // Passes true, true exactly as KfcOrderAcquireTask does for fetched orders.
        kfcOrderAcquireService.handleThirdPartyOrder(order, true, true);
    }

    @Override
    public void mockOilOrder(String phone) {
        // The time is captured once so the order time, the pay time and the handling window all
        // derive from the same instant.
        LocalDateTime now = LocalDateTime.now();
        OilGroupOrderDTO.Order order = new OilGroupOrderDTO.Order();
        order.setOrderId(NidGeneratorUtil.getOrderNo("MOCK"));
        order.setPhone(phone);
        order.setOrderTime(now.format(FORMATTER));
        order.setPayTime(now.format(FORMATTER));
        order.setGasName("团油测试油站");
        order.setOilNo("92#");
        // The gun amount 10.00, the paid amount 9.00 and the 1.50 litres are set as text.
        order.setAmountGun("10.00");
        order.setAmountPay("9.00");
        order.setLitre("1.50");
        order.setOrderStatusName(OilGroupOrderStatusEnum.HAS_PAYMENT.getDescription());
        // The window from 20 minutes ago to now and the flags true, true, false mirror what
        // OilGroupOrderAcquireTask passes. The order is therefore handled like one fetched in a
        // scheduled run whose window contains its order time.
        oilGroupOrderAcquireService.handleThirdPartyOrder(order, now.minusMinutes(20), now, true, true, false);
    }
}
