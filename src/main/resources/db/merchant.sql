-- merchant part: lottery (夺宝) activities
CREATE TABLE IF NOT EXISTS merchant_lottery (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  award_id BIGINT NULL,
  current_phase_id BIGINT NULL,
  current_phase_num INT NULL,
  status INT NULL COMMENT 'LotteryStatusEnum',
  enable INT NULL COMMENT '1 上架 0 下架',
  start_time DATETIME NULL,
  global_flag TINYINT(1) NULL,
  virtual_flag INT NULL,
  actual_flag INT NULL,
  area_code VARCHAR(32) NULL,
  delete_flag INT NULL DEFAULT 0,
  delete_user_id BIGINT NULL,
  delete_time DATETIME NULL,
  creator BIGINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
);

-- merchant part: activity sponsorship tracking records (ActivityTrack)
CREATE TABLE IF NOT EXISTS merchant_activity_track (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  track_name VARCHAR(64) NULL,
  track_phone VARCHAR(32) NULL,
  source INT NULL,
  remark VARCHAR(512) NULL,
  modifier BIGINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
);

-- merchant part: merchant shops (MerchantInfo)
CREATE TABLE IF NOT EXISTS merchant_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NULL,
  merchant_name VARCHAR(128) NULL,
  short_name VARCHAR(64) NULL,
  logo VARCHAR(512) NULL,
  is_shelf VARCHAR(8) NULL,
  area_code VARCHAR(32) NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
);

-- merchant part: members of a shop (boss role 0, employees role 1); delete_flag 1 keeps the record of a removed employee
CREATE TABLE IF NOT EXISTS merchant_member (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  role INT NOT NULL,
  nick_name VARCHAR(64) NULL,
  head_img VARCHAR(512) NULL,
  delete_flag INT NOT NULL DEFAULT 0,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_member_user (user_id),
  KEY idx_member_merchant (merchant_id)
);

-- merchant part: permission codes (MerchantAuthCodeEnum) of a shop member
CREATE TABLE IF NOT EXISTS merchant_security_auth (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  member_id BIGINT NOT NULL COMMENT 'user id of the member',
  auth_code VARCHAR(64) NOT NULL,
  create_time DATETIME NULL
);
