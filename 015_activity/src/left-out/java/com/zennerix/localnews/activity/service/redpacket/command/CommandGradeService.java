package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.dto.ScoreDto;
import com.zennerix.localnews.activity.vo.GradeResultBean;

/**
 * Scores a recorded voice clip for a red packet.
 */
public interface CommandGradeService {



    /**
     * 发红包者使用云信番号打分
     * @param yunxinRecordId
     * @param yunxinUrl
     * @param type
     * @return
     */
    ScoreDto grade(String yunxinRecordId,String yunxinUrl,Integer type);

    /**
     * 公益
     * @param yunxinRecordId
     * @param yunxinUrl
     * @return
     */
    ScoreDto grade(String yunxinRecordId, String yunxinUrl);
    /**
     * 调用语音识别
     */
    GradeResultBean testRecord(String url,String yunxinRecordId,Integer type);
}
