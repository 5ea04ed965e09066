/*
 * Registers mobile devices and keeps their stored records in step. A save request is matched to an
 * existing device by its numeric id or by any of its hardware identifiers; otherwise it gets a new
 * id. Data lands in three mapper-backed stores: an extra-info row with base attributes, one
 * identifier row per valid identifier, and an installed-app list. A Redis copy of the assembled
 * EquipmentDTO sits in front of them. save holds a distributed lock while deciding, execSave
 * routes the write, and every write path ends by evicting the cache entry that get rebuilds from
 * all three stores.
 */
package com.zennerix.localnews.base.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.base.domain.CommonEquipmentAppMapper;
import com.zennerix.localnews.base.domain.EquipmentExtraInfoMapper;
import com.zennerix.localnews.base.domain.EquipmentInfoMapper;
import com.zennerix.localnews.base.service.EquipmentService;
import com.zennerix.localnews.common.constant.EquipmentEnum;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.dto.EquipmentDTO;
import com.zennerix.localnews.common.param.AppInfoParam;
import com.zennerix.localnews.common.param.EquipmentParam;
import com.zennerix.localnews.common.vo.CommonEquipmentApp;
import com.zennerix.localnews.common.vo.EquipmentExtraInfo;
import com.zennerix.localnews.common.vo.EquipmentInfo;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 设备服务层实现
 */
@Service
public class EquipmentServiceImpl extends BaseService implements EquipmentService {

    private final EquipmentInfoMapper equipmentInfoMapper;
    private final EquipmentExtraInfoMapper equipmentExtraInfoMapper;
    private final RedisStringAdapter redisStringAdapter;
    private final DistributedLock distributedLock;
    private final CommonEquipmentAppMapper commonEquipmentAppMapper;

    /**
     * Identifier values listed here count as absent: verify rejects them, so they are never used
     * to match a device or stored as identifier rows.
     */
    private static final String[] BLANK_IDFA =
            {"0000000000000000", "00000000-0000-0000-0000-000000000000"};

    @Autowired
    public EquipmentServiceImpl(EquipmentInfoMapper equipmentInfoMapper,
                                EquipmentExtraInfoMapper equipmentExtraInfoMapper,
                                RedisStringAdapter redisStringAdapter,
                                DistributedLock distributedLock, CommonEquipmentAppMapper commonEquipmentAppMapper) {
        this.equipmentInfoMapper = equipmentInfoMapper;
        this.equipmentExtraInfoMapper = equipmentExtraInfoMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.distributedLock = distributedLock;
        this.commonEquipmentAppMapper = commonEquipmentAppMapper;
    }

    /**
     * A concurrent duplicate throws RetryException, which this annotation retries after a 200 ms
     * backoff up to Spring Retry's default attempt count. The returned string is the device id the
     * client should use from then on.
     */
    @Override
    @Retryable(backoff = @Backoff(200), value = RetryException.class)
    public String save(EquipmentParam param) {
        // requestId marks this call as the lock owner so unlock releases only its own hold. The
        // lock key is the parameter's hashCode, so requests with equal hashes serialize against
        // each other.
        String requestId = nextSequence().toString();
        String key = String.valueOf(param.hashCode());
        if (!distributedLock.lock(key, requestId)) {
            logger.error("存在重复请求，请求参数：{}", JSON.toJSONString(param));
            throw new RetryException("重复请求");
        }
        String devcId = param.getDevcId();
        // A numeric devcId that resolves through get (cache or database) is an update of that
        // device. A numeric id with no record falls through to the identifier lookup.
        if (NumberUtils.isDigits(devcId)) {
            EquipmentDTO equipment = get(devcId);
            if (null != equipment) {
                // 已经存在的设备仅更新基本数据
                execSave(param, equipment);
                distributedLock.unlock(key, requestId);
                return devcId;
            }
        }

        // 验证设备标识是否已存在
        String equipmentId = existsEquipment(param);
        if (equipmentId != null) {
            // 不正常的设备号，直接无视
            devcId = equipmentId;
            param.setDevcId(devcId);

            // 更新基本信息
            execSave(param, get(devcId));
            distributedLock.unlock(key, requestId);
            return devcId;

        } else if (StringUtils.isBlank(devcId) || !NumberUtils.isDigits(devcId)) {
            // 不存在设备标识，设备号, 生成一个新的
            devcId = String.valueOf(nextId());
            param.setDevcId(devcId);
        }
        execSave(param, null);
        distributedLock.unlock(key, requestId);
        return devcId;
    }

    /**
     * Collects devcId plus the Android and iOS identifiers that pass verify, and asks the mapper
     * for the device owning any of them. A null result means no match.
     */
    private String existsEquipment(EquipmentParam param) {
        List<String> identifiers = Lists.newArrayList();
        if (StringUtils.isNotBlank(param.getDevcId())) {
            add(identifiers, param.getDevcId());
        }
        add(identifiers, param.getAndroidId());
        add(identifiers, param.getAndroidUuid());
        add(identifiers, param.getIMEI());
        add(identifiers, param.getIdfa());
        add(identifiers, param.getIosId());
        return equipmentInfoMapper.selectByIdentifiers(identifiers);
    }

    private void add(List<String> identifiers, String unique) {
        if (verify(unique)) {
            identifiers.add(unique);
        }
    }

    /**
     * Rejects null, blank and the BLANK_IDFA values.
     */
    private boolean verify(String unique) {
        if (StringUtils.isNotBlank(unique)) {
            return !StringUtils.equalsAny(unique, BLANK_IDFA);
        }
        return false;
    }

    /**
     * request takes every same-named property from the parameter, with its id forced to devcId.
     * When it equals the stored DTO there is nothing to write.
     */
    private void execSave(EquipmentParam param, EquipmentDTO exists) {
        EquipmentDTO request = new EquipmentDTO();
        BeanUtils.copyProperties(param, request);
        request.setId(param.getDevcId());
        if (request.equals(exists)) {
            return;
        }
        // New devices are written on the request thread, so the insert is done before the caller
        // releases its lock. Failures are only logged, as on the async path.
        if (null == exists) {
            try {
                saveWithAsync(request, null, param);
            } catch (RuntimeException e) {
                logger.error(e.getMessage(), e);
            }
            return;
        }

        // Calling through the Spring bean rather than this lets the @Async proxy run the update on
        // another thread. The direct call above bypasses the proxy and so runs synchronously.
        SpringContextHolder.getBean(this.getClass()).saveWithAsync(request, exists, param);
    }

    /**
     * 异步保存，不影响正常流程
     *
     * @param requestEquipment 接口提交的参数
     * @param existsEquipment  数据库查询到的信息
     */
    @Override
    @Async
    public void saveWithAsync(EquipmentDTO requestEquipment, EquipmentDTO existsEquipment, EquipmentParam equipmentParam) {
        // The app list arrives as a JSON array string. Each entry becomes a row keyed by devcId
        // parsed as a Long, so a non-numeric devcId makes Long.valueOf throw here. The list stays
        // empty, never null, when no JSON is sent.
        List<CommonEquipmentApp> commonEquipmentAppList = new ArrayList<>();
        if (StringUtils.isNotEmpty(equipmentParam.getAppInfoParamList())) {
            List<AppInfoParam> appInfoParamList = JSONObject.parseArray(equipmentParam.getAppInfoParamList(), AppInfoParam.class);
            commonEquipmentAppList = appInfoParamList.stream().map(e -> {
                CommonEquipmentApp commonEquipmentApp = new CommonEquipmentApp();
                        commonEquipmentApp.setAppName(e.getAppName());
                        commonEquipmentApp.setPackageName(e.getPackageName());
                        commonEquipmentApp.setId(Long.valueOf(equipmentParam.getDevcId()));
                        commonEquipmentApp.setModifyTime(new Date());
                        commonEquipmentApp.setCreateTime(new Date());
                        return commonEquipmentApp;
            }).collect(Collectors.toList());
        }

        // New device: insert the extra-info row, then the apps, then the identifier rows under the
        // same id the extra-info row received.
        if (null == existsEquipment) {
            EquipmentExtraInfo extraInfo = extract(requestEquipment);
            if (StringUtils.isBlank(requestEquipment.getId())) {
                extraInfo.setId(String.valueOf(nextId()));
            }
            extraInfo.setCreateTime(new Date());
            equipmentExtraInfoMapper.insert(extraInfo);
            //安装APP信息
            addAppInfo(commonEquipmentAppList);
            requestEquipment.setId(extraInfo.getId());
            saveUniqueInfo(requestEquipment);

        } else {
            // Existing device: each of the three stores is rewritten only when its part differs
            // from what was loaded. Identifier rows and apps are replaced by delete then insert,
            // not merged.
            if (!requestEquipment.baseInfoEquals(existsEquipment)) {
                EquipmentExtraInfo extraInfo = extract(requestEquipment);
                extraInfo.setId(existsEquipment.getId());
                extraInfo.setModifyTime(new Date());
                equipmentExtraInfoMapper.updateByPrimaryKeySelective(extraInfo);
            }

            if (!requestEquipment.uniqueEquals(existsEquipment)) {
                equipmentInfoMapper.deleteById(existsEquipment.getId());
                requestEquipment.setId(existsEquipment.getId());
                saveUniqueInfo(requestEquipment);
            }
            if (isNotEquals(existsEquipment.getApps(), commonEquipmentAppList)) {
                //删除APP安装列表
                if (!StringUtils.isNumeric(equipmentParam.getDevcId())) {
                    logger.warn("设备号: {} 不正常，无法清除设备信息", equipmentParam.getDevcId());

                } else {
                    commonEquipmentAppMapper.delete(Long.valueOf(equipmentParam.getDevcId()));
                    // 添加APP安装列表
                    MybatisBatchBuilder
                            .create(CommonEquipmentAppMapper.class, commonEquipmentAppList)
                            .run((mapper, app) -> mapper.insert(app));
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("设备安装信息列表变更：{}", requestEquipment);
                }
            }
        }

        // 删除缓存，让下次重新从数据库查询
        redisStringAdapter.remove(build(requestEquipment.getId()));
    }


    private void addAppInfo(List<CommonEquipmentApp> commonEquipmentAppList) {
        MybatisBatchBuilder
                .create(CommonEquipmentAppMapper.class, commonEquipmentAppList)
                .run((mapper, app) -> mapper.insert(app));
    }

    /**
     * Nulls count as equal only to each other. Otherwise the lists are compared as multisets,
     * ignoring order: [A, B] and [B, A] are equal, [A, A] and [A] are not.
     */
    private boolean isNotEquals(List source, List target) {
        if (null == source && null == target) {
            return false;
        }
        if (null == source || null == target) {
            return true;
        }
        return !CollectionUtils.isEqualCollection(source, target);
    }

    /**
     * Writes one row per identifier that passes verify, named by its EquipmentEnum constant name.
     * get later maps that name back to a DTO property.
     */
    private void saveUniqueInfo(EquipmentDTO equipment) {
        List<EquipmentInfo> uniqueList = Lists.newArrayList();
        addEquipmentInfo(uniqueList, equipment.getAndroidId(), EquipmentEnum.ANDROID_ID, equipment.getId());
        addEquipmentInfo(uniqueList, equipment.getAndroidUuid(), EquipmentEnum.ANDROID_UUID, equipment.getId());
        addEquipmentInfo(uniqueList, equipment.getIMEI(), EquipmentEnum.ANDROID_IMEI, equipment.getId());
        addEquipmentInfo(uniqueList, equipment.getIdfa(), EquipmentEnum.IOS_IDFA, equipment.getId());
        addEquipmentInfo(uniqueList, equipment.getIosId(), EquipmentEnum.IOS_DEVICE_ID, equipment.getId());
        equipmentInfoMapper.insert(uniqueList);
    }

    private void addEquipmentInfo(List<EquipmentInfo> uniqueList, String unique, EquipmentEnum equipmentType, String equipmentId) {
        if (verify(unique)) {
            EquipmentInfo info = EquipmentInfo.builder()
                    .id(equipmentId)
                    .identifierName(equipmentType.name())
                    .identifierValue(unique)
                    .createTime(new Date())
                    .build();

            uniqueList.add(info);
        }
    }

    /**
     * Copies the same-named properties, then maps curVer onto currentVersion, whose name differs
     * between the two types.
     */
    private EquipmentExtraInfo extract(EquipmentDTO equipment) {
        EquipmentExtraInfo extraInfo = new EquipmentExtraInfo();
        BeanUtils.copyProperties(equipment, extraInfo);
        extraInfo.setCurrentVersion(equipment.getCurVer());
        return extraInfo;
    }

    @Override
    public EquipmentDTO getByDeviceId(String deviceId) {
        EquipmentDTO equipmentDTO = get(deviceId);
        if (Objects.nonNull(equipmentDTO)) {
            return equipmentDTO;
        }
        String equipmentId = equipmentInfoMapper.selectByIdentifiers(ImmutableList.of(deviceId));
        if (null != equipmentId) {
            return get(equipmentId);
        }
        return null;
    }

    /**
     * 生成设备的key
     *
     * @param id 设备号
     */
    private KeyGenerator build(String id) {
        // Appends the id to the result of copy() rather than to the shared EQUIPMENT_CACHE
        // constant itself.
        return RedisConfig.EQUIPMENT_CACHE.copy().appendKey(id);
    }

    @Override
    public EquipmentDTO get(String id) {
        // Read-through cache: a miss rebuilds the DTO from the database and stores it. An unknown
        // id returns null and caches nothing, so repeated lookups of it always reach the database.
        KeyGenerator key = build(id);
        EquipmentDTO equipment = redisStringAdapter.get(key, EquipmentDTO.class);

        if (equipment == null) {
            EquipmentExtraInfo equipmentExtraInfo = equipmentExtraInfoMapper.selectByPrimaryKey(id);
            if (null == equipmentExtraInfo) {
                return null;
            }

            equipment = new EquipmentDTO();
            equipment.setId(equipmentExtraInfo.getId());
            equipment.setEnableNotification(equipmentExtraInfo.getEnableNotification());
            equipment.setCurVer(equipmentExtraInfo.getCurrentVersion());
            equipment.setOperatingSystem(equipmentExtraInfo.getOperatingSystem());
            equipment.setPhoneModel(equipmentExtraInfo.getPhoneModel());
            equipment.setPlatform(equipmentExtraInfo.getPlatform());

            List<EquipmentInfo> equipmentInfos = equipmentInfoMapper.selectByPrimaryKey(id);
            if (CollectionUtils.isNotEmpty(equipmentInfos)) {
                Map<String, String> map = new HashMap<>(3);

                // Each stored identifier name is turned through EquipmentEnum into the DTO
                // property it fills. A name that is not an enum constant makes valueOf throw. If
                // two rows map to the same property, the later one overwrites the earlier.
                equipmentInfos.forEach(equipmentInfo -> {
                    String s = map.put(EquipmentEnum.valueOf(equipmentInfo.getIdentifierName()).getType(), equipmentInfo.getIdentifierValue());
                });

                try {
                    // populate sets properties by name from the map. A failure is only logged,
                    // leaving those identifiers unset on the cached DTO.
                    org.apache.commons.beanutils.BeanUtils.populate(equipment, map);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    logger.error(e.getMessage(), e);
                }
            }
            // Apps are keyed by a Long id, so a non-numeric id leaves the app list unset.
            if (StringUtils.isNumeric(id)) {
                equipment.setApps(commonEquipmentAppMapper.getEquipmentApps(Long.valueOf(id)));
            }
            redisStringAdapter.set(key, equipment);
        }
        return equipment;
    }

}
