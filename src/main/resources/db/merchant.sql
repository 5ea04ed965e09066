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

-- merchant part: shop fields read and written by the shop entry, auth and manage routes (MerchantInfo)
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS mobile VARCHAR(32) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS head_pics VARCHAR(1024) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS address VARCHAR(256) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS remark VARCHAR(512) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS lng DECIMAL(12,6) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS lat DECIMAL(12,6) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS settlement_status INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS merchant_team_num INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS merchant_advert_status INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS last_auth_time DATETIME NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS goods_num INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS business_license_type INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS detail_content TEXT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS county_code VARCHAR(32) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS city_code VARCHAR(32) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS album VARCHAR(2048) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS open_type INT NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS open_time DATETIME NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS close_time DATETIME NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS judge_marker VARCHAR(64) NULL;
ALTER TABLE merchant_info ADD COLUMN IF NOT EXISTS des VARCHAR(1024) NULL;

-- merchant part: qualification papers a shop hands in for audit (MerchantAuthInfo)
CREATE TABLE IF NOT EXISTS merchant_auth_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  type INT NULL,
  qualification_status INT NULL,
  license_pic VARCHAR(512) NULL,
  legal_person_face_pic VARCHAR(512) NULL,
  legal_person_back_pic VARCHAR(512) NULL,
  remark VARCHAR(512) NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_merchant_auth_info_merchant (merchant_id)
);

-- merchant part: the advert a shop runs, on shelf (status 1) or not (status 0) (MerchantAdvertInfoVo)
CREATE TABLE IF NOT EXISTS merchant_activity (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  status INT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_merchant_activity_merchant (merchant_id)
);

-- merchant part: shop operations (shelf, audit) kept per shop and type (MerchantOperationLog)
CREATE TABLE IF NOT EXISTS merchant_operation_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  user_id BIGINT NULL,
  type INT NULL,
  create_time DATETIME NULL,
  KEY idx_merchant_operation_log_merchant (merchant_id)
);

-- merchant part: a shop's promotion cash account (MerchantUserPromotionAccountEntity)
CREATE TABLE IF NOT EXISTS merchant_user_promotion_account (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  total_promotion_cash DECIMAL(12,2) NULL,
  able_promotion_cash DECIMAL(12,2) NULL,
  freeze_promotion_cash DECIMAL(12,2) NULL,
  consume_promotion_cash DECIMAL(12,2) NULL,
  total_cash DECIMAL(12,2) NULL,
  drawable_cash DECIMAL(12,2) NULL,
  freeze_cash DECIMAL(12,2) NULL,
  withdrawing_cash DECIMAL(12,2) NULL,
  withdrawed_cash DECIMAL(12,2) NULL,
  version INT NULL,
  create_time DATETIME NULL,
  UNIQUE KEY uk_merchant_user_promotion_account (merchant_id)
);

-- merchant part: shops a user collected; status is the last collect type sent (MerchantCollectMapper)
CREATE TABLE IF NOT EXISTS merchant_collect (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  status INT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  UNIQUE KEY uk_merchant_collect (user_id, merchant_id)
);

-- merchant part: shop categories (industries) with their parent category (MerchantCategoryEntity)
CREATE TABLE IF NOT EXISTS merchant_category (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  parent_id BIGINT NULL,
  cat_name VARCHAR(64) NULL,
  cat_img VARCHAR(512) NULL,
  vip_price DECIMAL(12,2) NULL,
  create_time DATETIME NULL
);

-- merchant part: goods a shop sells (MerchantGoodsVo)
CREATE TABLE IF NOT EXISTS merchant_goods (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  name VARCHAR(128) NULL,
  head_pics VARCHAR(1024) NULL,
  detail TEXT NULL,
  qualification_status INT NULL,
  shelf_type INT NULL,
  state INT NULL,
  sort INT NULL,
  sale_model INT NULL,
  support_refund TINYINT(1) NULL,
  poster_url VARCHAR(512) NULL,
  poster_status INT NULL,
  poster_name VARCHAR(128) NULL,
  sell_start_date DATETIME NULL,
  sell_end_date DATETIME NULL,
  id_num_flag INT NULL,
  gaze_people_num INT NULL,
  version INT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_merchant_goods_merchant (merchant_id)
);

-- merchant part: each change of a shop's promotion cash (MerchantPromotionFlowEntity)
CREATE TABLE IF NOT EXISTS merchant_user_promotion_flow (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NULL,
  user_id BIGINT NULL,
  type VARCHAR(64) NULL,
  amount DECIMAL(12,2) NULL,
  relation_id BIGINT NULL,
  relation_title VARCHAR(128) NULL,
  remark VARCHAR(256) NULL,
  create_time DATETIME NULL,
  KEY idx_merchant_user_promotion_flow_merchant (merchant_id)
);
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS original_price DECIMAL(12,2) NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS price DECIMAL(12,2) NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS vip_discount INT NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS ext_data VARCHAR(1024) NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS num INT NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS total_num INT NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS commission_type INT NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS commission_rate INT NULL;
ALTER TABLE merchant_goods ADD COLUMN IF NOT EXISTS commission_amount DECIMAL(12,2) NULL;

-- merchant part: a shop's top places on the convenience list (bian_min_*) and on its category channel (channel_*) (BmBaseInfo)
CREATE TABLE IF NOT EXISTS merchant_bm (
  merchant_id BIGINT NOT NULL PRIMARY KEY,
  bian_min_order INT NULL,
  bian_min_start_time DATETIME NULL,
  bian_min_end_time DATETIME NULL,
  channel_order INT NULL,
  channel_start_time DATETIME NULL,
  channel_end_time DATETIME NULL
);

-- merchant part: what visitors did with what a shop's members shared: 0 share, 1 view, 2 clue, 3 order (MerchantActionRecordEntity)
CREATE TABLE IF NOT EXISTS merchant_action_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NULL,
  belonger BIGINT NULL,
  actor VARCHAR(64) NULL,
  trace_id VARCHAR(64) NULL,
  action_type TINYINT NULL,
  biz_id BIGINT NULL,
  biz_type VARCHAR(32) NULL,
  biz_title VARCHAR(256) NULL,
  actor_nick_name VARCHAR(64) NULL,
  actor_head_img VARCHAR(512) NULL,
  operator BIGINT NULL,
  belonger_nick_name VARCHAR(64) NULL,
  belonger_head_img VARCHAR(512) NULL,
  relation_status TINYINT NULL,
  create_time DATETIME NULL DEFAULT CURRENT_TIMESTAMP,
  KEY idx_merchant_action_record_merchant (merchant_id, create_time)
);

-- merchant part: each member's share, click, view, guest and order totals in a shop (MerchantMemberCounterEntity)
CREATE TABLE IF NOT EXISTS merchant_member_counter (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NULL,
  user_id BIGINT NULL,
  relation TINYINT NULL,
  nick_name VARCHAR(64) NULL,
  head_img VARCHAR(512) NULL,
  share_amount BIGINT NULL DEFAULT 0,
  click_amount BIGINT NULL DEFAULT 0,
  view_amount BIGINT NULL DEFAULT 0,
  guest_amount BIGINT NULL DEFAULT 0,
  order_amount BIGINT NULL DEFAULT 0,
  create_time DATETIME NULL,
  KEY idx_merchant_member_counter_user (user_id, merchant_id)
);

-- merchant part: the contents (news, posts) a shop's members shared, with their counts; status follows the post's state (MerchantContentRecordEntity)
CREATE TABLE IF NOT EXISTS merchant_content_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NULL,
  belonger BIGINT NULL,
  belonger_name VARCHAR(64) NULL,
  belonger_head_img VARCHAR(512) NULL,
  operator BIGINT NULL,
  relation_id BIGINT NULL,
  relation_type VARCHAR(32) NULL,
  relation_title VARCHAR(256) NULL,
  relation_status TINYINT NULL,
  status TINYINT NULL,
  share_amount BIGINT NULL DEFAULT 0,
  click_amount BIGINT NULL DEFAULT 0,
  view_amount BIGINT NULL DEFAULT 0,
  create_time DATETIME NULL,
  KEY idx_merchant_content_record_relation (relation_id)
);

-- merchant part: the kinds a goods belongs to (GoodsCategoryTypeEnum: 0 ordinary, 1 member day, 2 discount group), one row a kind;
-- status 1 while a member-day goods is on sale, 0 before and after (MerchantGoodsCategoryRelationEntity)
CREATE TABLE IF NOT EXISTS merchant_goods_category_relation (
  id BIGINT NOT NULL PRIMARY KEY,
  goods_id BIGINT NOT NULL,
  type INT NOT NULL,
  sub_type INT NULL,
  `order` INT NULL,
  ext_data VARCHAR(2048) NULL,
  source_goods_id BIGINT NULL,
  operator_type INT NULL,
  status INT NOT NULL DEFAULT 0,
  KEY idx_merchant_goods_category_relation_goods (goods_id, type)
);

-- merchant part: the area a goods is sold in, its shop's area when it was added (MerchantGoodsAreaRelationEntity)
CREATE TABLE IF NOT EXISTS merchant_goods_area_relation (
  id BIGINT NOT NULL PRIMARY KEY,
  goods_id BIGINT NOT NULL,
  area_code VARCHAR(32) NULL,
  KEY idx_merchant_goods_area_relation_area (area_code, goods_id)
);

-- merchant part: the week days (0 Sunday .. 6 Saturday) a member-day goods is sold on, one row a day (MerchantGoodsMemberDayEntity)
CREATE TABLE IF NOT EXISTS merchant_goods_member_day (
  id BIGINT NOT NULL PRIMARY KEY,
  goods_id BIGINT NOT NULL,
  week_count INT NOT NULL,
  KEY idx_merchant_goods_member_day_goods (goods_id)
);

-- merchant part: a shop's order to open its VIP, unpaid (status 0) until the payment callback (MerchantOpenvipOrderEntity)
CREATE TABLE IF NOT EXISTS merchant_openvip_order (
  id BIGINT NOT NULL PRIMARY KEY,
  order_no VARCHAR(64) NOT NULL,
  merchant_id BIGINT NULL,
  prerogative_type INT NULL,
  pay_amt DECIMAL(12,2) NULL,
  deduction_amt DECIMAL(12,2) NULL,
  status TINYINT NULL,
  create_time DATETIME NULL,
  UNIQUE KEY uk_openvip_order_no (order_no)
);

-- merchant part: each payment or promotion-cash deduction that opened a shop's VIP (MerchantPrerogativeRecodeEntity)
CREATE TABLE IF NOT EXISTS merchant_prerogative_recode (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  merchant_id BIGINT NOT NULL,
  prerogative_type INT NULL,
  open_type INT NULL,
  pay_amt DECIMAL(12,2) NULL,
  deduction_amt DECIMAL(12,2) NULL,
  deduction_type INT NULL,
  create_time DATETIME NULL,
  KEY idx_prerogative_recode_merchant (merchant_id)
);
-- opening a VIP inserts the shop's prerogative without an id
ALTER TABLE merchant_prerogative_info MODIFY id BIGINT NOT NULL AUTO_INCREMENT;

-- merchant part: how many of a coupon are left to receive (MerchantCouponStockEntity)
CREATE TABLE IF NOT EXISTS merchant_coupon_stock (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_master_id BIGINT NOT NULL,
  total_quantity INT NULL,
  remaining_quantity INT NULL,
  version BIGINT NULL,
  UNIQUE KEY uk_coupon_stock_coupon (coupon_master_id)
);

-- merchant part: how often a coupon was received and used, in all (MerchantCouponStatisticsEntity) and by day
CREATE TABLE IF NOT EXISTS merchant_coupon_statistics (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_master_id BIGINT NOT NULL,
  receive_quantity INT NOT NULL DEFAULT 0,
  receive_user_quantity INT NOT NULL DEFAULT 0,
  use_quantity INT NOT NULL DEFAULT 0,
  use_user_quantity INT NOT NULL DEFAULT 0,
  UNIQUE KEY uk_coupon_statistics_coupon (coupon_master_id)
);
CREATE TABLE IF NOT EXISTS merchant_coupon_statistics_date (
  id BIGINT NOT NULL PRIMARY KEY,
  coupon_master_id BIGINT NOT NULL,
  statistics_date DATE NOT NULL,
  receive_quantity INT NOT NULL DEFAULT 0,
  receive_user_quantity INT NOT NULL DEFAULT 0,
  use_quantity INT NOT NULL DEFAULT 0,
  use_user_quantity INT NOT NULL DEFAULT 0,
  KEY idx_coupon_statistics_date (coupon_master_id, statistics_date)
);

-- merchant part: the shop owners' own copy of their invite records, taken from the user part when a shop enters
-- (UserInviteHistoryEntity); kept apart from the user part's user_invite_history, whose rows it copies
CREATE TABLE IF NOT EXISTS merchant_user_invite_history (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NULL,
  invite_user_id BIGINT NULL,
  invite_user_nickname VARCHAR(255) NULL,
  invite_head_img VARCHAR(255) NULL,
  type VARCHAR(32) NULL,
  relation_id BIGINT NULL,
  relation_title VARCHAR(255) NULL,
  active_vip TINYINT NULL,
  active_type VARCHAR(32) NULL,
  invite_super_user_id BIGINT NULL,
  invite_created_user_id BIGINT NULL,
  created_user_id BIGINT NULL,
  invite_num INT NULL,
  state TINYINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_merchant_invite_history_invite_user (invite_user_id)
);

-- merchant part: the specs of a multi-spec member-day goods, each with its own prices, stock and commissions (MerchantGoodsSpecs)
CREATE TABLE IF NOT EXISTS merchant_goods_specs (
  id BIGINT NOT NULL PRIMARY KEY,
  goods_id BIGINT NOT NULL,
  goods_name VARCHAR(128) NULL,
  sort INT NULL,
  original_price DECIMAL(12,2) NULL,
  price DECIMAL(12,2) NULL,
  num INT NULL,
  total_num INT NULL,
  max_buy_num INT NULL,
  base_sell_num INT NULL,
  total_commission DECIMAL(12,2) NULL,
  team_commission DECIMAL(12,2) NULL,
  big_talent_commission DECIMAL(12,2) NULL,
  mid_talent_commission DECIMAL(12,2) NULL,
  little_talent_commission DECIMAL(12,2) NULL,
  create_time DATETIME NULL,
  KEY idx_merchant_goods_specs_goods (goods_id)
);
