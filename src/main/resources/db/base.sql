-- Base part (025-031): areas, locations, devices, domains, short links, versions, channels.

CREATE TABLE IF NOT EXISTS `area_division` (
  `code` varchar(12) NOT NULL COMMENT '12位区域编码',
  `name` varchar(64) NOT NULL,
  `parent_code` varchar(12) DEFAULT NULL COMMENT '上级编码, 省份为空',
  `level` tinyint DEFAULT NULL COMMENT '1省 2市 3区县 4乡镇 5村',
  PRIMARY KEY (`code`),
  KEY `idx_parent_code` (`parent_code`),
  KEY `idx_name` (`name`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='行政区划';

CREATE TABLE IF NOT EXISTS `location` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `code` varchar(12) NOT NULL,
  `name` varchar(64) NOT NULL,
  `level` tinyint DEFAULT NULL,
  `first_letter` char(1) DEFAULT NULL,
  `hot` tinyint NOT NULL DEFAULT 0 COMMENT '1 热门城市',
  `province_code` varchar(12) DEFAULT NULL,
  `city_code` varchar(12) DEFAULT NULL,
  `enable_vip` int NOT NULL DEFAULT 0,
  `enable_community_content` int NOT NULL DEFAULT 0,
  `enable_sign_board` int NOT NULL DEFAULT 0,
  `new_red_packet` decimal(10,2) DEFAULT NULL,
  `enable_paid_promote` tinyint NOT NULL DEFAULT 0 COMMENT '1 开通推广赚钱',
  `promote_bounty` decimal(10,2) DEFAULT NULL COMMENT '推广赏金',
  `enable_customer_service` int NOT NULL DEFAULT 0,
  `customer_service_number` varchar(64) DEFAULT NULL,
  `customer_service_qr_code` varchar(255) DEFAULT NULL,
  `enable_group_customer_service_phone` int NOT NULL DEFAULT 0,
  `group_customer_service_phone` varchar(32) DEFAULT NULL,
  `enable_index_publish` int NOT NULL DEFAULT 0 COMMENT '1 启用首页发帖',
  `last_code` varchar(12) DEFAULT NULL COMMENT '最新的行政编码',
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 已开通',
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='开通的点位';

CREATE TABLE IF NOT EXISTS `location_customer_service` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `area_code` varchar(12) NOT NULL,
  `type` tinyint NOT NULL DEFAULT 0 COMMENT '0客服微信 1夺宝关注公众号 2达人关注公众号 3订单关注公众号',
  `customer_service_number` varchar(64) DEFAULT NULL,
  `customer_service_qr_code` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_area_type` (`area_code`,`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='地区客服';

CREATE TABLE IF NOT EXISTS `location_official_account` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `area_code` varchar(12) NOT NULL,
  `official_account_name` varchar(64) DEFAULT NULL,
  `official_account_qr_code` varchar(255) DEFAULT NULL,
  `sort` int DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_area_code` (`area_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='地区公众号';

CREATE TABLE IF NOT EXISTS `location_relation` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `area_code` varchar(12) NOT NULL,
  `type` tinyint NOT NULL COMMENT '1微信 2朋友圈 5小程序微信 6小程序朋友圈 11聊天室 12邀请激活VIP 13联系商家',
  `content` varchar(1024) DEFAULT NULL,
  `img_url` varchar(255) DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_area_type` (`area_code`,`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='地区分享话术';

CREATE TABLE IF NOT EXISTS `feedback` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `user_id` bigint DEFAULT NULL,
  `content` varchar(1024) DEFAULT NULL,
  `type` int DEFAULT NULL COMMENT '1产品建议 2问题反馈 3投诉举报',
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='意见反馈';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_0` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_1` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_2` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_3` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_4` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_5` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_6` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_7` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_8` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_extra_info_9` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `enable_notification` tinyint(1) DEFAULT NULL,
  `current_version` varchar(32) DEFAULT NULL,
  `operating_system` varchar(64) DEFAULT NULL,
  `phone_model` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备基本信息(按设备id分表)';

CREATE TABLE IF NOT EXISTS `equipment_info` (
  `id` varchar(32) NOT NULL COMMENT '设备id',
  `identifier_name` varchar(32) NOT NULL,
  `identifier_value` varchar(128) NOT NULL,
  `create_time` datetime DEFAULT NULL,
  KEY `idx_id` (`id`),
  KEY `idx_identifier_value` (`identifier_value`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备标识';

CREATE TABLE IF NOT EXISTS `common_equipment_app` (
  `id` bigint NOT NULL COMMENT '设备id',
  `app_name` varchar(128) DEFAULT NULL,
  `package_name` varchar(128) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  KEY `idx_id` (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='设备安装的应用';

CREATE TABLE IF NOT EXISTS `base_domain` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `protocol` varchar(16) NOT NULL DEFAULT 'https://',
  `domain` varchar(128) NOT NULL,
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 启用',
  `remark` varchar(255) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名';

CREATE TABLE IF NOT EXISTS `base_domain_publish` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `domain_id` bigint NOT NULL,
  `scene` tinyint NOT NULL COMMENT 'DomainScene',
  `view_scene` tinyint DEFAULT NULL COMMENT 'DomainScene.DomainViewScene',
  `app_id` varchar(64) DEFAULT NULL,
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 启用',
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_scene` (`scene`,`view_scene`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='域名发布到场景';

CREATE TABLE IF NOT EXISTS `base_short_link` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `code` varchar(16) DEFAULT NULL,
  `type` varchar(8) NOT NULL,
  `long_url` varchar(2048) NOT NULL,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_code_type` (`code`,`type`),
  KEY `idx_long_url` (`long_url`(255))
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='短链';

CREATE TABLE IF NOT EXISTS `app_version` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `platform` int NOT NULL COMMENT '1 android 2 ios',
  `channel` varchar(32) DEFAULT NULL COMMENT '空表示全部渠道',
  `version` varchar(32) NOT NULL,
  `content` varchar(1024) DEFAULT NULL,
  `download_link` varchar(512) DEFAULT NULL,
  `is_force` int DEFAULT 0 COMMENT '0 提示 1 强制',
  `publish_state` int NOT NULL DEFAULT 0 COMMENT '1 提包审核中',
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 启用',
  `create_time` datetime DEFAULT NULL,
  `channel_id` bigint DEFAULT NULL COMMENT '渠道id (console)',
  `force_version` varchar(32) DEFAULT NULL COMMENT '强制更新的版本',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='客户端版本';

CREATE TABLE IF NOT EXISTS `app_version_white_list` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `mobile` varchar(20) NOT NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_mobile` (`mobile`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='提包审核白名单';

CREATE TABLE IF NOT EXISTS `base_wechat_mp` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `app_id` varchar(64) NOT NULL,
  `name` varchar(64) DEFAULT NULL,
  `original_id` varchar(64) DEFAULT NULL,
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 可用',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='微信公众号';

CREATE TABLE IF NOT EXISTS `channel` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `code` varchar(64) NOT NULL,
  `name` varchar(64) DEFAULT NULL,
  `mobile_type` int DEFAULT NULL,
  `generalize_url` varchar(512) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `linker` varchar(64) DEFAULT NULL COMMENT '联系人',
  `phone` varchar(32) DEFAULT NULL,
  `status` tinyint NOT NULL DEFAULT 1 COMMENT '1 启用 0 禁用',
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_code` (`code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='渠道';

CREATE TABLE IF NOT EXISTS `channel_inviter_record` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `channel_id` bigint DEFAULT NULL,
  `inviter_code` varchar(64) DEFAULT NULL,
  `inviter_id` bigint DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='渠道邀请人记录';

CREATE TABLE IF NOT EXISTS `biz_log` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `event` varchar(64) DEFAULT NULL,
  `user_id` varchar(32) DEFAULT NULL,
  `content` text,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_event` (`event`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务埋点日志';
