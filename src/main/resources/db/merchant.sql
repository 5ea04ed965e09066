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

-- merchant part (lottery): lottery settings read by phases
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS title VARCHAR(128) NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS target_num INT NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS max_type INT NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS max_times INT NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS expend_gold INT NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS share_poster VARCHAR(512) NULL;
ALTER TABLE merchant_lottery ADD COLUMN IF NOT EXISTS sort_order INT NULL;

-- merchant part (lottery): awards (LotteryAwardEntityWithBLOBs)
CREATE TABLE IF NOT EXISTS merchant_lottery_award (
  id BIGINT NOT NULL PRIMARY KEY,
  award_type INT NULL,
  goods_id BIGINT NULL,
  merchant_id BIGINT NULL,
  title VARCHAR(128) NULL,
  price DECIMAL(12,2) NULL,
  stock INT NULL,
  use_stock INT NULL DEFAULT 0,
  start_time DATETIME NULL,
  expired_time DATETIME NULL,
  carouse_str VARCHAR(2048) NULL,
  intro VARCHAR(512) NULL,
  replay VARCHAR(512) NULL,
  detail TEXT NULL,
  welfare_type INT NULL,
  welfare_id VARCHAR(64) NULL,
  creator BIGINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
);

-- merchant part (lottery): phases of a lottery (LotteryPhaseEntity)
CREATE TABLE IF NOT EXISTS merchant_lottery_phase (
  id BIGINT NOT NULL PRIMARY KEY,
  lottery_id BIGINT NOT NULL,
  award_id BIGINT NULL,
  phase_num INT NULL,
  last_phase_id BIGINT NULL,
  status INT NULL COMMENT 'LotteryPhaseStatusEnum',
  target_num INT NULL,
  current_num INT NULL DEFAULT 0,
  create_time DATETIME NULL
);

-- merchant part (lottery): show/join/follow counters per phase (LotteryCounterEntity)
CREATE TABLE IF NOT EXISTS merchant_lottery_counter (
  id BIGINT NOT NULL PRIMARY KEY,
  lottery_id BIGINT NULL,
  phase_id BIGINT NULL,
  show_num INT NULL DEFAULT 0,
  join_num INT NULL DEFAULT 0,
  funs_num INT NULL DEFAULT 0,
  create_time DATETIME NULL
);

-- merchant part (lottery): areas of a non-global lottery (LotteryAreaEntity)
CREATE TABLE IF NOT EXISTS merchant_lottery_area (
  id BIGINT NOT NULL PRIMARY KEY,
  lottery_id BIGINT NOT NULL,
  area_code VARCHAR(32) NULL
);

-- merchant part (lottery): winners (LotteryWinnerEntity)
CREATE TABLE IF NOT EXISTS merchant_lottery_winner (
  id BIGINT NOT NULL PRIMARY KEY,
  lottery_id BIGINT NULL,
  phase_id BIGINT NULL,
  award_id BIGINT NULL,
  user_id BIGINT NULL,
  nick_name VARCHAR(64) NULL,
  head_img VARCHAR(512) NULL,
  phone VARCHAR(32) NULL,
  code INT NULL,
  status INT NULL,
  create_time DATETIME NULL
);

-- merchant part (lottery): participants of a phase with their join codes (LotteryParticipatorEntity)
CREATE TABLE IF NOT EXISTS merchant_lottery_participator (
  id BIGINT NOT NULL PRIMARY KEY,
  lottery_id BIGINT NULL,
  phase_id BIGINT NOT NULL,
  award_id BIGINT NULL,
  user_id BIGINT NULL,
  nick_name VARCHAR(64) NULL,
  head_img VARCHAR(512) NULL,
  phone VARCHAR(32) NULL,
  code VARCHAR(32) NULL,
  source INT NULL,
  user_type INT NULL,
  status INT NULL,
  create_time DATETIME(3) NULL
);

-- merchant part (activity): Unicom card applicants (UnicomInfo) and the pool of selectable numbers (UnicomPhoneInfo)
CREATE TABLE IF NOT EXISTS merchant_activity_unicom_info (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NULL,
  user_name VARCHAR(64) NULL,
  id_card VARCHAR(32) NULL,
  phone VARCHAR(32) NULL,
  phone_numb VARCHAR(32) NULL,
  address VARCHAR(255) NULL,
  create_time DATETIME NULL
);

CREATE TABLE IF NOT EXISTS merchant_activity_unicom_phone (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  phone_numb VARCHAR(32) NOT NULL,
  usable INT NULL DEFAULT 1,
  id_card VARCHAR(32) NULL,
  unicom_id INT NULL
);

-- merchant part (lottery): prizes handed to winners, with the redeem code (ActivityPrizeEntity; biz_id = winner id)
CREATE TABLE IF NOT EXISTS merchant_activity_prize (
  id BIGINT NOT NULL PRIMARY KEY,
  biz_id BIGINT NULL,
  type INT NULL,
  status INT NULL COMMENT 'ActivityPrizeStatusEnum',
  hash_code VARCHAR(32) NULL,
  remark VARCHAR(512) NULL,
  check_time DATETIME NULL,
  check_user_id BIGINT NULL,
  create_time DATETIME NULL
);

-- merchant part: boss account balances (one row per shop)
CREATE TABLE IF NOT EXISTS merchant_account (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  drawable_cash DECIMAL(12,2) NULL,
  total_cash DECIMAL(12,2) NULL,
  freeze_cash DECIMAL(12,2) NULL,
  withdrawed_cash DECIMAL(12,2) NULL,
  withdrawing_cash DECIMAL(12,2) NULL,
  total_promotion_cash DECIMAL(12,2) NULL,
  able_promotion_cash DECIMAL(12,2) NULL,
  freeze_promotion_cash DECIMAL(12,2) NULL,
  consume_promotion_cash DECIMAL(12,2) NULL,
  version INT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_account_merchant (merchant_id)
);

-- merchant part: boss account cash flow (type MerchantBossAccountCashTypeEnum, cash_flag 1 income / 2 expense)
CREATE TABLE IF NOT EXISTS merchant_cash_flow (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  type VARCHAR(64) NULL,
  amount DECIMAL(12,2) NULL,
  receive_amount DECIMAL(12,2) NULL,
  remark VARCHAR(255) NULL,
  relation_id BIGINT NULL,
  relation_title VARCHAR(255) NULL,
  goods_name VARCHAR(255) NULL,
  cash_flag INT NULL,
  create_time DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  KEY idx_cash_flow_merchant (merchant_id)
);

-- merchant part: shop VIP privileges (in force while end_time is ahead)
CREATE TABLE IF NOT EXISTS merchant_prerogative_info (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  prerogative_type INT NULL,
  status INT NULL,
  start_time DATETIME NULL,
  end_time DATETIME NULL,
  KEY idx_prerogative_merchant (merchant_id)
);

ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS category_id BIGINT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS qualification_status INT NULL;

-- merchant part: shop coupons (status CouponStatusEnum) and the coupons users received (coupon_master_id -> coupon)
CREATE TABLE IF NOT EXISTS merchant_coupon_info (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  user_id BIGINT NULL,
  type INT NULL,
  source INT NULL,
  status INT NOT NULL,
  discount DECIMAL(12,2) NULL,
  condition_amount INT NULL,
  condition_follow INT NULL,
  max_num INT NULL,
  total_quantity INT NULL,
  total_amount DECIMAL(12,2) NULL,
  display INT NULL,
  share_tips VARCHAR(255) NULL,
  rule_remark VARCHAR(512) NULL,
  receive_start_time DATETIME NULL,
  receive_end_time DATETIME NULL,
  usable_start_time DATETIME NULL,
  usable_end_time DATETIME NULL,
  create_time DATETIME NULL,
  KEY idx_coupon_merchant (merchant_id)
);

CREATE TABLE IF NOT EXISTS merchant_coupon_receive_record (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_master_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  type INT NULL,
  status INT NOT NULL,
  code VARCHAR(16) NULL,
  order_no VARCHAR(64) NULL,
  order_title VARCHAR(255) NULL,
  use_time DATETIME NULL,
  create_time DATETIME NULL,
  KEY idx_receive_coupon (coupon_master_id),
  KEY idx_receive_user (user_id)
);
