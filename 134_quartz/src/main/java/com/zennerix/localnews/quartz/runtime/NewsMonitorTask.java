/*
 * Runs one news monitor index. It counts news published from midnight up to the start of the run:
 * once per area code in the parameter, or once nationally for the kind id when no codes are set.
 * Every count below the index's number is collected. Any shortfall sends a DingTalk message and
 * marks the monitor abnormal (1); otherwise it is set normal (0) with an empty message. Each run
 * ends by saving a log row through QuartzService.
 */
package com.zennerix.localnews.quartz.runtime;

import com.zennerix.localnews.quartz.domain.NewsMonitorMapper;
import com.zennerix.localnews.quartz.integration.DingtalkPushService;
import com.zennerix.localnews.quartz.param.MonitorTaskBuildParam;
import com.zennerix.localnews.quartz.service.QuartzService;
import com.zennerix.localnews.quartz.vo.QuartzLogBean;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.quartz.JobKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 新闻监控任务：每个监控指标一个任务（键为指标ID），在触发小时统计当天零点到执行时刻发布的新闻，
 * 按监控区域逐个统计（未设区域时按类目统计全国新闻），少于指标数量时推送钉钉并把监控置为异常，
 * 执行结果记入调度日志
 */
@Component
public class NewsMonitorTask extends AbstractRuntimeJob {

    /**
     * Also the key group. QuartzServiceImpl uses it as the trigger group, so job and trigger share
     * name and group.
     */
    public static final String JOB_NAME = "newsMonitor";

    /**
     * 监控状态：正常
     */
    private static final int STATUS_NORMAL = 0;

    /**
     * 监控状态：异常
     */
    private static final int STATUS_ABNORMAL = 1;

    @Autowired
    private NewsMonitorMapper newsMonitorMapper;

    @Autowired
    private DingtalkPushService dingtalkPushService;

    @Autowired
    private QuartzService quartzService;

    public NewsMonitorTask() {
        super(JOB_NAME, "once");
    }

    /**
     * 监控指标对应的任务键
     */
    public static JobKey jobKey(Long indexId) {
        // The key is the index id in the newsMonitor group. Add and remove in QuartzServiceImpl
        // both use it, so one index never has two jobs.
        return JobKey.jobKey(String.valueOf(indexId), JOB_NAME);
    }

    @Override
    protected Message run() {
        Map<String, Object> paramMap = this.getParam();
        // With no param map it answers success without counting, notifying or logging.
        if (null == paramMap) {
            return Message.build(true);
        }
        // The "parameter" entry must be the MonitorTaskBuildParam stored by addMonitor; any other
        // type throws ClassCastException here.
        MonitorTaskBuildParam param = (MonitorTaskBuildParam) paramMap.get("parameter");
        QuartzLogBean log = new QuartzLogBean();
        log.setQzInfoId(param.getIndexId());
        log.setStartTime(new Date());
        // dayStart is midnight of the start time. For example, a run at 09:00:05 counts 00:00:00
        // to 09:00:05. The start and end strings are set on param for the per-area count query.
        Date dayStart = DateUtils.clearTimePart(log.getStartTime());
        param.setStartTime(DateUtils.formatDateTime(dayStart));
        param.setEndTime(DateUtils.formatDateTime(log.getStartTime()));

        List<String> lacks = new ArrayList<>();
        // The commons-lang split drops empty pieces and gives null for null input. So "" and null
        // both take the national branch, and "110000,,120000" gives two codes.
        String[] areaCodes = StringUtils.split(param.getAreaCodes(), ",");
        if (ArrayUtils.isEmpty(areaCodes)) {
            Integer count = newsMonitorMapper.countTrollyNews(param.getKindId(), dayStart, log.getStartTime());
            // A null national count is treated as 0, so it is reported as lacking whenever num is
            // above 0.
            check("全国", count == null ? 0 : count, param.getNum(), lacks);
        } else {
            for (String areaCode : areaCodes) {
                // param is updated on every pass so count(param) queries the current area.
                param.setAreaCode(areaCode);
                // When the area name lookup gives null, the raw code is shown instead.
                String areaName = ObjectUtils.defaultIfNull(newsMonitorMapper.getAreaName(areaCode), areaCode);
                check(areaName, newsMonitorMapper.count(param), param.getNum(), lacks);
            }
        }

        int status = lacks.isEmpty() ? STATUS_NORMAL : STATUS_ABNORMAL;
        // Lacking areas are joined with a full-width comma after the index name, run time (HH:mm)
        // and threshold. For example, with num 10 and areas counting 3 and 12, only the first area
        // appears, as its name followed by "3条".
        String message = lacks.isEmpty() ? "" : "新闻监控[" + param.getName() + "]截至"
                + DateUtils.formatAtWill(log.getStartTime(), "HH:mm") + "今日发布新闻少于" + param.getNum() + "条："
                + String.join("，", lacks);
        if (status == STATUS_ABNORMAL) {
            dingtalkPushService.push(message);
        }
        // Status and message are written on every run, so a monitor that recovers goes back to
        // normal with an empty message.
        newsMonitorMapper.updateMonitorStatus(param.getMonitorId(), status, message);

        // The log result is the status as text, "0" or "1".
        log.setResult(String.valueOf(status));
        log.setMessage(message);
        log.setEndTime(new Date());
        quartzService.save(log);
        logger.info("新闻监控[{}]的指标[{}]执行完成，状态：{}", param.getName(), param.getIndexId(), status);
        // Answers success even when abnormal; the outcome is kept in the monitor row and the log.
        return Message.build(true);
    }

    private void check(String areaName, int count, int num, List<String> lacks) {
        // Only a count strictly below num counts as lacking. With num 5, a count of 5 passes and a
        // count of 4 adds the area.
        if (count < num) {
            lacks.add(areaName + count + "条");
        }
    }
}
