/*
 * Contract for the older sign-in flow, keyed by user id and, on all calls but the calendar, by
 * area code. It covers the sign summary, the sign calendar, daily and make-up signing, and the
 * leaderboard, and both sign actions return a generic Message.
 */
package com.zennerix.localnews.activity.service.sign;

import com.zennerix.localnews.activity.dto.CalendarSignDTO;
import com.zennerix.localnews.activity.dto.SignDTO;
import com.zennerix.localnews.activity.dto.SignLeaderBoard;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

public interface DailySignService {

    SignDTO signRecord(Long userId, String areaCode);

    /**
     * 签到日历
     */
    List<CalendarSignDTO> listSignRecord(Long userId);

    Message executeUserSign(Long userId, String areaCode);

    Message executeUserFillSign(Long userId, String areaCode);

    SignLeaderBoard getSignLeaderBoard(Long userId, String areaCode);
}
