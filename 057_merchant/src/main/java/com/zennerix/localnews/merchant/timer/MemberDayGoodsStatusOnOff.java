/*
 * Runs every minute to change the status of half-price member-day goods. It first takes the
 * category relations the mapper reports as not yet on at the current time. For each one it pushes
 * an app message about its goods and marks the relation with status 1. Only after that loop does
 * it call the mapper's member-day off update with a fresh current time.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.service.push.PushAppMsgService;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MemberDayGoodsStatusOnOff extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(MemberDayGoodsStatusOnOff.class);

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    private final PushAppMsgService pushAppMsgService;

    private final MerchantGoodsMapper merchantGoodsMapper;

    @Override
    protected ReturnT<String> service(String param) {
        log.info("每分钟判断五折会员日上下架状态更改定时任务启动：");
        List<MerchantGoodsCategoryRelationEntity> notOnStatus = merchantGoodsCategoryRelationMapper.getNotOnStatus(new Date());
        notOnStatus.forEach(merchantGoodsCategoryRelationEntity -> {
            MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(merchantGoodsCategoryRelationEntity.getGoodsId());
            pushAppMsgService.pushMemberDayGoodsMsg(merchantGoodsCategoryRelationEntity.getExtData(), merchantGoodsVo);
            // A new entity holding only the id and status is used, so the selective update writes
            // just the status and leaves the relation's other fields unchanged.
            MerchantGoodsCategoryRelationEntity relationEntity = new MerchantGoodsCategoryRelationEntity();
            relationEntity.setStatus(1);
            relationEntity.setId(merchantGoodsCategoryRelationEntity.getId());
            // The status is written after the push. If the push throws, this relation keeps its
            // old status, and the exception leaves the forEach and ends the run before the off
            // update.
            merchantGoodsCategoryRelationMapper.updateByPrimaryKeySelective(relationEntity);
        });
        log.info("五折会员日下架操作执行");
        merchantGoodsCategoryRelationMapper.updateMemberDayStatusOff(new Date());
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "每分钟判断五折会员日上下架状态更改";
    }

    @Override
    public String cron() {
        return "0 0/1 * * * ?";
    }

    public MemberDayGoodsStatusOnOff(MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper,
                                     PushAppMsgService pushAppMsgService, MerchantGoodsMapper merchantGoodsMapper) {
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.pushAppMsgService = pushAppMsgService;
        this.merchantGoodsMapper = merchantGoodsMapper;
    }
}
