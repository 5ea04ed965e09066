/*
 * Sends each merchant that passed qualification review a weekly marketing report every Monday at
 * 10:00. It loads one list of per-merchant, per-action counts for the last seven days and indexes
 * it by hash key. For each merchant it then reads four counts from that index (share, view, click,
 * order), fills the template and pushes the report to the merchant's user. A count missing from
 * the index is reported as 0.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.dto.MerchantWeekReportDTO;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 全员营销老板周报定时发送
 **/
@Component
public class MerchantBoosWeekReportTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(MerchantBoosWeekReportTask.class);

    //这是老板推送
    private String content = "上周，您和您的员工分享了%s篇文章，共%s人浏览，获得%s条客户线索，%s个订单";

    private String title = "全员营销周报";

    @Resource
    private MerchantActionRecordMapper merchantActionRecordMapper;

    @Autowired
    private MerchantInfoMapper merchantInfoMapper;


    @Autowired
    private PushIntegrationService pushIntegrationService;

    @Override
    public ReturnT<String> service(String param) {
        List<MerchantInfo> allMerchant = merchantInfoMapper.queryPassQualificationList();//拿到资质审核通过的商户
        if (allMerchant.isEmpty()) {
            return ReturnT.SUCCESS;
        }

        //查出最近7天的日期时间
        Date begin = DateUtils.addDays(new Date(), -7);   //获得当前日期7天前的date
        Date end = new Date();
        List<MerchantWeekReportDTO> allListWeek = merchantActionRecordMapper.getReportList(begin, end);
        Map<String, Long> mapListWeek = new HashMap<>();
        if (allListWeek.size() > 0) {
            // If two rows share a hash key, the later one overwrites the earlier in the map.
            allListWeek.forEach(arg -> mapListWeek.put(arg.getHashkey(), arg.getNum()));
        }

        for (MerchantInfo info : allMerchant) {
            //分享---访问--点击--下单
            //根据商户ID取出每个商户的指标

            Long share = mapListWeek.get(info.getId() + "_" + 0);
            Long view = mapListWeek.get(info.getId() + "_" + 1);
            Long click = mapListWeek.get(info.getId() + "_" + 2);
            Long order = mapListWeek.get(info.getId() + "_" + 3);
            String report = String.format(content, null == share ? 0 : share
                    , null == view ? 0 : view
                    , null == click ? 0 : click
                    , null == order ? 0 : order);
            log.info("商户id：{}-----info::::::{}", info.getId(), report);

            pushIntegrationService.pushBossWeekReport(info.getId(), info.getUserId(), title, report);

        }

        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "全员营销员工周报发送【给老板发送周报】";
    }

    @Override
    public String cron() {
        return "0 0 10 ? * MON";
    }
}
