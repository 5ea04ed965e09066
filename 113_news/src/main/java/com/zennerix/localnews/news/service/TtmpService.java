/*
 * Declares two service operations, each reporting its outcome as a Message.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.newidea.component.vo.Message;

public interface TtmpService {

    Message createDefaultMp(Long userId);

    Message addFavorNum(String isApprove, int offset);
}
