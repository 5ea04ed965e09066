/*
 * Draws the winners for a privilege. It checks that the privilege is running, shuffles the
 * participants and takes the first prizeNum of them. Each winner gets an unused commodity code,
 * the winners are recorded, and the privilege is marked finished. All writes go through
 * PrivilegeMapper inside one transaction.
 */
package com.zennerix.localnews.admin.service.strategy;

import com.zennerix.localnews.admin.constant.PrivilegeStatusEnum;
import com.zennerix.localnews.admin.domain.PrivilegeMapper;
import com.zennerix.localnews.admin.vo.PrivilegeBean;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.vo.Message;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Draws the winners of a privilege when it ends: up to prizeNum distinct participants picked at
 * random, each given one unused code of the privilege's commodity (while codes last), recorded in
 * b_winner; the privilege is then finished with the number of winners drawn.
 */
@Component
public class DrawStrategDispatcher extends BaseService {

    @Autowired
    private PrivilegeMapper privilegeMapper;

    /**
     * Any exception rolls back the code use, the winner rows and the status change together.
     */
    @Transactional(rollbackFor = Exception.class)
    public Message execDraw(PrivilegeBean privilege) {
        // Only a privilege in BEGIN is drawn. Otherwise nothing is written, and the message names
        // both the expected and the actual state.
        if (privilege.getStatus() == null || privilege.getStatus() != PrivilegeStatusEnum.BEGIN.getCode()) {
            return Message.build(false).setMessage("活动[" + privilege.getId() + "]当前状态不正确，预期为["
                    + PrivilegeStatusEnum.BEGIN.getCode() + "],实际为[" + privilege.getStatus() + "]");
        }
        List<Long> userIds = privilegeMapper.listParticipantUserIds(privilege.getId());
        Collections.shuffle(userIds);
        int prizeNum = privilege.getPrizeNum() == null ? 0 : privilege.getPrizeNum();
        // With 10 participants and prizeNum 3, the first 3 after the shuffle win. A null prizeNum
        // gives no winners, yet the privilege is still finished.
        List<Long> winners = userIds.subList(0, Math.min(prizeNum, userIds.size()));
        List<String> codes = privilege.getCommodityId() == null ? Collections.emptyList()
                : privilegeMapper.listUnusedCodes(privilege.getCommodityId(), winners.size());
        Date now = new Date();
        for (int i = 0; i < winners.size(); i++) {
            // With 3 winners and 2 codes, the third winner is recorded with a null code, and no
            // code is marked used for that winner.
            String code = i < codes.size() ? codes.get(i) : null;
            if (code != null) {
                privilegeMapper.useCode(privilege.getCommodityId(), code);
            }
            privilegeMapper.insertWinner(nextId(), winners.get(i), privilege.getId(), code, now);
        }
        // The actual number counts every winner, including those left without a code.
        privilegeMapper.changeStatusAndActualNum(privilege.getId(), PrivilegeStatusEnum.FINISH.getCode(), winners.size());
        return Message.build(true).addParam("winners", winners);
    }
}
