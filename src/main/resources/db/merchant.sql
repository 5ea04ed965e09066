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
