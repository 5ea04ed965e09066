-- thirdparty part: points mall, official-account follow log
CREATE TABLE IF NOT EXISTS t_points_mall (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type TINYINT NOT NULL COMMENT '栏位 1:积分商城 2:商品 3:大转盘 4:大转盘-动态配置',
  title VARCHAR(128),
  img VARCHAR(512),
  `desc` VARCHAR(512),
  url VARCHAR(1024),
  status INT NOT NULL DEFAULT 1 COMMENT '0:下架 1:上架',
  sort INT DEFAULT 0,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_wx_official_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  union_id VARCHAR(64),
  open_id VARCHAR(64),
  event TEXT,
  create_time DATETIME
);

-- adverts on positions (position_type: AdvertTypeEnum), with area white (1) / black (2) lists and view records
CREATE TABLE IF NOT EXISTS t_advert (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  position_type INT NOT NULL COMMENT '广告位类型 见 AdvertTypeEnum',
  position_biz_id BIGINT COMMENT '广告位业务id, 普通广告为空或0',
  enable_status INT NOT NULL DEFAULT 1 COMMENT '1:启用',
  sort INT DEFAULT 0,
  name VARCHAR(128),
  title VARCHAR(256),
  img_url VARCHAR(1024),
  address VARCHAR(1024),
  global_flag TINYINT DEFAULT 1,
  start_time DATETIME,
  end_time DATETIME,
  timeout TINYINT,
  show_type TINYINT,
  task_maintitle VARCHAR(256),
  task_subtitle VARCHAR(256),
  `copy` VARCHAR(128),
  material_content TEXT,
  icon_url VARCHAR(1024),
  material_id BIGINT,
  material_type TINYINT,
  delivery_object VARCHAR(256),
  ext VARCHAR(1024),
  img_subtitle VARCHAR(256),
  pop_img_url VARCHAR(1024),
  pop_content VARCHAR(1024),
  pop_button_text VARCHAR(128),
  pop_button_link_url VARCHAR(1024),
  need_pop INT,
  follow_act INT,
  follow_content VARCHAR(1024),
  adzone_id VARCHAR(64),
  head_img VARCHAR(1024),
  hot_words INT,
  advert_style INT,
  preconditions VARCHAR(256) COMMENT '逗号分隔',
  extra_data TEXT COMMENT 'JSON',
  KEY idx_position (position_type, enable_status)
);

CREATE TABLE IF NOT EXISTS t_advert_area (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  advert_id BIGINT NOT NULL,
  code VARCHAR(32) NOT NULL,
  area_type INT NOT NULL COMMENT '1:白名单 2:黑名单',
  KEY idx_code_type (code, area_type)
);

CREATE TABLE IF NOT EXISTS t_advert_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  advert_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  view_time DATETIME
);
