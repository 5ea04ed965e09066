/*
 * Defines one kind of red packet: create it, send it by id, and open it to get its details. The
 * support method names the packet type an implementation handles.
 */
package com.zennerix.localnews.im.service.impl.redpacket;

import com.zennerix.localnews.im.bo.OpenRedPackageActionParam;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.en.RedPacketTypeEn;
import com.zennerix.localnews.im.param.ImRedPacketCreateParam;
import com.zennerix.newidea.component.vo.Message;

public interface RedPacketService {

    Message create(ImRedPacketCreateParam createParam);

    Message sent(Long param);

    RedPackageDetailDto openAndGetInfoIfSuccess(OpenRedPackageActionParam param);

    /**
     * 支持的红包类型
     *
     * @return 支持的红包类型
     */
    RedPacketTypeEn support();
}
