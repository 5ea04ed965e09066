/*
 * Declares per-area user counts and rankings: area and VIP totals, a user's saved-cash and invite
 * ranks, moving rank entries between areas, and loading and refreshing the caches.
 */
package com.zennerix.localnews.user.support;

public interface UserRankService {

    /**
     * 获取地区用户总数
     * @param areaCode
     * @return
     */
    Long getTotal(String areaCode);

    /**
     * 获取VIP人数
     * @param areaCode
     * @return
     */
    Long getVipTotal(String areaCode);


    Long getSaveCashRank(Long userId, String areaCode);

    Long getInviteNumRank( Long userId,String areaCode);

    void moveRank( Long userId,String oldArea,String locationCode);

    /**
     * 重新加载用户在所在地区的节省金额排名
     * @param userId
     */
    void reloadUserSaveCashRank( Long userId);

    void execInitCache();

    void refreshSaveCashRank();

    void refreshInviteRank();
}
