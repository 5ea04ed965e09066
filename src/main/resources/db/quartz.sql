-- Tables used by the quartz jobs (132-137).
CREATE TABLE IF NOT EXISTS `news` (
  `id` bigint(20) NOT NULL,
  `title` varchar(255) DEFAULT NULL,
  `kind_id` int(11) DEFAULT NULL,
  `area_id` bigint(20) DEFAULT NULL,
  `status` tinyint(4) DEFAULT NULL COMMENT '-2 deleted, -1 unpublished, 0 fetching, 1 enabled, 2 disabled',
  `hot` tinyint(4) DEFAULT 1 COMMENT '1 no, 2 yes',
  `is_recommend` tinyint(4) DEFAULT 0,
  `show_level` int(11) DEFAULT NULL,
  `show_level_detail` varchar(64) DEFAULT NULL,
  `publish_time` datetime DEFAULT NULL,
  `hot_expire_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `news_kind` (
  `id` bigint(20) NOT NULL,
  `name` varchar(64) DEFAULT NULL,
  `status` tinyint(4) DEFAULT NULL COMMENT '1 recommended',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `news_pool` (
  `pool_id` bigint(20) NOT NULL AUTO_INCREMENT,
  `news_id` bigint(20) DEFAULT NULL,
  `kind_id` int(11) DEFAULT NULL,
  `is_hot` tinyint(4) DEFAULT NULL COMMENT '1 hot news of the kind, 2 recommended hot news',
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`pool_id`),
  KEY `idx_kind` (`is_hot`, `kind_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `news_search_word` (
  `id` bigint(20) NOT NULL,
  `title` varchar(255) DEFAULT NULL,
  `sort` int(11) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_kind` (
  `id` bigint(20) NOT NULL,
  `user_id` bigint(20) DEFAULT NULL,
  `kind_id` int(11) DEFAULT NULL,
  `sort` int(11) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_id` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `video` (
  `id` bigint(20) NOT NULL,
  `title` varchar(255) DEFAULT NULL,
  `share_count` int(11) DEFAULT 0,
  `view_count` int(11) DEFAULT 0,
  `black_count` int(11) DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `video_share` (
  `id` bigint(20) NOT NULL,
  `video_id` bigint(20) DEFAULT NULL,
  `user_id` bigint(20) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `video_view` (
  `id` bigint(20) NOT NULL,
  `video_id` bigint(20) DEFAULT NULL,
  `user_id` bigint(20) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `video_black` (
  `id` bigint(20) NOT NULL,
  `video_id` bigint(20) DEFAULT NULL,
  `user_id` bigint(20) DEFAULT NULL,
  `add_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `marketing_activities` (
  `id` bigint(20) NOT NULL,
  `title` varchar(255) DEFAULT NULL,
  `status` int(11) DEFAULT NULL COMMENT '0 waiting to be published, 1 published, 2 offline',
  `start_time` datetime DEFAULT NULL,
  `end_time` datetime DEFAULT NULL,
  `publish_time` datetime DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `modify_time` datetime DEFAULT NULL,
  `author` varchar(64) DEFAULT NULL,
  `source` varchar(64) DEFAULT NULL,
  `content` text,
  `content_type` tinyint DEFAULT NULL COMMENT '1 外链',
  `link_url` varchar(1024) DEFAULT NULL,
  `cover_url` varchar(2048) DEFAULT NULL,
  `show_time` datetime DEFAULT NULL,
  `show_level` int DEFAULT NULL,
  `show_level_detail` varchar(64) DEFAULT NULL,
  `delivery_type` int DEFAULT NULL COMMENT '0 全国 1 地方区域',
  `delivery_channel` int DEFAULT NULL,
  `area_detail` text,
  `create_account` varchar(64) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `red_packet` (
  `id` bigint(20) NOT NULL,
  `user_id` bigint(20) DEFAULT NULL,
  `user_name` varchar(64) DEFAULT NULL,
  `user_img` varchar(255) DEFAULT NULL,
  `amount` decimal(12,2) DEFAULT NULL,
  `surplus_amount` decimal(12,2) DEFAULT NULL,
  `expect_num` int(11) DEFAULT NULL,
  `actual_num` int(11) DEFAULT NULL,
  `active_status` int(11) DEFAULT NULL,
  `comment` varchar(255) DEFAULT NULL,
  `obtain_status` int(11) DEFAULT NULL,
  `online_status` int(11) DEFAULT NULL,
  `packet_type` int(11) DEFAULT NULL,
  `twister_id` bigint(20) DEFAULT NULL,
  `content` varchar(500) DEFAULT NULL,
  `promotion_content` varchar(500) DEFAULT NULL,
  `area_code` varchar(12) DEFAULT NULL,
  `area_name` varchar(64) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  `version` int(11) DEFAULT 0,
  `modify_time` datetime DEFAULT NULL,
  `promotion_img` varchar(255) DEFAULT NULL,
  `approval_time` datetime DEFAULT NULL,
  `push_flag` int(11) DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Monthly point flow tables pay_flow_yyyyMM are created by CreatePayFlowTableTask with the same columns.
CREATE TABLE IF NOT EXISTS `pay_flow` (
  `id` bigint(20) NOT NULL AUTO_INCREMENT,
  `user_id` bigint(20) DEFAULT NULL,
  `amount` decimal(12,2) DEFAULT NULL,
  `type` tinyint(4) DEFAULT NULL,
  `reward_type` tinyint(4) DEFAULT NULL,
  `relation_id` varchar(64) DEFAULT NULL,
  `remark` varchar(255) DEFAULT NULL,
  `create_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_id` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- run log of the scheduled tasks (QuartzService.save); qz_info_id is the task's key (the news monitor index id)
CREATE TABLE IF NOT EXISTS `t_quartz_log` (
  `id` bigint(20) NOT NULL,
  `qz_info_id` bigint(20) DEFAULT NULL,
  `result` varchar(32) DEFAULT NULL,
  `message` varchar(2048) DEFAULT NULL,
  `start_time` datetime DEFAULT NULL,
  `end_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_qz_info_id` (`qz_info_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
