/*
 * Sends each effective merchant member a personal weekly marketing report every Monday at 10:00.
 * It loads per-member, per-action counts for the last seven days and keys them by belonger and
 * action type. For each member it reads the share, view, click and order counts under that
 * member's user id and formats them into the report text. It then pushes the report with the
 * member's merchant id and user id. A missing count shows as 0.
 */
package com.zennerix.localnews.merchant.timer;

import com.zennerix.localnews.merchant.domain.MerchantActionRecordMapper;
import com.zennerix.localnews.merchant.dto.MerchantWeekReportDTO;
import com.zennerix.localnews.merchant.security.facade.service.MerchantMemberFacadeService;
import com.zennerix.localnews.merchant.security.facade.vo.MerchantMemberVo;
import com.zennerix.localnews.merchant.service.PushIntegrationService;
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
import org.springframework.stereotype.Component;

/**
 * @Description 员工周报定时发送【全员营销】
 **/
@Component
public class MerchantStaffWeekReportTask extends AbstractCronTask<String> {

    private static final Logger log = LoggerFactory.getLogger(MerchantStaffWeekReportTask.class);

    @Resource
    private MerchantMemberFacadeService merchantMemberFacadeService;

    @Resource
    private MerchantActionRecordMapper merchantActionRecordMapper;


    @Resource
    private PushIntegrationService pushIntegrationService;

    @Override
    public ReturnT<String> service(String param) {
        List<MerchantMemberVo> listStaff = merchantMemberFacadeService.getAllEffectiveMember();//筛选出全部有效人员
        if (listStaff.isEmpty()) {
            return ReturnT.SUCCESS;
        }

        //查出最近7天的日期时间
        Date begin = DateUtils.addDays(new Date(), -7);   //获得当前日期7天前的date
        Date end = new Date();
        List<MerchantWeekReportDTO> allListWeek = merchantActionRecordMapper.getEmployeeReportList(begin, end);
        Map<String, Long> mapListWeek = new HashMap<>();
        if (allListWeek.size() > 0) {
            // The key is belonger, underscore, action type: belonger 7 with action 2 gives "7_2".
            // A later row with the same pair overwrites the earlier one.
            allListWeek.forEach(arg -> mapListWeek.put(arg.getBelonger() + "_" + arg.getActionType(), arg.getNum()));
        }

        for (MerchantMemberVo merchantMemberVo : listStaff) {
            //分享---访问--点击--下单
            //根据员工ID去分组；看每个员工的指标问题

            Long share = mapListWeek.get(merchantMemberVo.getUserId() + "_" + 0);
            Long view = mapListWeek.get(merchantMemberVo.getUserId() + "_" + 1);
            Long click = mapListWeek.get(merchantMemberVo.getUserId() + "_" + 2);
            Long order = mapListWeek.get(merchantMemberVo.getUserId() + "_" + 3);

            String first = "上周，您共分享了%s篇文章，共%s人浏览，获得%s条客户线索，%s个订单";
            String info = String.format(first, null == share ? 0 : share
                    , null == view ? 0 : view
                    , null == click ? 0 : click
                    , null == order ? 0 : order);

            log.info("员工id》》》{}.....info:::?>>>>{}", merchantMemberVo.getUserId(), info);
            String title = "我的营销周报";
            pushIntegrationService.pushEmployeeWeekReport(merchantMemberVo.getMerchantId(), merchantMemberVo.getUserId(), title, info);


        }
        return ReturnT.SUCCESS;
    }

    @Override
    public String taskName() {
        return "全员营销员工周报发送【给员工发送周报】";
    }

    @Override
    public String cron() {
        return "0 0 10 ? * MON";
    }
}
