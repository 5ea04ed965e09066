/*
 * Runs admin operations on domains and on their publish records, all delegated to
 * BaseDomainManageMapper, plus a scheduled heartbeat check. List pages start a PageHelper page
 * right before the mapper query and wrap the result in PageWarper. The check walks the enabled
 * publish records and maps each stored scene byte to a DomainScene. It then picks the
 * DomainHeartbeat that supports that scene, pings protocol plus domain, and reports each failure
 * through the log and a DingTalk message.
 */
package com.zennerix.localnews.base.service.impl;

import com.zennerix.localnews.base.domain.BaseDomainManageMapper;
import com.zennerix.localnews.base.service.domain.mointer.heartbeat.DomainHeartbeat;
import com.zennerix.localnews.base.service.manage.DomainManageService;
import com.zennerix.localnews.common.constant.DomainScene;
import com.zennerix.localnews.common.param.AddBaseDomainParam;
import com.zennerix.localnews.common.param.AddDomainPublishParam;
import com.zennerix.localnews.common.param.DomainListParam;
import com.zennerix.localnews.common.param.DomainPublishListParam;
import com.zennerix.localnews.common.param.EditBaseDomainParam;
import com.zennerix.localnews.common.param.EditDomainPublishParam;
import com.zennerix.localnews.common.vo.DomainInfoVO;
import com.zennerix.localnews.common.vo.DomainVO;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.sender.MessageSender;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.github.pagehelper.PageHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Management of domains and their publishing to scenes, and the heartbeat check of the published
 * domains: a domain whose heartbeat fails is reported to DingTalk.
 */
@Service
public class DomainManageServiceImpl implements DomainManageService {

    private static final Logger log = LoggerFactory.getLogger(DomainManageServiceImpl.class);

    private final BaseDomainManageMapper baseDomainManageMapper;

    /**
     * Holds every DomainHeartbeat bean. The first one in list order whose support() equals a
     * record's scene checks that record, so a second bean for the same scene is never used.
     */
    private final List<DomainHeartbeat> heartbeats;

    private final MessageSender messageSender;

    public DomainManageServiceImpl(BaseDomainManageMapper baseDomainManageMapper, List<DomainHeartbeat> heartbeats,
                                   MessageSender messageSender) {
        this.baseDomainManageMapper = baseDomainManageMapper;
        this.heartbeats = heartbeats;
        this.messageSender = messageSender;
    }

    @Override
    public List<DomainVO> listAll(DomainListParam domainListParam) {
        // Unpaged, so every domain matching the filter is returned.
        return baseDomainManageMapper.listDomain(domainListParam);
    }

    @Override
    public PageWarper<DomainVO> list(DomainListParam domainListParam) {
        // The page must be started directly before the query, because PageHelper applies it to the
        // next query run on this thread.
        startPage(domainListParam.getPageNum(), domainListParam.getPageSize());
        return new PageWarper<>(baseDomainManageMapper.listDomain(domainListParam));
    }

    @Override
    public Message add(AddBaseDomainParam addBaseDomainParam) {
        return Message.build(baseDomainManageMapper.insertDomain(addBaseDomainParam));
    }

    @Override
    public Message edit(EditBaseDomainParam editBaseDomainParam) {
        return Message.build(baseDomainManageMapper.updateDomain(editBaseDomainParam));
    }

    /**
     * Removes the domain together with its publish records.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Message deleteOneDomain(Long id) {
        // Publish rows are deleted first, so no publish record is left pointing at a removed
        // domain; both deletes roll back together if either throws.
        baseDomainManageMapper.deletePublishByDomain(id);
        return Message.build(baseDomainManageMapper.deleteDomain(id));
    }

    @Override
    public PageWarper<DomainInfoVO> publishList(DomainPublishListParam domainPublishListParam) {
        startPage(domainPublishListParam.getPageNum(), domainPublishListParam.getPageSize());
        return new PageWarper<>(baseDomainManageMapper.listPublish(domainPublishListParam));
    }

    @Override
    public Message publishAdd(AddDomainPublishParam addDomainPublishParam) {
        return Message.build(baseDomainManageMapper.insertPublish(addDomainPublishParam));
    }

    @Override
    public Message publishEdit(EditDomainPublishParam editDomainPublishParam) {
        return Message.build(baseDomainManageMapper.updatePublish(editDomainPublishParam));
    }

    @Override
    public Message deleteOneDomainPublish(Long id) {
        return Message.build(baseDomainManageMapper.deletePublish(id));
    }

    /**
     * Pings every enabled published domain with the heartbeat of its scene; each failure is sent
     * to DingTalk. Scenes without a heartbeat are not checked.
     */
    @Override
    public void scheduleCheckDomain() {
        for (DomainInfoVO publish : baseDomainManageMapper.listEnabledPublish()) {
            // Matches the stored scene byte against each constant's code. A null scene matches
            // nothing, and the record is then skipped.
            Optional<DomainScene> scene = Arrays.stream(DomainScene.values())
                    .filter(s -> publish.getScene() != null && s.getScene() == publish.getScene()).findFirst();
            // Empty when the scene is unknown or no heartbeat supports it; for example, a record
            // with scene byte 9 is skipped unless some heartbeat reports AUTH_TAOBAO.
            Optional<DomainHeartbeat> heartbeat = scene.flatMap(s -> heartbeats.stream()
                    .filter(h -> Objects.equals(h.support(), s)).findFirst());
            if (!heartbeat.isPresent()) {
                continue;
            }
            // Protocol and domain are concatenated with nothing added between them, and a null
            // part is joined as empty text.
            String baseUrl = StringUtils.join(publish.getProtocol(), publish.getDomain());
            if (!heartbeat.get().ping(baseUrl)) {
                // Each failing record produces one warning and one DingTalk message with scene
                // "domain", and the loop then goes on to the next record.
                String msg = String.format("【域名检测】场景: %s 域名: %s 心跳检测失败", scene.get(), baseUrl);
                log.warn(msg);
                messageSender.sendDingtalk(DingtalkMessage.builder().content(msg).scene("domain").build());
            }
        }
    }

    /**
     * A missing page number or size defaults to page 1 with 10 rows.
     */
    private static void startPage(Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum == null ? 1 : pageNum, pageSize == null ? 10 : pageSize);
    }
}
