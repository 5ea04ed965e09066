/*
 * Builds the order tabs for a user from the configured tab names: each name is resolved to an
 * OrderJumpType, converted to jump info by JumpInfoConvertService, and turned into an OrderTabDTO
 * titled with the enum's desc. The result keeps configuration order and drops any tab that cannot
 * be resolved or converted.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.zennerix.localnews.thirdparty.config.ThirdpartyJumpInfoProperties;
import com.zennerix.localnews.thirdparty.constant.OrderJumpType;
import com.zennerix.localnews.thirdparty.dto.OrderTabDTO;
import com.zennerix.localnews.thirdparty.param.JumpInfoConvertParam;
import com.zennerix.localnews.thirdparty.param.OrderTabsParam;
import com.zennerix.localnews.thirdparty.service.jump.JumpInfoConvertService;
import com.zennerix.localnews.thirdparty.service.jump.exception.ConvertNotFoundException;
import com.zennerix.localnews.thirdparty.vo.JumpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.EnumUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 订单tabs: 按配置的顺序 (OrderJumpType 的名称) 逐个生成跳转信息, 生成失败的tab不返回
 */
@Service
public class ThirdpartyJumpInfoServiceImpl implements ThirdpartyJumpInfoService {

    private static final Logger log = LoggerFactory.getLogger(ThirdpartyJumpInfoServiceImpl.class);

    private final ThirdpartyJumpInfoProperties thirdpartyJumpInfoProperties;

    private final JumpInfoConvertService jumpInfoConvertService;

    public ThirdpartyJumpInfoServiceImpl(ThirdpartyJumpInfoProperties thirdpartyJumpInfoProperties,
                                         JumpInfoConvertService jumpInfoConvertService) {
        this.thirdpartyJumpInfoProperties = thirdpartyJumpInfoProperties;
        this.jumpInfoConvertService = jumpInfoConvertService;
    }

    @Override
    public List<OrderTabDTO> orderTabs(OrderTabsParam param) {
        List<OrderTabDTO> tabs = new ArrayList<>();
        for (String tab : thirdpartyJumpInfoProperties.getOrderTabs()) {
            // getEnum matches the exact constant name and returns null on a miss, so a name like
            // "oil_order" is logged and skipped instead of failing the request.
            OrderJumpType jumpType = EnumUtils.getEnum(OrderJumpType.class, tab);
            if (jumpType == null) {
                log.warn("未知的订单tab配置: {}", tab);
                continue;
            }
            JumpInfoConvertParam convertParam = new JumpInfoConvertParam();
            convertParam.setJumpType(jumpType.getJumpType());
            convertParam.setUserId(param.getUserId());
            // The whole request param goes in as the basic param so converters can read more than
            // the userId.
            convertParam.setBasicParam(param);
            Optional<JumpInfo> jumpInfo;
            try {
                jumpInfo = jumpInfoConvertService.convert(convertParam);
            } catch (ConvertNotFoundException e) {
                log.warn("订单tab: {} 没有对应的跳转信息处理", tab);
                continue;
            }
            // An empty Optional means the converter produced nothing, so the tab is left out
            // without a log. Example: config [OIL_ORDER] with a converter for jumpType 1 yields
            // one tab with jumpType 1.
            jumpInfo.ifPresent(info -> {
                OrderTabDTO dto = new OrderTabDTO();
                dto.setTitle(jumpType.getDesc());
                dto.setJumpType(jumpType.getJumpType());
                dto.setSourceJumpUrl(info.getSourceJumpUrl());
                dto.setProtocol(info.getProtocol());
                tabs.add(dto);
            });
        }
        return tabs;
    }
}
