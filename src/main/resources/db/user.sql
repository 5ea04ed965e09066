-- user part: tables read and written by the user jobs
CREATE TABLE IF NOT EXISTS `user` (
  `id` BIGINT NOT NULL,
  `nickname` VARCHAR(255) NULL,
  `type` TINYINT NULL,
  `login_name` VARCHAR(255) NULL,
  `code` VARCHAR(255) NULL,
  `password` VARCHAR(255) NULL,
  `reg_ip` VARCHAR(255) NULL,
  `equipment` VARCHAR(255) NULL,
  `last_login_ip` VARCHAR(255) NULL,
  `last_login_time` DATETIME NULL,
  `channel_id` BIGINT NULL,
  `info_complete_state` BIGINT NULL,
  `register_client` VARCHAR(255) NULL,
  `state` TINYINT NULL,
  `register_time` DATETIME NULL,
  `invite_user_id` BIGINT NULL,
  `open_id` VARCHAR(255) NULL,
  `union_id` VARCHAR(255) NULL,
  `phone` VARCHAR(255) NULL,
  `token` VARCHAR(255) NULL,
  `sex` TINYINT NULL,
  `head_img` VARCHAR(255) NULL,
  `weixin` VARCHAR(255) NULL,
  `weibo` VARCHAR(255) NULL,
  `qq` VARCHAR(255) NULL,
  `reset_pwd` TINYINT(1) NULL,
  `tbk_relation_id` VARCHAR(255) NULL,
  `register_channel` VARCHAR(255) NULL,
  `receive_red_packet` TINYINT NULL,
  `age` INT NULL,
  `is_new` TINYINT NULL,
  `is_temp_nick_name` TINYINT NULL,
  `is_temp_head_img` TINYINT NULL,
  `newbie_guide_flag` TINYINT NULL,
  `create_time` DATETIME NULL,
  `refreshtoken` VARCHAR(255) NULL,
  `expiretime` BIGINT NULL,
  `location_code` VARCHAR(255) NULL,
  `location_name` VARCHAR(255) NULL,
  `invite_code` BIGINT NULL,
  `personal_profile` VARCHAR(255) NULL,
  `hometown_code` VARCHAR(255) NULL,
  `job_title` VARCHAR(255) NULL,
  `company` VARCHAR(255) NULL,
  `job_category_name` VARCHAR(255) NULL,
  `risk` TINYINT NULL,
  `invite_level` INT NULL DEFAULT 1,
  `judge_marker` BIGINT NULL,
  `relation_id` BIGINT NULL,
  `update_time` DATETIME NULL,
  `talent_level` INT NULL,
  `registered_address` VARCHAR(255) NULL,
  `level` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_vip` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `status` INT NULL,
  `left_open_num` INT NULL,
  `card` VARCHAR(64) NULL,
  `active_code` VARCHAR(64) NULL,
  `expired_date` DATETIME NULL,
  `channel` VARCHAR(64) NULL,
  `type` INT NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_vip_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_warm_level` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `level` INT NOT NULL,
  `min_value` INT NOT NULL,
  `level_url` VARCHAR(255) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_warm_rule_detail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `type` VARCHAR(64) NOT NULL,
  `warm_value` INT NULL,
  `max_gain_value` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_warm_value_flow` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `warm_value` INT NOT NULL,
  `type` VARCHAR(64) NULL,
  `remark` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_warm_flow_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_invite_history` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `invite_user_id` BIGINT NULL,
  `invite_user_nickname` VARCHAR(255) NULL,
  `invite_head_img` VARCHAR(255) NULL,
  `type` VARCHAR(32) NULL,
  `relation_id` BIGINT NULL,
  `relation_title` VARCHAR(255) NULL,
  `active_vip` TINYINT NULL,
  `invite_super_user_id` BIGINT NULL,
  `invite_created_user_id` BIGINT NULL,
  `created_user_id` BIGINT NULL,
  `invite_num` INT NULL,
  `state` TINYINT NULL,
  `bind_time` DATETIME NULL,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_invite_history_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_auth` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `type` TINYINT NOT NULL,
  `identifier` VARCHAR(255) NOT NULL,
  `credential` VARCHAR(255) NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_auth_identifier` (`type`, `identifier`),
  KEY `idx_user_auth_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_account` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `team_earnings` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `no_settlement_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `total_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `temp_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `stabilize_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `wait_upgrade_earnings` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `drawable_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `settled_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `hot_post_share_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `post_reward` DECIMAL(16,2) NOT NULL DEFAULT 0,
  `usable_gold` INT NOT NULL DEFAULT 0,
  `consume_gold` INT NOT NULL DEFAULT 0,
  `total_gold` INT NOT NULL DEFAULT 0,
  `version` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_account_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_gold_flow` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `amount` INT NOT NULL,
  `type` VARCHAR(64) NULL,
  `relation_id` BIGINT NULL,
  `content` VARCHAR(255) NULL,
  `reason` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_gold_flow_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_follow` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `followed_user_id` BIGINT NOT NULL,
  `type` TINYINT NOT NULL,
  `create_time` DATETIME NULL,
  `update_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_follow` (`user_id`, `followed_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_funs` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `funs_user_id` BIGINT NOT NULL,
  `type` TINYINT NOT NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_funs` (`user_id`, `funs_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE `user` ADD COLUMN IF NOT EXISTS `attention_num` INT NULL, ADD COLUMN IF NOT EXISTS `fan_num` INT NULL;
ALTER TABLE `user` ALTER COLUMN `attention_num` SET DEFAULT 0, ALTER COLUMN `fan_num` SET DEFAULT 0;

CREATE TABLE IF NOT EXISTS `user_cash_flow` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `amount` DECIMAL(16,2) NOT NULL,
  `relation_id` BIGINT NULL,
  `type` VARCHAR(64) NULL,
  `convert_type` VARCHAR(64) NULL,
  `remark` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_cash_flow_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_auth_code` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `auth_combine_code` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  UNIQUE KEY `uk_user_auth_code_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_talent_invite_history` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `invite_user_id` BIGINT NULL,
  `real_name` VARCHAR(64) NULL,
  `phone` VARCHAR(32) NULL,
  `type` INT NULL,
  `invite_super_user_id` BIGINT NULL,
  `group_count` INT NULL,
  `purchase_order_count` INT NULL,
  `share_order_count` INT NULL,
  `purchase_profile` DECIMAL(16,2) NULL,
  `share_profile` DECIMAL(16,2) NULL,
  `group_profile` DECIMAL(16,2) NULL,
  `group_order_count` INT NULL,
  `superior_profile` DECIMAL(16,2) NULL,
  `on_superior_profile` DECIMAL(16,2) NULL,
  `superior_order_count` INT NULL,
  `on_superior_order_count` INT NULL,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_talent_history_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_auth_id` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `auth_code` INT NOT NULL,
  `auth_id` VARCHAR(64) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_auth_id_user` (`user_id`, `auth_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hobby` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(64) NOT NULL,
  `sort_no` INT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_hobby` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `name` VARCHAR(64) NOT NULL,
  `sort_no` INT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_hobby_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a new invite record is valid (status 1) until it is given up
CREATE TABLE IF NOT EXISTS `user_invite_record` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `invited_user_id` BIGINT NOT NULL,
  `type` VARCHAR(32) NULL,
  `effect_time` DATETIME NULL,
  `award` DECIMAL(16,2) NULL,
  `invite_state` VARCHAR(32) NULL,
  `award_type` VARCHAR(32) NULL,
  `invited_user_name` VARCHAR(255) NULL,
  `invited_user_img` VARCHAR(255) NULL,
  `status` TINYINT NOT NULL DEFAULT 1,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_invite_record_user` (`user_id`, `invited_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_award_invite` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `invite_user_id` BIGINT NULL,
  `area_code` VARCHAR(32) NULL,
  `status` INT NULL,
  `remark` VARCHAR(255) NULL,
  `post_id` BIGINT NULL,
  `post_award_time` DATETIME NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_award_invite_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_talent_invite_record` (
  `id` BIGINT NOT NULL,
  `invite_user_id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `invited_user_name` VARCHAR(255) NULL,
  `invited_user_img` VARCHAR(255) NULL,
  `type` VARCHAR(32) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_talent_invite_record_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_visit` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `visit_user_id` BIGINT NOT NULL,
  `visit_date` DATE NULL,
  `visit_time` DATETIME NULL,
  `is_vest` TINYINT NULL,
  `user_nickname` VARCHAR(255) NULL,
  `user_head_img` VARCHAR(255) NULL,
  `user_sex` TINYINT NULL,
  `visit_user_nickname` VARCHAR(255) NULL,
  `visit_user_head_img` VARCHAR(255) NULL,
  `visit_user_sex` TINYINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_visit_user` (`user_id`, `visit_time`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_medal_counter_info` (
  `user_id` BIGINT NOT NULL,
  `view_post_count` BIGINT NULL,
  `like_count` BIGINT NULL,
  `publish_comment_count` BIGINT NULL,
  `publish_post_count` BIGINT NULL,
  PRIMARY KEY (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `wx_official_account` (
  `id` BIGINT NOT NULL,
  `wx_uid` VARCHAR(128) NULL,
  `wx_oid` VARCHAR(128) NOT NULL,
  `official_account_number` VARCHAR(64) NULL,
  `focus_status` INT NULL,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_wx_official_account_oid` (`wx_oid`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_login_history` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `user_id` bigint NOT NULL,
  `equipment` varchar(64) DEFAULT NULL,
  `ip` varchar(64) DEFAULT NULL,
  `platform` int DEFAULT NULL,
  `chnl` varchar(64) DEFAULT NULL,
  `cur_ver` varchar(32) DEFAULT NULL,
  `last_login_time` datetime DEFAULT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_id` (`user_id`),
  KEY `idx_equipment` (`equipment`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户登录历史';

-- registration inserts users without an id and reads the generated one
ALTER TABLE `user` MODIFY COLUMN `id` BIGINT NOT NULL AUTO_INCREMENT;

-- counters, tbk ids and invite count the user statements keep; risk reads 0 until a user is marked
ALTER TABLE `user` ADD COLUMN IF NOT EXISTS `like_num` INT NULL, ADD COLUMN IF NOT EXISTS `post_num` INT NULL,
  ADD COLUMN IF NOT EXISTS `reply_num` INT NULL, ADD COLUMN IF NOT EXISTS `invite_num` INT NULL,
  ADD COLUMN IF NOT EXISTS `tbk_special_id` VARCHAR(255) NULL, MODIFY COLUMN `risk` TINYINT NULL DEFAULT 0;
UPDATE `user` SET risk = 0 WHERE risk IS NULL;

CREATE TABLE IF NOT EXISTS `user_bind_history` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NULL,
  `platform` VARCHAR(64) NULL,
  `nickname` VARCHAR(255) NULL,
  `head_img` VARCHAR(255) NULL,
  `bind_result` INT NULL,
  `source` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_vip_history` (
  `id` BIGINT NOT NULL,
  `vip_id` BIGINT NULL,
  `user_id` BIGINT NULL,
  `operation` VARCHAR(64) NULL,
  `order_id` VARCHAR(64) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_vip_history_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_active_code` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NULL,
  `card_type` INT NULL,
  `active_code` VARCHAR(32) NULL,
  `card_no` VARCHAR(64) NULL,
  `max_times` INT NULL,
  `active_times` INT NULL,
  `area_code` VARCHAR(32) NULL,
  `status` TINYINT NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_active_code_code` (`active_code`),
  KEY `idx_user_active_code_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- home-page covers users upload; status: 0 waiting for the audit, 1 passed, 2 refused (UserCoverStatusEnum)
CREATE TABLE IF NOT EXISTS `user_cover` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `cover_url` VARCHAR(1024) NULL,
  `status` TINYINT NOT NULL DEFAULT 0,
  `remark` VARCHAR(255) NULL,
  `create_time` DATETIME NULL,
  `audit_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_cover_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- users the management limited; block_type: 0 no private chat, 1 blocked, 2 recommendation limited,
-- 3 no comments, 4 no posts, 5 no notes; block_time: the limit holds until then (NULL: for good)
CREATE TABLE IF NOT EXISTS `user_block` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `block_type` TINYINT NOT NULL,
  `block_time` DATETIME NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_block_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the areas a user switched to, the last one last
CREATE TABLE IF NOT EXISTS `user_location_history` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NOT NULL,
  `location_code` VARCHAR(32) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_location_history_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the equities the warm levels open (type: a WarmValueEquityEnum name), from min_level on
CREATE TABLE IF NOT EXISTS `user_warm_equity_detail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `type` VARCHAR(64) NOT NULL,
  `min_level` INT NOT NULL,
  `title` VARCHAR(64) NULL,
  `content` VARCHAR(255) NULL,
  `unlock_img` VARCHAR(1024) NULL,
  `lock_img` VARCHAR(1024) NULL,
  `equity_img` VARCHAR(1024) NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- virtual users (vest accounts): id is the user's id in `user`; type: the kind of vest; area_code: the area it posts in
CREATE TABLE IF NOT EXISTS `virtual_user` (
  `id` BIGINT NOT NULL,
  `type` TINYINT NULL,
  `area_code` VARCHAR(32) NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- users reported by users; status 0: not handled yet
CREATE TABLE IF NOT EXISTS `user_inform` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `user_id` BIGINT NULL,
  `inform_user_id` BIGINT NULL,
  `type` TINYINT NULL,
  `content` VARCHAR(500) NULL,
  `status` TINYINT NULL DEFAULT 0,
  `add_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_inform_user` (`inform_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- who was activated with which code (UserActiveRelationBean)
CREATE TABLE IF NOT EXISTS `user_active_relation` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `active_code` VARCHAR(32) NULL,
  `active_user_id` BIGINT NULL,
  `activie_time` DATETIME NULL,
  `source_user_id` BIGINT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_active_relation_code` (`active_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a user's earnings records, one per user and commission order (UserEarnings); status: UserEarningsStatusEnum
CREATE TABLE IF NOT EXISTS `user_earnings` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `relation_id` BIGINT NULL,
  `create_profit_user_id` BIGINT NULL,
  `sell_user_name` VARCHAR(64) NULL,
  `sell_user_phone` VARCHAR(32) NULL,
  `type` INT NULL,
  `earnings_type` INT NULL,
  `img` VARCHAR(512) NULL,
  `goods_id` BIGINT NULL,
  `status` INT NULL,
  `earnings_title` VARCHAR(255) NULL,
  `order_no` VARCHAR(64) NULL,
  `order_time` DATETIME NULL,
  `commission` DECIMAL(16,2) NULL,
  `is_team_earnings` INT NULL,
  `create_time` DATETIME NULL,
  `modify_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_earnings_relation` (`user_id`, `relation_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the push platform and token a user last saved (a token belongs to one user)
ALTER TABLE `user` ADD COLUMN IF NOT EXISTS `push_token` VARCHAR(255) NULL, ADD COLUMN IF NOT EXISTS `push_platform` VARCHAR(64) NULL;

-- a new user (a console vest, a mini-app user) takes its id from the database
ALTER TABLE `user` MODIFY `id` BIGINT NOT NULL AUTO_INCREMENT;

-- the console's vest profile (020 VirtualUserServiceImpl): hobby is a JSON array of tag ids, hometown_code "province_city_county",
-- global_status 1: shown in every area, app_show 1: shown in the app
ALTER TABLE `virtual_user` ADD COLUMN IF NOT EXISTS `nickname` VARCHAR(255) NULL, ADD COLUMN IF NOT EXISTS `head_img` VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS `sex` TINYINT NULL, ADD COLUMN IF NOT EXISTS `remark` VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS `hobby` VARCHAR(1024) NULL, ADD COLUMN IF NOT EXISTS `hometown_code` VARCHAR(64) NULL,
  ADD COLUMN IF NOT EXISTS `global_status` INT NULL DEFAULT 0, ADD COLUMN IF NOT EXISTS `app_show` TINYINT NULL,
  ADD COLUMN IF NOT EXISTS `app_show_modify_time` DATETIME NULL;

-- a user's roles (UserRoleBean) and the auth codes each role grants (UserRoleAuthBean)
CREATE TABLE IF NOT EXISTS `user_role` (
  `id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  `role_code` VARCHAR(64) NOT NULL,
  `create_time` DATETIME NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_role_user` (`user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `user_role_auth` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `role_code` VARCHAR(64) NOT NULL,
  `auth_code` INT NOT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_role_auth_role` (`role_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the warm rules of the actions a warm handler takes (type: a WarmRuleEnum name); max_gain_value: the times a day the
-- action earns warm value (registration: once)
INSERT IGNORE INTO `user_warm_rule_detail` (`id`, `type`, `warm_value`, `max_gain_value`) VALUES
  (1, 'REGISTER', 10, 1),
  (2, 'POST_AUDIT_PASS', 5, 5),
  (3, 'COMMENT', 1, 10);

-- the warm levels: the level a user reaches from min_value on
INSERT IGNORE INTO `user_warm_level` (`id`, `level`, `min_value`) VALUES
  (1, 1, 0), (2, 2, 100), (3, 3, 300);

-- the cash a user has drawn and the gold not yet settled (the account's conversions and gold statements)
ALTER TABLE `user_account` ADD COLUMN IF NOT EXISTS `withdrawal_cash` DECIMAL(16,2) NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS `temp_gold` INT NOT NULL DEFAULT 0;

-- the days a user has signed, as the sign medal counts them
ALTER TABLE `user_medal_counter_info` ADD COLUMN IF NOT EXISTS `sign_count` BIGINT NULL;

-- the devices a red packet or a new user's bounty was drawn on (type DRAW)
CREATE TABLE IF NOT EXISTS `user_equipment` (
  `id` BIGINT NOT NULL,
  `equipment` VARCHAR(255) NOT NULL,
  `type` VARCHAR(32) NOT NULL,
  PRIMARY KEY (`id`),
  KEY `idx_user_equipment` (`equipment`, `type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a user whose registration channel is not known yet is in channel 0 (a login takes the client's channel then); a
-- new user may draw the new user's red packet (receive_red_packet 1; 0 once drawn or refused)
ALTER TABLE `user` ALTER COLUMN `channel_id` SET DEFAULT 0, ALTER COLUMN `receive_red_packet` SET DEFAULT 1;

-- the money a user saved by ordering through the market (SAVE_CASH credits), shown on the VIP page and ranked by area
ALTER TABLE `user_account` ADD COLUMN IF NOT EXISTS `save_cash` DECIMAL(16,2) NOT NULL DEFAULT 0;
