/*
 * Serves the gold shop: paged lists of on-sale commodities and of a user's exchange records, a
 * feed of recent exchanges with nicknames, and the exchange itself. An exchange first checks the
 * input, the commodity, its stock, the delivery details and the user's usable gold. It then
 * decrements stock, inserts an exchange record and deducts the gold, all in one transaction, so a
 * failed deduction undoes the first two steps. Failures come back as an unsuccessful Message with
 * user-facing text rather than as an exception.
 */
package com.zennerix.localnews.market.service.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;
import com.zennerix.localnews.market.domain.MarketCommodityMapper;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.integration.UserAccountIntegrationService;
import com.zennerix.localnews.market.integration.UserIntegrationService;
import com.zennerix.localnews.market.model.dto.ExchangeRecordDTO;
import com.zennerix.localnews.market.model.dto.ExchangeRoundInfoDTO;
import com.zennerix.localnews.market.model.dto.MarketCommodityDTO;
import com.zennerix.localnews.market.model.param.ExchangeCommodityParam;
import com.zennerix.localnews.market.model.param.ExchangeRecordParam;
import com.zennerix.localnews.market.param.GoldAccountParam;
import com.zennerix.localnews.market.service.MarketService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageParam;
import com.zennerix.newidea.component.vo.PageWarper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 小红花商城：用可用金币（小红花）兑换商品
 */
@Service
public class MarketServiceImpl implements MarketService {

    private static final Logger log = LoggerFactory.getLogger(MarketServiceImpl.class);

    /** 轮播展示的最近兑换条数 */
    private static final int ROUND_SIZE = 20;

    private final MarketCommodityMapper marketCommodityMapper;
    private final UserAccountIntegrationService userAccountIntegrationService;
    private final UserIntegrationService userIntegrationService;
    private final SequenceCreater sequenceCreater;

    public MarketServiceImpl(MarketCommodityMapper marketCommodityMapper, UserAccountIntegrationService userAccountIntegrationService,
                             UserIntegrationService userIntegrationService, SequenceCreater sequenceCreater) {
        this.marketCommodityMapper = marketCommodityMapper;
        this.userAccountIntegrationService = userAccountIntegrationService;
        this.userIntegrationService = userIntegrationService;
        this.sequenceCreater = sequenceCreater;
    }

    @Override
    public PageWarper<MarketCommodityDTO> getAllCommodityList(PageParam param) {
        // PageHelper's startPage binds the page settings to the current thread and applies them to
        // the query run inside doSelectPage, so the mapper call has to stay inside that lambda.
        Page<MarketCommodityDTO> page = PageMethod.startPage(param).doSelectPage(marketCommodityMapper::selectOnSale);
        return new PageWarper<>(page);
    }

    @Override
    public PageWarper<ExchangeRecordDTO> getExchangeRecordInfo(ExchangeRecordParam param) {
        // Uses the same paging pattern, with the query limited to the user id taken from the
        // param.
        Page<ExchangeRecordDTO> page = PageMethod.startPage(param)
                .doSelectPage(() -> marketCommodityMapper.selectExchangeRecord(param.getUserId()));
        return new PageWarper<>(page);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message exchangeCommodity(ExchangeCommodityParam param, String devcId, String ip) {
        // The checks run before any write, so a return on any of these paths leaves nothing to
        // undo.
        if (Objects.isNull(param.getUserId()) || Objects.isNull(param.getCommodityId())) {
            return Message.build(false, "参数错误");
        }
        MarketCommodityDTO commodity = marketCommodityMapper.selectOnSaleById(param.getCommodityId());
        if (Objects.isNull(commodity)) {
            return Message.build(false, "商品不存在或已下架");
        }
        // A null or non-positive stock counts as sold out.
        if (Objects.isNull(commodity.getStock()) || commodity.getStock() <= 0) {
            return Message.build(false, "商品已兑完");
        }
        // 实物商品需要收货地址
        if (!Objects.equals(commodity.getVirtualFlag(), (byte) 1)
                && (Objects.isNull(param.getReceiverName()) || Objects.isNull(param.getReceiverPhone()) || Objects.isNull(param.getAddress()))) {
            return Message.build(false, "请填写收货地址");
        }
        // For example, a commodity costing 100 fails here with 80 usable but passes with 100
        // usable; a null balance also fails.
        Integer usableGold = userAccountIntegrationService.getUserUsableGold(param.getUserId());
        if (Objects.isNull(usableGold) || usableGold < commodity.getGold()) {
            return Message.build(false, "小红花不足");
        }
        // The stock read above may already be stale, so the count returned by decreaseStock is
        // what finally decides. Zero or less is reported as sold out before anything has been
        // written.
        if (marketCommodityMapper.decreaseStock(commodity.getId()) <= 0) {
            return Message.build(false, "商品已兑完");
        }
        ExchangeRecordDTO record = new ExchangeRecordDTO();
        // The id is generated up front so it can serve as the gold flow's relationId and be
        // returned to the caller.
        record.setId(sequenceCreater.nextLongId());
        record.setUserId(param.getUserId());
        record.setCommodityId(commodity.getId());
        record.setCommodityTitle(commodity.getTitle());
        record.setImg(commodity.getImg());
        record.setGold(commodity.getGold());
        record.setReceiverName(param.getReceiverName());
        record.setReceiverPhone(param.getReceiverPhone());
        record.setProvinceAddr(param.getProvinceAddr());
        record.setAddress(param.getAddress());
        record.setDevcId(devcId);
        record.setIp(ip);
        record.setStatus((byte) 0);
        record.setCreateTime(new Date());
        marketCommodityMapper.insertExchangeRecord(record);

        GoldAccountParam goldParam = new GoldAccountParam();
        goldParam.setUserId(param.getUserId());
        // Deducts from USABLE_GOLD with a negated price; a commodity worth 100 sends -100.
        goldParam.setGoldType("USABLE_GOLD");
        goldParam.setAddTotal(false);
        goldParam.setGold(-commodity.getGold());
        goldParam.setGoldFlowType("EXCHANGE_COMMODITY");
        goldParam.setContent("兑换商品：" + commodity.getTitle());
        goldParam.setRelationId(record.getId());
        // A false return is not an exception, so rollbackFor would not fire. The rollback is
        // requested by hand instead, and the caller still receives an ordinary failure Message.
        if (!userAccountIntegrationService.addGold(goldParam)) {
            // 扣减失败时回滚库存与兑换记录
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return Message.build(false, "兑换失败");
        }
        log.info("用户: {} 兑换商品: {} 消耗小红花: {}", param.getUserId(), commodity.getId(), commodity.getGold());
        // The new record id is returned as exchangeRecordId so the client can refer to this
        // exchange.
        return Message.build(true, "兑换成功").addParam("exchangeRecordId", record.getId());
    }

    @Override
    public List<ExchangeRoundInfoDTO> queryExchangeRound() {
        // Takes the ROUND_SIZE (20) latest records from the mapper and keeps their order.
        return marketCommodityMapper.selectLatestExchange(ROUND_SIZE).stream().map(record -> {
            ExchangeRoundInfoDTO info = new ExchangeRoundInfoDTO();
            // Makes one cache lookup per record; a user who is not found still yields an entry,
            // with a null name.
            UserInfoDTO userInfo = userIntegrationService.selectUserFromCache(record.getUserId());
            info.setUserName(Objects.isNull(userInfo) ? null : userInfo.getNickname());
            info.setCommodityTitle(record.getCommodityTitle());
            return info;
        }).collect(Collectors.toList());
    }
}
