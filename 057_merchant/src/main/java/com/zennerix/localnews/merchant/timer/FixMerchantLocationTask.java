/*
 * Scheduled job that loads the merchants the mapper reports as having an unknown location, asks
 * the location helper to fill each one in, and saves only those it filled. The job's name and
 * schedule come from taskName and cron, and service does the work.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.MerchantInfoMapper;
import com.zennerix.localnews.merchant.supporter.LocationHelper;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class FixMerchantLocationTask extends AbstractCronTask<String> {

    @Resource
    private MerchantInfoMapper merchantInfoMapper;
    @Resource
    private LocationHelper locationHelper;

    @Override
    public ReturnT<String> service(String param) {
        final List<MerchantInfo> merchantInfos = merchantInfoMapper.queryUnknownLocationList();
        if (CollectionUtils.isNotEmpty(merchantInfos)) {
            // Merchants are handled on a parallel stream, so fillLocation and the update may run
            // at the same time for different merchants.
            merchantInfos.stream().parallel().forEach(merchant -> {
                // A false result skips the write for that merchant.
                if (locationHelper.fillLocation(merchant)) {
                    merchantInfoMapper.updateByPrimaryKeySelective(merchant);
                }
            });
        }
        // Success is returned whether or not any merchant was updated.
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String cron() {
        // Seconds-first cron with a year field, which fires at 03:00:00 every day.
        return "0 0 3 * * ? *";
    }

}
