-- activity part: sign-in, vote plugin, merchant, invite relation
CREATE TABLE IF NOT EXISTS b_sign_config (
  id BIGINT NOT NULL PRIMARY KEY,
  date INT NOT NULL COMMENT '连续签到第几天',
  reward BIGINT NOT NULL DEFAULT 0 COMMENT '奖励金币'
);

CREATE TABLE IF NOT EXISTS b_sign_record (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NOT NULL,
  sign_date DATETIME NOT NULL,
  sign_day INT NOT NULL DEFAULT 1,
  sign_reward BIGINT DEFAULT 0,
  fill_sign TINYINT(1) DEFAULT 0,
  area_code VARCHAR(32),
  KEY idx_user_date (user_id, sign_date)
);
CREATE TABLE IF NOT EXISTS b_sign_record_0 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_1 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_2 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_3 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_4 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_5 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_6 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_7 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_8 LIKE b_sign_record;
CREATE TABLE IF NOT EXISTS b_sign_record_9 LIKE b_sign_record;

CREATE TABLE IF NOT EXISTS b_vote (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(200),
  option_type VARCHAR(20) COMMENT 'RADIO / CHECKBOX',
  layout_type VARCHAR(20) COMMENT 'TEXT / IMG',
  vote_strategy VARCHAR(20) COMMENT 'DAY / MAX',
  max_poll INT DEFAULT 1,
  start_time DATETIME,
  end_time DATETIME
);

CREATE TABLE IF NOT EXISTS b_vote_options (
  id BIGINT NOT NULL PRIMARY KEY,
  vote_id BIGINT NOT NULL,
  text VARCHAR(200),
  img_url VARCHAR(500),
  sort INT DEFAULT 0,
  KEY idx_vote (vote_id)
);

CREATE TABLE IF NOT EXISTS b_vote_choice_count (
  vote_id BIGINT NOT NULL,
  relation_id BIGINT NOT NULL,
  option_id BIGINT NOT NULL,
  total INT NOT NULL DEFAULT 0,
  PRIMARY KEY (vote_id, relation_id, option_id)
);

CREATE TABLE IF NOT EXISTS b_vote_choice_record (
  id BIGINT NOT NULL PRIMARY KEY,
  vote_id BIGINT NOT NULL,
  relation_id BIGINT NOT NULL,
  option_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  create_time DATETIME,
  KEY idx_user_vote (vote_id, relation_id, user_id)
);

CREATE TABLE IF NOT EXISTS b_daily_task (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(100),
  remark VARCHAR(255),
  type TINYINT COMMENT '1 新手任务 2 日常任务',
  task_type TINYINT COMMENT 'TaskEnum.type',
  reward DECIMAL(12,2) NOT NULL DEFAULT 0,
  number INT NOT NULL DEFAULT 1,
  sort INT NOT NULL DEFAULT 0,
  state TINYINT NOT NULL DEFAULT 1,
  head_img VARCHAR(500),
  action VARCHAR(50),
  address VARCHAR(500),
  area_code VARCHAR(500),
  applet_type VARCHAR(50) DEFAULT 'APP' COMMENT 'APP / APPLET_APP, comma separated'
);

CREATE TABLE IF NOT EXISTS b_novice_task_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  task_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  state TINYINT NOT NULL DEFAULT 0,
  create_time DATETIME,
  update_time DATETIME,
  KEY idx_user_task (user_id, task_id)
);

CREATE TABLE IF NOT EXISTS b_invite_relation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL COMMENT '徒弟',
  up_user_id BIGINT NOT NULL COMMENT '师父',
  awaken_state TINYINT NOT NULL DEFAULT 10 COMMENT '10 活跃 20 未活跃 30 已唤醒待登录',
  awaken_start_time DATETIME,
  attributed_gold DECIMAL(12,2) DEFAULT 0,
  create_time DATETIME,
  UNIQUE KEY uk_user (user_id),
  KEY idx_up_user (up_user_id)
);

CREATE TABLE IF NOT EXISTS b_commodity (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(100),
  category TINYINT COMMENT '1 电影票',
  merchant_id BIGINT,
  num INT DEFAULT 0,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS b_commodity_code (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  commodity_id BIGINT NOT NULL,
  code VARCHAR(64) NOT NULL,
  used TINYINT NOT NULL DEFAULT 0,
  KEY idx_commodity (commodity_id),
  KEY idx_code (code)
);

CREATE TABLE IF NOT EXISTS b_winner (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NOT NULL,
  privilege_id BIGINT COMMENT '优惠活动ID，电影票等为空',
  commodity_code VARCHAR(64),
  add_time DATETIME,
  redeem_time DATETIME,
  popup INT NOT NULL DEFAULT 1 COMMENT '1 需要弹窗提醒',
  KEY idx_user (user_id)
);

CREATE TABLE IF NOT EXISTS b_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  type VARCHAR(50),
  head_img VARCHAR(500),
  facade_url VARCHAR(2000),
  img_urls VARCHAR(2000),
  display_address VARCHAR(255),
  description TEXT,
  service_phone VARCHAR(32),
  discount DECIMAL(5,2),
  business_area VARCHAR(100),
  business_start_time VARCHAR(16),
  business_end_time VARCHAR(16),
  short_desc VARCHAR(255),
  is_vip INT DEFAULT 0,
  geo_lat DOUBLE,
  geo_lng DOUBLE,
  city_code VARCHAR(12),
  county_code VARCHAR(12),
  area_code VARCHAR(12),
  contacts VARCHAR(50),
  phone VARCHAR(32),
  relation_user_id BIGINT,
  user_id BIGINT,
  sort INT,
  sort_start_time DATETIME,
  sort_end_time DATETIME,
  status INT DEFAULT 0,
  delete_flag INT DEFAULT 0,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS b_privilege (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(200),
  img_url VARCHAR(500),
  share_bg_url VARCHAR(500),
  description TEXT,
  merchant_id BIGINT,
  prize_name VARCHAR(100),
  prize_num INT DEFAULT 0,
  status TINYINT NOT NULL DEFAULT 0 COMMENT '0 未开始 1 进行中 2 已结束 3 已取消',
  global_flag TINYINT NOT NULL DEFAULT 0 COMMENT '1 全国投放',
  area_codes VARCHAR(2000) COMMENT '投放地区，逗号分隔',
  enable TINYINT NOT NULL DEFAULT 1,
  sort INT NOT NULL DEFAULT 0,
  start_time DATETIME,
  end_time DATETIME,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS b_privilege_participant (
  id BIGINT NOT NULL PRIMARY KEY,
  privilege_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  invite_user_id BIGINT,
  ip VARCHAR(64),
  create_time DATETIME,
  KEY idx_privilege_user (privilege_id, user_id),
  KEY idx_privilege_invite (privilege_id, invite_user_id)
);

-- public welfare help activity (api/public/helpInfo)
CREATE TABLE IF NOT EXISTS b_help_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type TINYINT NOT NULL COMMENT '1个人用户 2团队',
  user_id BIGINT NOT NULL COMMENT '个人：用户id；团队：创建人',
  name VARCHAR(64),
  img VARCHAR(512),
  area_code VARCHAR(32),
  area_name VARCHAR(64),
  help_count INT NOT NULL DEFAULT 0,
  create_time DATETIME,
  KEY idx_type_user (type, user_id),
  KEY idx_type_count (type, help_count)
);

CREATE TABLE IF NOT EXISTS b_help_team_user (
  team_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  create_time DATETIME,
  PRIMARY KEY (team_id, user_id)
);

CREATE TABLE IF NOT EXISTS b_help_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL,
  help_info_id BIGINT NOT NULL,
  type TINYINT NOT NULL COMMENT '1个人助力 2团队助力 3邀请助力',
  area_code VARCHAR(32),
  invite_user_id BIGINT,
  create_time DATETIME,
  KEY idx_user (user_id)
);

CREATE TABLE IF NOT EXISTS b_help_user_invite (
  user_id BIGINT NOT NULL PRIMARY KEY,
  invite_user_id BIGINT NOT NULL,
  create_time DATETIME
);

-- sign-in rewards: one row a streak day; the daily sign reads days 1-7 (from day 7 on the day-7 reward), the 8-day
-- sign strip (facade/activity/sign/list) the first 8 rows (from day 8 on the 8th)
INSERT IGNORE INTO b_sign_config (id, date, reward) VALUES
  (1, 1, 10), (2, 2, 20), (3, 3, 30), (4, 4, 40), (5, 5, 50), (6, 6, 60), (7, 7, 70), (8, 8, 80);

-- the tasks a task strategy completes (newbie tasks, once a user): first login (done at registration, not listed),
-- first post in the local circle, collecting the mini program (scene 1104)
INSERT IGNORE INTO b_daily_task (id, name, type, task_type, reward, number, sort, state, action, applet_type) VALUES
  (1, '首次登录', 1, 1, 50, 1, 1, 1, '去完成', 'APP'),
  (3, '首次在本地圈发帖', 1, 3, 100, 1, 2, 1, '去完成', 'APP'),
  (4, '收藏小程序', 1, 4, 50, 1, 3, 1, '去完成', 'APPLET_APP');

-- the other tasks the code completes: newbie, completing the profile (user part) and following the official account
-- (scene 0001, or the list once the user follows it); daily, up to number a day, sharing a news (scene 0002) and a friend
-- registering with the user's invite code. The id is the task type: the daily list reads today's done tasks by id.
INSERT IGNORE INTO b_daily_task (id, name, type, task_type, reward, number, sort, state, action, applet_type) VALUES
  (2, '完善个人资料', 1, 2, 100, 1, 4, 1, '去完成', 'APP'),
  (5, '关注微信公众号', 1, 5, 50, 1, 5, 1, '去完成', 'APP,APPLET_APP'),
  (12, '分享新闻', 2, 12, 10, 3, 1, 1, '去完成', 'APP,APPLET_APP'),
  (14, '邀请好友', 2, 14, 100, 3, 2, 1, '去完成', 'APP');
