/*
 * Records one user's visits to another user's profile and serves them back as day-grouped lists,
 * head-image previews and counts. visit() builds a row holding a snapshot of both users' nickname,
 * head image and sex. Under a distributed lock per visitor and target pair, it updates the pair's
 * existing row or inserts a new one. Only an insert bumps the target's visit counter in Redis, and
 * each locked visit adds the visitor to the target's recent-visitor set, which listUserVisit
 * clears. doTriggerUpdateInfo rewrites a user's snapshot under ten names in parallel.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserVisitService;
import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserVisitMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserVisitDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.UserVisitParam;
import com.zennerix.localnews.user.vip.UserVipService;
import com.zennerix.localnews.user.vo.UserVisit;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.thread.NamedThreadFactory;
import com.zennerix.newidea.component.tools.DateUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class UserVisitServiceImpl extends BaseService implements UserVisitService {

    /**
     * Prefix shared by the per-pair lock keys in visit and the ten names passed to updateUserInfo
     * in doTriggerUpdateInfo.
     */
    private static final String USER_VISIT = "A_USER_VISIT_";
    private VirtualUserMapper userMapper;
    private final UserVisitMapper userVisitMapper;
    private final UserService userService;
    private final DistributedLock distributedLock;
    private final RedisStringAdapter redisStringAdapter;
    private final UserVipService userVipService;
    private final RedisSetAdapter redisSetAdapter;

    @Autowired(required = false)
    public UserVisitServiceImpl(VirtualUserMapper userMapper,
                                UserVisitMapper userVisitMapper,
                                UserService userService,
                                DistributedLock distributedLock,
                                RedisStringAdapter redisStringAdapter,
                                UserVipService userVipService, RedisSetAdapter redisSetAdapter) {
        this.userMapper = userMapper;
        this.userVisitMapper = userVisitMapper;
        this.userService = userService;
        this.distributedLock = distributedLock;
        this.redisStringAdapter = redisStringAdapter;
        this.userVipService = userVipService;
        this.redisSetAdapter = redisSetAdapter;
    }

    @Override
    public List<UserVisitDTO> listUserVisit(UserVisitParam userVisitParam) {
        // Converts a 1-based page number to a row offset: pageNum 3 with pageSize 20 gives start
        // 40, and a pageNum of 0 or below gives 0.
        int start = 0;
        if (userVisitParam.getPageNum() > 0) {
            start = (userVisitParam.getPageNum() - 1) * userVisitParam.getPageSize();
        }
        List<UserVisit> userVisitList = userVisitMapper.queryPageByVisitDate(start, userVisitParam.getPageSize(),
                userVisitParam.getUserId());
        List<UserVisitDTO.VisitUserInfo> userVisitInfoList= userVisitList.parallelStream().map(this::convertUserVisit)
                .collect(Collectors.toList());
        // Makes one isVip call per row and stores 1 for VIP and 0 otherwise.
        userVisitInfoList.forEach(item ->  item.setIsVip(userVipService.isVip(item.getVisitUserId()) ?1:0));

        // Sorting by visitTime first keeps each day's list newest first, because groupingBy with
        // toList keeps encounter order. The reverse-ordered TreeMap then puts the newest date
        // first, so visits at 10:00 and 09:00 on one day come before a visit at 20:00 on the day
        // before.
        TreeMap<LocalDate, List<UserVisitDTO.VisitUserInfo>> userVisitMap = userVisitInfoList.stream().sorted(Comparator.comparing(UserVisitDTO.VisitUserInfo::getVisitTime).reversed())
                .collect(Collectors.groupingBy(UserVisitDTO.VisitUserInfo::getVisitDate,
                        ()->new TreeMap<LocalDate, List<UserVisitDTO.VisitUserInfo>>(Comparator.reverseOrder()),
                        Collectors.toList()));
        List<UserVisitDTO> userVisitDtoList = new ArrayList<>();
        userVisitMap.forEach((k, v) -> {
            UserVisitDTO userVisitDTO = new UserVisitDTO();
            userVisitDTO.setVisitDate(k);
            userVisitDTO.setVisitUserInfoList(v);
            userVisitDtoList.add(userVisitDTO);
        });
        // Sorts by date, newest first, which matches the order the map already produced.
        List<UserVisitDTO> result= userVisitDtoList.stream().sorted(Comparator.comparing(UserVisitDTO::getVisitDate).reversed()).
                collect(Collectors.toList());
        // Reading the list calls remove on the same key that increaseLatelyVisit adds visitors to.
        redisSetAdapter.remove(RedisConfig.USER_LATELY_VISIT_NUM.copy().appendKey(userVisitParam.getUserId()));
        return result;
    }

    /**
     * When called through the Spring proxy this runs on another thread; virtualVisit calls it on
     * this, so those calls run in the caller's thread.
     */
    @Override
    @Async
    public void visit(Long userId, Long targetUserId) {
        // Null ids and visits to one's own profile record nothing.
        if (null == userId || null == targetUserId || userId.equals(targetUserId)) {
            return;
        }

        UserInfoDTO userInfo = userService.getUserCache(userId);
        UserInfoDTO targetUserInfo = userService.getUserCache(targetUserId);
        // If either user is missing from the user cache, nothing is recorded.
        if (null == userInfo || null == targetUserInfo) {
            return;
        }
        UserVisit userVisit = new UserVisit();
        // userId is the visited user and visitUserId the visitor; both users' display fields are
        // copied into the row, which is why doTriggerUpdateInfo must rewrite them.
        userVisit.setUserId(targetUserId);
        userVisit.setUserNickname(targetUserInfo.getNickname());
        userVisit.setUserHeadImg(targetUserInfo.getHeadImg());
        userVisit.setUserSex(targetUserInfo.getSex());

        userVisit.setVisitUserId(userId);
        userVisit.setVisitUserNickname(userInfo.getNickname());
        userVisit.setVisitUserHeadImg(userInfo.getHeadImg());
        userVisit.setVisitUserSex(userInfo.getSex());

        userVisit.setVisitDate(LocalDate.now());
        userVisit.setVisitTime(LocalDateTime.now());
        //是否为马甲 0：正常 3:马甲
        userVisit.setIsVest(userInfo.getState() == 3 ? (byte) 1 : (byte) 0);

        // A fresh requestId is passed to both lock and unlock for this one attempt.
        String requestId = nextSequence().toString();
        // The key is per ordered pair, so visitor 7 viewing user 9 locks A_USER_VISIT_7_9, which
        // differs from A_USER_VISIT_9_7.
        String lockKey = USER_VISIT + userId + "_" + targetUserId;
        // If the lock is not acquired, the visit is dropped with no retry.
        if (distributedLock.lock(lockKey, requestId)) {
            //查看是否存在访问记录，如果有则更新时间，如果不存在则增加访问记录
            int update = userVisitMapper.update(userVisit);
            // A count of 0 means no row matched, so only then is a row inserted and the target's
            // visit counter incremented.
            if (update == 0) {
                userVisitMapper.insert(userVisit);
                increaseTodayVisit(targetUserId);
            }
            //记录最近访问的用户
            increaseLatelyVisit(targetUserId,userId);
            distributedLock.unlock(lockKey, requestId);
        }
    }

    private void increaseLatelyVisit(Long targetUserId,Long userId) {
        // A set, so a repeat visitor is stored once.
        redisSetAdapter.add(RedisConfig.USER_LATELY_VISIT_NUM.copy().appendKey(targetUserId),userId);
    }


    private void increaseTodayVisit(Long targetUserId) {
        redisStringAdapter.incrementWithDefault(RedisConfig.USER_VISIT_NUM.copy().appendKey("visit").appendKey(targetUserId), 1L, 1, DateUtils.getCurSeconds());
    }

    @Override
    public void virtualVisit(Long userId, Integer num) {
        // Each of the num virtual users picked at random becomes a visitor of userId.
        List<Long> virtualUserIdList = userMapper.getRandomVirtualUserIdList(num);
        virtualUserIdList.forEach(e ->
                visit(e, userId));
    }

    @Override
    public List<String> listRecentVisitorHeadImg(Long userId) {
        // Asks the mapper for at most 3 rows and reverses the order it returns; an empty result
        // yields an empty list.
        List<UserVisit> userVisitList = userVisitMapper.selectLastVisitorHeadImg(userId, 3);
        if (!CollectionUtils.isEmpty(userVisitList)) {
            Collections.reverse(userVisitList);
        }
        return userVisitList.stream().map(UserVisit::getVisitUserHeadImg).collect(Collectors.toList());
    }

    @Override
    public Integer getTodayVisitorNum(Long userId) {
        // Reads the counter that increaseTodayVisit increments on each new visit row.
        return redisStringAdapter.getInt(RedisConfig.USER_VISIT_NUM.copy().appendKey("visit").appendKey(userId));
    }


    @Override
    public void doTriggerUpdateInfo(Long userId, String nickname, String headImg, Byte sex) {
        // The pool has no core threads, at most ten threads and a SynchronousQueue that holds no
        // tasks, so each of the ten tasks gets its own thread.
        int tableTotal = 10;
        CountDownLatch countDownLatch = new CountDownLatch(tableTotal);
        /* 建立可缓存线程池 */
        ExecutorService executor = new ThreadPoolExecutor(
                0, tableTotal,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), new NamedThreadFactory("thread-trigger_update_user-"));

        for (int i = 0; i < tableTotal; i++) {
            int finalI = i;
            executor.execute(() -> {
                logger.debug("user update thread:{} begin work", Thread.currentThread().getId());
                try {
                    // The names run from A_USER_VISIT_0 to A_USER_VISIT_9, one per task.
                    userVisitMapper.updateUserInfo(USER_VISIT + finalI, userId, nickname, headImg, sex);
                } catch (Exception e1) {
                    logger.error(e1.getMessage(), e1);
                } finally {
                    // Counting down in finally releases the wait below even when an update throws;
                    // the error is only logged.
                    countDownLatch.countDown();
                }
                logger.debug("user update thread:" + Thread.currentThread().getId() + "end work");
            });
        }
        try {
            // Blocks the caller until all ten updates finish; on interrupt, the flag is restored
            // before the pool is shut down.
            countDownLatch.await();
            logger.debug("用户冗余信息同步所有线程执行结束");
        } catch (InterruptedException e) {
            logger.error("用户冗余信息同步多线程执行出现错误:", e);
            Thread.currentThread().interrupt();
        }
        // A new pool is created on each call and shut down here once the work ends.
        executor.shutdown();
    }

    @Override
    public Integer getInterviewNumByUserId(Long userId) {
        return userVisitMapper.selectCountByUserId(userId);
    }

    @Override
    public Integer getInterviewNumByTime(Long userId, Date date) {
        return userVisitMapper.selectCountByTime(userId, date);
    }

    private UserVisitDTO.VisitUserInfo convertUserVisit(UserVisit userVisit) {
        UserVisitDTO.VisitUserInfo userVisitDTO = new UserVisitDTO.VisitUserInfo();
        // Copies each property with a matching name from the row into the DTO.
        BeanUtils.copyProperties(userVisit, userVisitDTO);
        return userVisitDTO;
    }
}
