/*
 * Records and reads profile visits between users. visit runs asynchronously and loads both users
 * through the user service. Under a per-pair distributed lock it updates the visit row or inserts
 * a new one, and it bumps a Redis counter for the visited user only on insert; getTodayVisitorNum
 * reads that same counter key. listUserVisit pages a user's visit rows and groups them by day,
 * newest first. doTriggerUpdateInfo fans a profile change out to ten visit tables in parallel and
 * waits for all of them to finish.
 */
package com.zennerix.localnews.user.service.impl;

import com.zennerix.localnews.user.constant.RedisConfig;
import com.zennerix.localnews.user.domain.UserVisitMapper;
import com.zennerix.localnews.user.domain.VirtualUserMapper;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.dto.UserVisitDTO;
import com.zennerix.localnews.user.dto.UserVisitDTO.VisitUserInfo;
import com.zennerix.localnews.user.param.UserVisitParam;
import com.zennerix.localnews.user.service.UserService;
import com.zennerix.localnews.user.service.UserVisitService;
import com.zennerix.localnews.user.vo.UserVisit;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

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
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import static java.util.stream.Collectors.toList;

@Service
public class UserVisitServiceImpl extends BaseService implements UserVisitService {
    /**
     * This prefix is used both for the per-pair lock key and for the table suffix passed to
     * updateUserInfo.
     */
    private static final String USER_VISIT = "A_USER_VISIT_";
    /**
     * Despite its name, this field is typed VirtualUserMapper, and only virtualVisit uses it.
     */
    private VirtualUserMapper userMapper;
    private final UserVisitMapper userVisitMapper;
    private final UserService userService;
    private final DistributedLock distributedLock;
    private final RedisStringAdapter redisStringAdapter;

    @Autowired(required = false)
    public UserVisitServiceImpl(VirtualUserMapper userMapper,
                                UserVisitMapper userVisitMapper,
                                UserService userService,
                                DistributedLock distributedLock,
                                RedisStringAdapter redisStringAdapter) {
        this.userMapper = userMapper;
        this.userVisitMapper = userVisitMapper;
        this.userService = userService;
        this.distributedLock = distributedLock;
        this.redisStringAdapter = redisStringAdapter;
    }

    @Override
    public List<UserVisitDTO> listUserVisit(UserVisitParam userVisitParam) {
        int start = 0;
        // Page numbers start at 1. For example, pageNum 3 with pageSize 20 gives offset 40, and a
        // pageNum of 0 or less reads from offset 0.
        if (userVisitParam.getPageNum() > 0) {
            start = (userVisitParam.getPageNum() - 1) * userVisitParam.getPageSize();
        }
        List<UserVisit> userVisitList = userVisitMapper.queryPageByVisitDate(start, userVisitParam.getPageSize(), userVisitParam.getUserId());
        // The order of this parallel conversion does not matter, because the next step sorts the
        // results.
        List<VisitUserInfo> userVisitInfoList = userVisitList.parallelStream()
                .map(this::convertUserVisit)
                .collect(Collectors.toList());
        // Sorting by visit time in descending order before grouping keeps each day's list newest
        // first, since groupingBy appends in encounter order. The reverse-order TreeMap keys the
        // days newest first.
        TreeMap<LocalDate, List<VisitUserInfo>> userVisitMap = userVisitInfoList.stream()
                .sorted(Comparator.comparing(VisitUserInfo::getVisitTime).reversed())
                .collect(Collectors.groupingBy(VisitUserInfo::getVisitDate,
                        () -> new TreeMap<>(Comparator.reverseOrder()),
                        toList()));
        List<UserVisitDTO> userVisitDtoList = new ArrayList<>();
        userVisitMap.forEach((k, v) -> {
            UserVisitDTO userVisitDTO = new UserVisitDTO();
            userVisitDTO.setVisitDate(k);
            userVisitDTO.setVisitUserInfoList(v);
            userVisitDtoList.add(userVisitDTO);
        });
        // The final sort by date, descending, gives the same newest-day-first order as the map.
        return userVisitDtoList.stream().sorted(Comparator.comparing(UserVisitDTO::getVisitDate).reversed()).collect(toList());
    }

    @Override
    @Async
    public void visit(Long userId, Long targetUserId) {
        //为空或者自己查看自己的不算实际路人查看
        if (null == userId ||
                null == targetUserId ||
                userId.equals(targetUserId)) {
            // Null ids and self-visits record nothing.
            return;
        }
        UserInfoDTO userInfo = userService.getUserFromRedisDB(userId);
        UserInfoDTO targetUserInfo = userService.getUserFromRedisDB(targetUserId);
        if (null == userInfo || null == targetUserInfo) {
            // If either user cannot be found, nothing is recorded either.
            return;
        }
        // The row is keyed to the visited user (userId), with the visitor in the visitUser fields,
        // so querying by userId lists who visited that user.
        UserVisit userVisit = new UserVisit();
        //被查看人信息保存
        userVisit.setUserId(targetUserId);
        userVisit.setUserNickname(targetUserInfo.getNickname());
        userVisit.setUserHeadImg(targetUserInfo.getHeadImg());
        userVisit.setUserSex(targetUserInfo.getSex());
        //访问人信息保存
        userVisit.setVisitUserId(userId);
        userVisit.setVisitUserNickname(userInfo.getNickname());
        userVisit.setVisitUserHeadImg(userInfo.getHeadImg());
        userVisit.setVisitUserSex(userInfo.getSex());

        userVisit.setVisitDate(LocalDate.now());
        userVisit.setVisitTime(LocalDateTime.now());
        // A visitor whose state is 3 marks the row with isVest 1; all other states give 0.
        userVisit.setIsVest(userInfo.getState() == 3 ? (byte) 1 : (byte) 0);
        String requestId = nextSequence().toString();
        // There is one lock per visitor and visited pair. For example, visitor 7 viewing user 9
        // uses A_USER_VISIT_7_9.
        String lockKey = USER_VISIT + userId + "_" + targetUserId;
        // If the lock is already held, this visit is dropped without a retry.
        boolean lockFlag = distributedLock.lock(lockKey, requestId);
        if (lockFlag) {
            int update = userVisitMapper.update(userVisit);
            // When update reports zero rows, the visit is inserted and counted. When it touches a
            // row, only the stored names, images and times are refreshed, and the count stays the
            // same.
            if (update == 0) {
                userVisitMapper.insert(userVisit);
                this.increaseTodayVisit(targetUserId);
            }
            distributedLock.unlock(lockKey, requestId);
        }
    }

    private void increaseTodayVisit(Long targetUserId) {
        // This is the same key getTodayVisitorNum reads, built from USER_VISIT_NUM plus "visit"
        // and the target id.
        redisStringAdapter.incrementWithDefault(
                RedisConfig.USER_VISIT_NUM.copy().appendKey("visit").appendKey(targetUserId),
                1L,
                1,
                DateUtils.getCurSeconds());
    }

    @Override
    public void virtualVisit(Long userId, Integer num) {
        // Each virtual user is recorded as visiting userId and goes through the same checks and
        // lock as a real visit.
        List<Long> virtualUserIdList = userMapper.getRandomVirtualUserIdList(num);
        virtualUserIdList.forEach(e -> visit(e, userId));
    }

    @Override
    public List<String> listRecentVisitorHeadImg(Long userId) {
        // At most three rows are fetched, and the list is reversed before the head images are
        // taken, so the output runs in the opposite order to the mapper's result.
        List<UserVisit> userVisitList = userVisitMapper.selectLastVisitorHeadImg(userId, 3);
        if (!CollectionUtils.isEmpty(userVisitList)) {
            Collections.reverse(userVisitList);
        }
        return userVisitList.stream().map(UserVisit::getVisitUserHeadImg).collect(toList());
    }

    @Override
    public Integer getTodayVisitorNum(Long userId) {
        return redisStringAdapter.getInt(
                RedisConfig.USER_VISIT_NUM.copy().appendKey("visit").appendKey(userId)
        );
    }

    @Override
    public void doTriggerUpdateInfo(Long userId, String nickname, String headImg, Byte sex) {
        //user_visit表分表，使用多线程处理冗余字段更新（昵称、头像、性别）
        //user_visit表分表数
        int tableTotal = 10;

        // The latch counts one per table, matching the number of tasks submitted.
        CountDownLatch countDownLatch = new CountDownLatch(tableTotal);

        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("thread-trigger_update_user-%d").build();
        // With a core size of 0 and a SynchronousQueue, each task is handed straight to a thread.
        // The queue holds nothing, so the maximum of tableTotal threads is what lets all
        // tableTotal tasks start without rejection.
        ExecutorService executor = new ThreadPoolExecutor(0, tableTotal,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(), namedThreadFactory);
        for (int i = 0; i < tableTotal; i++) {
            // Each task handles one table, named by appending its index to USER_VISIT; for
            // example, index 4 gives A_USER_VISIT_4.
            final int tableIndex = i;
            executor.execute(() -> {
                logger.debug("user update thread:" + Thread.currentThread().getId() + "begin work");
                try {
                    //user_visit分表标识，按循环序号区分
                    String tableSuffix = USER_VISIT + tableIndex;
                    userVisitMapper.updateUserInfo(tableSuffix, userId, nickname, headImg, sex);
                } catch (Exception e1) {
                    // A failure on one table is logged and does not stop the other tables.
                    logger.error(e1.getMessage(), e1);
                } finally {
                    // Counting down in finally lets await return even when a table update throws.
                    countDownLatch.countDown();
                }
                logger.debug("user update thread:" + Thread.currentThread().getId() + "end work");
            });
        }
        try {
            // Blocks the caller until all ten tasks have finished, whether they succeeded or not.
            countDownLatch.await();
            logger.debug("用户冗余信息同步所有线程执行结束");
        } catch (InterruptedException e) {
            logger.error("用户冗余信息同步多线程执行出现错误:", e);
        }
        // The pool is created for each call and shut down after the wait.
        executor.shutdown();
    }

    /**
     * 获取用户采访总人数
     * @param userId 用户id
     * @return 人数
     */
    @Override
    public Integer getInterviewNumByUserId(Long userId) {
        return userVisitMapper.selectCountByUserId(userId);
    }

    /**
     * 根据时间获取访问量
     *
     * @param userId 用户id
     * @param date   开始时间
     * @return 访问量
     */
    @Override
    public Integer getInterviewNumByTime(Long userId, Date date) {
        return userVisitMapper.selectCountByTime(userId, date);
    }

    /**
     * Copies the properties whose names match between UserVisit and VisitUserInfo.
     */
    private VisitUserInfo convertUserVisit(UserVisit userVisit) {
        VisitUserInfo userVisitDTO = new VisitUserInfo();
        BeanUtils.copyProperties(userVisit, userVisitDTO);
        return userVisitDTO;
    }
}
