/*
 * Every 30 minutes, at second 0, asks the goods barrage service to clear extra view records; the
 * task holds no state besides that service.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.service.goods.GoodsBarrageService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 定时清理商品弹幕多余的浏览记录
 */
@Component
public class GoodsBarrageClearTask extends AbstractCronTask {

    private final GoodsBarrageService goodsBarrageService;

    /**
     * This is the only constructor, and Spring injects the service into the final field through
     * it.
     */
    @Autowired
    public GoodsBarrageClearTask(GoodsBarrageService goodsBarrageService) {

        this.goodsBarrageService = goodsBarrageService;
    }

    @Override
    protected ReturnT<String> service(Object param) {


        this.goodsBarrageService.clearExtraViewRecord();



        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        // The task name is the simple class name, "GoodsBarrageClearTask".
        return GoodsBarrageClearTask.class.getSimpleName();
    }

    @Override
    public String cron() {
        return "0 0/30 * ? * *";
    }
}
