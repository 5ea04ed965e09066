-- admin part: columns the admin privilege tasks/services use on activity's b_privilege (created in activity.sql)
ALTER TABLE b_privilege ADD COLUMN IF NOT EXISTS commodity_id BIGINT COMMENT '关联商品ID';
ALTER TABLE b_privilege ADD COLUMN IF NOT EXISTS actual_num INT NOT NULL DEFAULT 0 COMMENT '实际中奖人数';

-- admin console accounts, roles and menus
CREATE TABLE IF NOT EXISTS t_admin_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(64) NOT NULL,
  password VARCHAR(64),
  name VARCHAR(64),
  phone VARCHAR(32),
  status TINYINT NOT NULL DEFAULT 0 COMMENT '0 正常 1 禁用',
  create_time DATETIME,
  update_time DATETIME,
  update_user VARCHAR(64),
  UNIQUE KEY uk_username (username)
);

CREATE TABLE IF NOT EXISTS t_admin_role (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_code VARCHAR(64) NOT NULL,
  role_name VARCHAR(64),
  UNIQUE KEY uk_role_code (role_code)
);

CREATE TABLE IF NOT EXISTS t_admin_user_role (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL,
  role_id INT NOT NULL,
  KEY idx_user (user_id)
);

CREATE TABLE IF NOT EXISTS t_admin_menu (
  menu_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  path VARCHAR(255),
  parent_id INT,
  level INT NOT NULL DEFAULT 0,
  sort INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS t_admin_role_menu (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  role_id INT NOT NULL,
  menu_id INT NOT NULL,
  KEY idx_role (role_id),
  KEY idx_menu (menu_id)
);

-- prize amounts of the lottery
CREATE TABLE IF NOT EXISTS t_prize_config (
  id BIGINT NOT NULL PRIMARY KEY,
  prize1 DECIMAL(12,2), prize2 DECIMAL(12,2), prize3 DECIMAL(12,2), prize4 DECIMAL(12,2),
  prize5 DECIMAL(12,2), prize6 DECIMAL(12,2), prize7 DECIMAL(12,2), prize8 DECIMAL(12,2),
  win_prize1 DECIMAL(12,2), win_prize2 DECIMAL(12,2), win_prize3 DECIMAL(12,2),
  total_times INT
);

-- medals (user_medal_*: the user part reads them too); custom medals are category CUSTOM_MEDAL
CREATE TABLE IF NOT EXISTS user_medal_info (
  id BIGINT NOT NULL PRIMARY KEY,
  parent_id BIGINT,
  name VARCHAR(64),
  type VARCHAR(32),
  category VARCHAR(32) COMMENT 'ACHIEVEMENT_MEDAL / CUSTOM_MEDAL',
  level INT,
  img_url VARCHAR(512),
  rule_ext_data TEXT,
  medal_explain VARCHAR(512),
  big_img_url VARCHAR(512),
  thumbnail_img_url VARCHAR(512),
  expired_img_url VARCHAR(512),
  gif_img_url VARCHAR(512),
  expired_time DATETIME COMMENT '为空表示长期勋章',
  status TINYINT NOT NULL DEFAULT 1 COMMENT '1 上架 0 下架',
  creator_id BIGINT,
  create_time DATETIME,
  update_time DATETIME
);

CREATE TABLE IF NOT EXISTS user_medal_grant_info (
  id BIGINT NOT NULL PRIMARY KEY,
  medal_id BIGINT NOT NULL,
  grant_user_ids TEXT COMMENT '逗号分隔',
  grant_time DATETIME,
  status TINYINT NOT NULL DEFAULT 0 COMMENT '0 待确认 1 待发放 2 已发放 3 已取消',
  creator_id BIGINT,
  create_time DATETIME,
  KEY idx_status_time (status, grant_time)
);

CREATE TABLE IF NOT EXISTS user_medal_relation_info (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NOT NULL,
  medal_id BIGINT NOT NULL,
  medal_parent_id BIGINT,
  wear_order INT,
  create_time DATETIME,
  KEY idx_user_medal (user_id, medal_id)
);

-- advert materials and their order on a position (t_advert, created in thirdparty.sql)
CREATE TABLE IF NOT EXISTS t_advert_material (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(128),
  img_url VARCHAR(1024),
  url VARCHAR(1024),
  material_type INT,
  status INT NOT NULL DEFAULT 1,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS t_advert_position_relation (
  id BIGINT NOT NULL PRIMARY KEY,
  position_id BIGINT NOT NULL,
  material_id BIGINT NOT NULL,
  material_order INT,
  preconditions VARCHAR(256),
  KEY idx_position (position_id),
  KEY idx_material (material_id)
);

-- columns the admin commodity console uses on b_commodity / b_commodity_code (created in activity.sql)
ALTER TABLE b_commodity ADD COLUMN IF NOT EXISTS current_price DECIMAL(12,2) DEFAULT 0;
ALTER TABLE b_commodity ADD COLUMN IF NOT EXISTS original_cost DECIMAL(12,2) DEFAULT 0;
ALTER TABLE b_commodity ADD COLUMN IF NOT EXISTS status INT NOT NULL DEFAULT 1;
ALTER TABLE b_commodity_code ADD COLUMN IF NOT EXISTS expire_time DATETIME;
ALTER TABLE b_commodity_code ADD COLUMN IF NOT EXISTS privilege_id BIGINT;

-- news monitor conditions (api/admin/news/monitor), their areas and indexes (one Quartz monitor task per index)
CREATE TABLE IF NOT EXISTS t_news_monitor (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(128),
  global_flag TINYINT NOT NULL DEFAULT 0,
  monitor_type VARCHAR(32),
  kind_id BIGINT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  message VARCHAR(512),
  create_time DATETIME,
  modify_time DATETIME
);

CREATE TABLE IF NOT EXISTS t_news_monitor_area (
  id BIGINT NOT NULL PRIMARY KEY,
  news_monitor_id BIGINT NOT NULL,
  area_code VARCHAR(12),
  KEY idx_monitor (news_monitor_id)
);

CREATE TABLE IF NOT EXISTS t_news_monitor_index (
  id BIGINT NOT NULL PRIMARY KEY,
  monitor_id BIGINT NOT NULL,
  fire_time VARCHAR(8),
  num INT NOT NULL DEFAULT 0,
  KEY idx_monitor (monitor_id)
);

-- keywords the video fetch runs by (api/admin/video/keyword; the sync part's VideoFetchKeyword reads the same table)
CREATE TABLE IF NOT EXISTS video_fetch_keyword (
  id BIGINT NOT NULL PRIMARY KEY,
  keyword VARCHAR(64) NOT NULL,
  status TINYINT NOT NULL DEFAULT 1
);

-- 便民工具 (api/admin/tools; thirdparty's Tools/ToolsLocation read the same tables) and the areas each is shown in
CREATE TABLE IF NOT EXISTS t_tools (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(64),
  img_url VARCHAR(512),
  url VARCHAR(1024),
  area_code VARCHAR(12),
  status TINYINT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS t_tools_location (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  tool_id BIGINT NOT NULL,
  area_code VARCHAR(12) NOT NULL,
  area_type INT,
  KEY idx_tool (tool_id)
);

-- users' reports of news items, handled in the console (api/admin/report)
CREATE TABLE IF NOT EXISTS news_inform (
  id BIGINT NOT NULL PRIMARY KEY,
  news_id BIGINT,
  user_id BIGINT,
  type TINYINT,
  content VARCHAR(512),
  result VARCHAR(64),
  reply VARCHAR(512),
  operator BIGINT,
  add_time DATETIME,
  operate_time DATETIME
);

-- delivery areas of marketing activities (relation_type 1)
CREATE TABLE IF NOT EXISTS news_delivery_area (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  business_id BIGINT NOT NULL,
  relation_type TINYINT NOT NULL,
  area_code VARCHAR(12) NOT NULL,
  area_name VARCHAR(64),
  create_time DATETIME,
  KEY idx_business (business_id, relation_type)
);

-- the red packet config of the console (api/admin/packet/config): amount items, share texts
-- (type 1 已领取, 2 未领取) and command templates
CREATE TABLE IF NOT EXISTS t_red_packet_item (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  red_packet_id BIGINT,
  amount DECIMAL(10,2),
  num INT,
  sort INT
);

CREATE TABLE IF NOT EXISTS t_red_packet_share (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  red_packet_id BIGINT,
  title VARCHAR(128),
  content VARCHAR(512),
  img_url VARCHAR(512),
  type TINYINT NOT NULL
);

CREATE TABLE IF NOT EXISTS t_red_packet_content (
  id BIGINT NOT NULL PRIMARY KEY,
  content VARCHAR(255) NOT NULL,
  create_time DATETIME
);

CREATE TABLE IF NOT EXISTS area_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  code VARCHAR(12) NOT NULL COMMENT '区域编码',
  name VARCHAR(64) DEFAULT NULL,
  population VARCHAR(32) DEFAULT NULL COMMENT '常住人口',
  description TEXT COMMENT '地区描述',
  cover_rate VARCHAR(32) DEFAULT NULL COMMENT '覆盖率',
  transmission_rate VARCHAR(32) DEFAULT NULL COMMENT '传播率',
  create_time DATETIME DEFAULT NULL,
  modify_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='后台地区信息';

-- vest (virtual user) and the console account that controls it (AdminVirtual)
CREATE TABLE IF NOT EXISTS admin_virtual (
  id BIGINT NOT NULL,
  admin_user_id BIGINT DEFAULT NULL,
  virtual_user_id BIGINT NOT NULL,
  add_time DATETIME DEFAULT NULL,
  modify_time DATETIME DEFAULT NULL,
  operate_user_id BIGINT DEFAULT NULL,
  operate_user_account VARCHAR(64) DEFAULT NULL,
  admin_user_account VARCHAR(64) DEFAULT NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_virtual_user (virtual_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the tags the console gives a user (admin UserTagService)
CREATE TABLE IF NOT EXISTS user_tag (
  user_id BIGINT NOT NULL,
  tag_id BIGINT NOT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (user_id, tag_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- offline push codes (AreaPushCode): id is the code printed in the QR image; user_id the user it is bound to
CREATE TABLE IF NOT EXISTS area_push_code (
  id BIGINT NOT NULL,
  area_code VARCHAR(32) DEFAULT NULL,
  area_name VARCHAR(64) DEFAULT NULL,
  template_code VARCHAR(64) DEFAULT NULL,
  user_id BIGINT DEFAULT NULL,
  association TINYINT DEFAULT NULL COMMENT '0: 否 1：是',
  remark VARCHAR(255) DEFAULT NULL,
  bind_time DATETIME DEFAULT NULL,
  create_time DATETIME DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
