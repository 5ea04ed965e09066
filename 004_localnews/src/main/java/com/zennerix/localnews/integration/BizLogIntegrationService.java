/*
 * Forwards business-event reports to the remote logging client. Most methods pass their arguments
 * straight through, while noteSucceed first builds a point report from the request's basic
 * parameters. None of the calls catch errors, so a failure from the client reaches the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.common.param.PointReportParam;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.facade.BizLogFeignService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BizLogIntegrationService {

    @Autowired
    private BizLogFeignService bizLogFeignService;
    
    @Deprecated
    public void forumSuccessed(Long userId, String areaCode, Integer platform) {
        bizLogFeignService.forumSuccessed(userId, areaCode, platform);
    }
    
    public void replySuccessed(Long userId, Long id, Integer type, String areaCode, Integer platform) {
        bizLogFeignService.replySuccessed(userId, id, type, areaCode, platform);
    }
    
    public void shareForumSuccessed(Long userId, Long id, String areaCode, Integer platform) {
        bizLogFeignService.shareForumSuccessed(userId, id, areaCode, platform);
    }
    
    public void forumLikeSuccessed(Long userId, Long id, String areaCode, Integer platform) {
        bizLogFeignService.forumLikeSuccessed(userId, id, areaCode, platform);
    }
    
    public void forumCollectSuccessed(Long userId, Long id, String areaCode, Integer type, Integer platform) {
        bizLogFeignService.forumCollectSuccessed(userId, id, areaCode, type, platform);
    }

    public void noteSucceed(BasicParam basicParam, Long noteId, Long userId, String areaCode) {
        // Starts from a report built from basicParam; the event code and keys below are added to
        // it.
        PointReportParam reportParam = PointReportParam.build(basicParam);
        reportParam.e("3034");
        // Joining with no separator gives "111." followed by the note id, so noteId 42 yields
        // "111.42". A null noteId yields "111.null", because String.valueOf renders a null object
        // as that text.
        reportParam.ev(StringUtils.join(new String[] {"111.", String.valueOf(noteId)}));
        // String.valueOf likewise turns a null userId into the text "null" rather than leaving the
        // key out.
        reportParam.put("uid", String.valueOf(userId));
        reportParam.put("a", areaCode);
        bizLogFeignService.point(reportParam);
    }
    
    public void point(PointReportParam param) {
    	bizLogFeignService.point(param);
    }
}
