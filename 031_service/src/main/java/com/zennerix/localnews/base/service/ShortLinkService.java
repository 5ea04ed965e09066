/*
 * Declares short link creation for registration, downloads, friend sweeps, machine codes and
 * privilege sharing. It also covers generic shortening of any long URL, with or without a
 * ShortLinkTypeEnum.
 */
package com.zennerix.localnews.base.service;

import com.zennerix.localnews.common.constant.ShortLinkTypeEnum;
import com.zennerix.localnews.common.dto.PrivilegeShareShortLinkDTO;
import com.zennerix.localnews.common.vo.ShortLinkReq;

public interface ShortLinkService {
    String getRegisterShortUrl(ShortLinkReq shortLinkReq);

    /**
     * 获取下载地址
     */
    String getDownloadShortUrl();

    String getFriendSweepShortUrl(ShortLinkReq shortLinkReq);

    String getMachineShortLink(String machineCode);

    @Deprecated
    String getPrivilegeShareShortLink(PrivilegeShareShortLinkDTO req);

    String generateShortUrl(String longUrl);

    String generateShortUrl(String longUrl, ShortLinkTypeEnum shortLinkTypeEnum);

}
