/*
 * Scores a recorded speech given by URL and message id, by local file and audio type, or by
 * request data and attachment.
 */
package com.zennerix.localnews.activity.service.redpacket.command;

import com.zennerix.localnews.activity.vo.GradeResultBean;

import java.io.File;

/**
 * 话术打分
 */
public interface RecordGradeService {


    GradeResultBean getByUrl(String url, String msgId, int scoreType);

    GradeResultBean getByLocal(String audioType, File file, int scoreType);

    GradeResultBean getByWx(String requestData, String attachment);
}
