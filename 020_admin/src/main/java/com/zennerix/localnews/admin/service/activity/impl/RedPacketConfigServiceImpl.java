/*
 * Keeps the red packet configuration as rows of amount items and typed share texts, plus a
 * separate list of content templates. Reading the config gathers the items and both share lists
 * into one DTO; adding inserts what the param holds, while editing first deletes every item and
 * share row and then inserts the param's lists, both in one transaction. Content templates take
 * their id from the sequence creator and are edited, read and deleted one row at a time.
 */
package com.zennerix.localnews.admin.service.activity.impl;

import com.zennerix.localnews.admin.domain.RedPacketConfigMapper;
import com.zennerix.localnews.admin.dto.RedPacketConfigDTO;
import com.zennerix.localnews.admin.dto.RedPacketContentDTO;
import com.zennerix.localnews.admin.param.RedPacketConfigParam;
import com.zennerix.localnews.admin.service.activity.RedPacketConfigService;
import com.zennerix.localnews.admin.vo.RedPacketItem;
import com.zennerix.localnews.admin.vo.RedPacketShare;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The red packet config: its amount items and the share texts for a received (type 1) and a not yet
 * received (type 2) packet, kept as one set that an edit replaces; and the command templates.
 */
@Service
public class RedPacketConfigServiceImpl implements RedPacketConfigService {

    /** 已领取分享语 */
    private static final byte SHARE_RECEIVED = 1;
    /** 未领取分享语 */
    private static final byte SHARE_NOT_RECEIVED = 2;

    @Autowired
    private RedPacketConfigMapper redPacketConfigMapper;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Override
    public boolean editRedPacketContent(Long id, String content) {
        RedPacketContentDTO dto = new RedPacketContentDTO();
        dto.setId(id);
        dto.setContent(content);
        // True when at least one row was updated; an unknown id gives false.
        return redPacketConfigMapper.updateContent(dto) > 0;
    }

    @Override
    public RedPacketContentDTO getContentDetail(Long id) {
        return redPacketConfigMapper.selectContent(id);
    }

    @Override
    public PageWarper<RedPacketContentDTO> getContentList(RedPacketContentDTO query) {
        return new PageWarper<>(redPacketConfigMapper.listContent(query));
    }

    @Override
    public boolean addContent(String content) {
        RedPacketContentDTO dto = new RedPacketContentDTO();
        // The template id comes from the sequence creator, not from the database.
        dto.setId(sequenceCreater.nextLongId());
        dto.setContent(content);
        dto.setCreateTime(new Date());
        return redPacketConfigMapper.insertContent(dto) > 0;
    }

    @Override
    public boolean delContent(Long id) {
        return redPacketConfigMapper.deleteContent(id) > 0;
    }

    @Transactional
    @Override
    public boolean addRedPacketConfig(RedPacketConfigParam param) {
        // Transactional, so a runtime exception part way through the inserts rolls back those
        // already made; the return is always true and failures surface only as exceptions.
        saveConfig(param);
        return true;
    }

    @Override
    public RedPacketConfigDTO getRedPacketConfig() {
        RedPacketConfigDTO dto = new RedPacketConfigDTO();
        dto.setRedPacketItemList(redPacketConfigMapper.listItems());
        // Shares are split by type in the query, so a share saved as type 1 appears only in the
        // first list.
        dto.setRedPacketShareList(redPacketConfigMapper.listShares(SHARE_RECEIVED));
        dto.setRedPacketShareListWithout(redPacketConfigMapper.listShares(SHARE_NOT_RECEIVED));
        return dto;
    }

    @Transactional
    @Override
    public boolean editRedPacketConfig(RedPacketConfigParam param) {
        // Every item and share is deleted before inserting, so an edit is a full replacement and a
        // null list in the param leaves that part empty; a runtime exception in the inserts rolls
        // the deletes back too.
        redPacketConfigMapper.deleteAllItems();
        redPacketConfigMapper.deleteAllShares();
        saveConfig(param);
        return true;
    }

    private void saveConfig(RedPacketConfigParam param) {
        // A null item list is skipped, so saving without items inserts no item rows.
        if (param.getRedPacketItemList() != null) {
            for (RedPacketItem item : param.getRedPacketItemList()) {
                redPacketConfigMapper.insertItem(item);
            }
        }
        saveShares(param.getRedPacketShareList(), SHARE_RECEIVED);
        saveShares(param.getRedPacketShareListWithout(), SHARE_NOT_RECEIVED);
    }

    private void saveShares(List<RedPacketShare> shares, byte type) {
        if (shares == null) {
            return;
        }
        for (RedPacketShare share : shares) {
            // The type comes from the list the share arrived in and overrides any type the caller
            // set; this is what routes it to the right list on read.
            share.setType(type);
            redPacketConfigMapper.insertShare(share);
        }
    }
}
