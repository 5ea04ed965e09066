/*
 * Manages monitor configurations for news. Each configuration row has area rows and index rows
 * linked by its id, and each index with a valid hour becomes a job in NewsQuartzService keyed by
 * the index id. save writes the main row, rewrites both relation tables with fresh ids, then
 * rebuilds the jobs. get reads the row back and fills in area names from the location service, and
 * remove drops the jobs and then the main row. Jobs are only reachable through the stored index
 * rows, so they must be removed before those rows are replaced.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.dto.LocationDTO;
import com.zennerix.localnews.integration.LocationIntegrationService;
import com.zennerix.localnews.news.domain.AdminNewsMonitorAreaMapper;
import com.zennerix.localnews.news.domain.AdminNewsMonitorIndexMapper;
import com.zennerix.localnews.news.domain.AdminNewsMonitorMapper;
import com.zennerix.localnews.news.model.param.AdminNewsMonitorConditionParam;
import com.zennerix.localnews.news.model.param.AdminNewsMonitorParam;
import com.zennerix.localnews.news.model.vo.AdminNewsMonitorAreaInfoBean;
import com.zennerix.localnews.news.model.vo.AdminNewsMonitorBean;
import com.zennerix.localnews.news.model.vo.AdminNewsMonitorIndexBean;
import com.zennerix.localnews.news.service.AdminNewsMonitorService;
import com.zennerix.localnews.news.service.NewsQuartzService;
import com.zennerix.localnews.news.vo.MonitorTaskBuildParam;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 监控参数的实现
 */
@Component
public class AdminNewsMonitorServiceImpl extends BaseService implements AdminNewsMonitorService {
    /**
     * 监控配置
     */
    private AdminNewsMonitorMapper adminNewsMonitorMapper;
    /**
     * 监控的区划
     */
    private AdminNewsMonitorAreaMapper adminNewsMonitorAreaMapper;
    /**
     * 监控指标
     */
    private AdminNewsMonitorIndexMapper adminNewsMonitorIndexMapper;

    /**
     * 地区的远程服务
     */
    private final LocationIntegrationService locationIntegrationService;

    /**
     * Scheduler service: addMonitor registers one job per index and removeMonitor drops a job by
     * index id.
     */
    private final NewsQuartzService newsQuartzService;

    /**
     * 构造方法
     *
     * @param adminNewsMonitorMapper       监控配置
     * @param adminNewsMonitorAreaMapper   监控的区划
     * @param adminNewsMonitorIndexMapper  监控的指标
     * @param locationIntegrationService   地区的远程服务
     * @param newsQuartzService            定时器
     */
    @Autowired
    public AdminNewsMonitorServiceImpl(
            AdminNewsMonitorMapper adminNewsMonitorMapper,
            AdminNewsMonitorAreaMapper adminNewsMonitorAreaMapper,
            AdminNewsMonitorIndexMapper adminNewsMonitorIndexMapper,
            LocationIntegrationService locationIntegrationService,
            NewsQuartzService newsQuartzService) {
        this.adminNewsMonitorMapper = adminNewsMonitorMapper;
        this.adminNewsMonitorAreaMapper = adminNewsMonitorAreaMapper;
        this.adminNewsMonitorIndexMapper = adminNewsMonitorIndexMapper;
        this.locationIntegrationService = locationIntegrationService;
        this.newsQuartzService = newsQuartzService;
    }

    /**
     * 分页查询，根据条件参数
     * @param param 查询条件
     * @return 当前查询条件下的结果
     */
    @Override
    public PageWarper<AdminNewsMonitorBean> queryByParam(AdminNewsMonitorParam param) {
        // Wraps the mapper's list result directly; no filtering or conversion happens here.
        return new PageWarper<>(adminNewsMonitorMapper.queryByPage(param));
    }

    /**
     * 保存或者是更新条件，在哪个地区，监控哪些条件
     *
     * @param param 监控参数
     * @return 返回是否保存或者是更新成功
     */
    @Override
    public Message save(AdminNewsMonitorConditionParam param) {
        // A non-null id in the param marks an update; a null id marks an insert.
        AdminNewsMonitorBean entity = convert(param);
        Message message;
        // Old jobs are removed first, while the stored index rows still hold their old ids,
        // because saveRelation below replaces those rows with new ids and the old jobs could no
        // longer be found.
        if (entity.getId() != null) {
            /**
             * 先删除指定的任务
             */
            this.removeTask(param.getId());

            message = Message.build(adminNewsMonitorMapper.update(entity));
        } else {
            // A new monitor gets its id here, so saveRelation and createTask below both work with
            // the assigned id.
            entity.setId(nextId());
            message = Message.build(adminNewsMonitorMapper.insert(entity));
        }

        //扩展对应关系表
        saveRelation(param, entity.getId());

        //创建定时任务
        createTask(entity, param.getAreaCodes());

        // The message reflects only the insert or update of the main row; the relation and job
        // steps do not change it.
        return message;
    }

    /**
     * Copies the editable fields into a new bean; areaCodes is not copied and goes to createTask
     * as a separate argument.
     */
    private AdminNewsMonitorBean convert(AdminNewsMonitorConditionParam param) {
        AdminNewsMonitorBean entity = new AdminNewsMonitorBean();
        entity.setMonitorType(param.getMonitorType());
        entity.setId(param.getId());
        entity.setGlobalFlag(param.getGlobalFlag());
        entity.setName(param.getName());
        entity.setMonitorIndexList(param.getMonitorIndexList());
        entity.setKindId(param.getKindId());
        return entity;
    }


    /**
     * 刷新监控条件关联关系，包含区域和指标
     *
     * @param param     参数
     * @param monitorId 监控id
     */
    private void saveRelation(AdminNewsMonitorConditionParam param, Long monitorId) {

        // 区域删除和插入新的
        adminNewsMonitorAreaMapper.removeAll(monitorId);
        // A null areaCodes is treated as an empty string, which gives an empty array and no area
        // rows. Empty tokens from ",," are skipped, e.g. "1,,2" gives two rows.
        String[] areaCodeArray = StringUtils.split(StringUtils.defaultString(param.getAreaCodes()), ",");
        // Each code token becomes its own row with a fresh id, linked to the monitor through
        // conditionId.
        for (String areaCode : areaCodeArray) {
            AdminNewsMonitorAreaInfoBean areaInfoBean = new AdminNewsMonitorAreaInfoBean();
            areaInfoBean.setId(nextId());
            areaInfoBean.setAreaCode(areaCode);
            areaInfoBean.setConditionId(monitorId);
            adminNewsMonitorAreaMapper.insert(areaInfoBean);
        }

        // 指标也要先删除，然后在添加
        adminNewsMonitorIndexMapper.removeAll(monitorId);
        // The param's index beans get a fresh id and the monitor id in place before insert, so
        // every edit replaces every index id; createTask later reads index ids from the entity's
        // list.
        for (AdminNewsMonitorIndexBean indexBean : param.getMonitorIndexList()) {
            indexBean.setId(nextId());
            indexBean.setMonitorId(monitorId);
            adminNewsMonitorIndexMapper.insert(indexBean);
        }
    }

    /**
     * 创建运行的定时器任务
     *
     * @param entity    要设置的
     * @param areaCodes 是地区的编码串，使用逗号分隔
     */
    private void createTask(AdminNewsMonitorBean entity, String areaCodes) {

        /**
         * 根据id，删除定时器
         */
        this.removeTask(entity.getId());
        // Each index yields at most one job, built from its hour, id and num plus the monitor's
        // id, kind, name and area code string.
        for (AdminNewsMonitorIndexBean indexBean : entity.getMonitorIndexList()) {
            // fireTime must be a plain digit string no greater than 23: "8" and "08" pass, while
            // "24", "-1", "" or null are logged and skipped without stopping the other indexes.
            if (!NumberUtils.isDigits(indexBean.getFireTime()) || NumberUtils.toInt(indexBean.getFireTime()) > 23) {
                logger.error(
                        "配置监控[{}]下的监控指标时间错误，错误的时间是：[{}]",
                        entity.getName(), indexBean.getFireTime()
                );
                continue;
            }
            MonitorTaskBuildParam param = new MonitorTaskBuildParam();
            param.setMonitorId(entity.getId());
            param.setIndexId(indexBean.getId());
            param.setFireTime(indexBean.getFireTime());
            param.setKindId(entity.getKindId());
            param.setAreaCodes(areaCodes);
            param.setName(entity.getName());
            param.setNum(indexBean.getNum());

            newsQuartzService.addMonitor(param);
        }
    }

    /**
     * 根据id获取监控详情
     *
     * @param id 数据Id
     * @return 返回实体对象
     */
    @Override
    public AdminNewsMonitorBean get(Long id) {
        // 获取监控信息
        AdminNewsMonitorBean entity = adminNewsMonitorMapper.get(id);
        // A missing monitor yields an empty bean rather than null, with no area or index lists
        // filled in.
        if (null == entity) {
            return new AdminNewsMonitorBean();
        }

        // 获取关联区域并补充地区名称
        List<AdminNewsMonitorAreaInfoBean> adminNewsMonitorAreaInfoBeanList = adminNewsMonitorAreaMapper.queryAll(id);
        // Area names are not stored; each area row costs one call to the location service with its
        // geocode.
        for (AdminNewsMonitorAreaInfoBean adminNewsMonitorAreaInfoBean : adminNewsMonitorAreaInfoBeanList) {
            LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(adminNewsMonitorAreaInfoBean.getAreaCode());
            adminNewsMonitorAreaInfoBean.setAreaName(locationDTO.getName());
        }
        entity.setRelationAreaInfos(adminNewsMonitorAreaInfoBeanList);
        entity.setMonitorIndexList(adminNewsMonitorIndexMapper.queryAll(id));

        return entity;
    }

    /**
     * 根据id，删除定时任务
     *
     * @param id 要删除的id
     */
    private void removeTask(Long id) {
        // Only the index rows currently stored for the monitor are consulted, and each one leads
        // to one removeMonitor call by its id.
        List<AdminNewsMonitorIndexBean> indexBeans = adminNewsMonitorIndexMapper.queryAll(id);
        for (AdminNewsMonitorIndexBean indexBean : indexBeans) {
            logger.debug("remove the monitor index : {}", indexBean.getId());
            newsQuartzService.removeMonitor(indexBean.getId());
        }
    }

    /**
     * 删除监控配置及其定时任务
     *
     * @param id 要删除的记录主键
     * @return 是否删除成功
     */
    @Override
    public Message remove(Long id) {
        // Jobs go first, because removeTask finds them through this monitor's index rows.
        this.removeTask(id);

        return Message.build(adminNewsMonitorMapper.remove(id));
    }
}
