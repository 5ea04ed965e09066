/*
 * Every ten minutes, takes the list of members waiting for a click push and sends each one a click
 * report push, then removes the whole waiting list. The removal runs once, after all pushes, and
 * only when the fetched list was not empty.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchant.service.count.MerchantMemberCounterService;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * @Description 每10分钟给老板/员工发送点击消息
 **/
@Component
public class MerchantClickReportTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(MerchantClickReportTask.class);


    @Autowired
    private MerchantMemberCounterService merchantMemberCounterService;


    @Autowired
    private PushIntegrationService pushIntegrationService;

    @Override
    public ReturnT<String> service(String param) {
        //取出待推送点击消息的成员列表
        List<MerchantMemberVo> listMember = merchantMemberCounterService.getAllSyncPushList();


        // CollectionUtils.isEmpty treats a null list the same as an empty one, so neither case
        // reaches the push or removal calls.
        if (!CollectionUtils.isEmpty(listMember)) {
            //进行push报告信息
            for (MerchantMemberVo merchantMemberVo : listMember) {
                //进行发送
                log.info("点击消息数据>>>>uid:{},merchantId:{}", merchantMemberVo.getUserId(), merchantMemberVo.getMerchantId());
                pushIntegrationService.pushShareByClickReport(merchantMemberVo);
            }

            // Clearing comes after the loop, so a push that throws leaves the waiting list in
            // place for the next run.
            merchantMemberCounterService.removeAllSyncPushList();
        }
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "每10分钟给老板/员工发送点击push";
    }

    @Override
    public String cron() {
        return "0 */10 * ? * *";
    }
}
