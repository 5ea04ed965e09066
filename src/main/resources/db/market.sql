-- market part: group-purchase orders (base info + group info share one id), commission orders, profits,
-- group order history, and the points (小红花) market.
CREATE TABLE IF NOT EXISTS market_order_base_info (
  id BIGINT NOT NULL PRIMARY KEY,
  order_sn VARCHAR(64) NOT NULL,
  order_parent_sn VARCHAR(64) NULL,
  order_type VARCHAR(32) NULL,
  order_status INT NULL,
  sub_status INT NULL,
  user_id BIGINT NULL,
  goods_id VARCHAR(64) NULL,
  goods_name VARCHAR(255) NULL,
  img_url VARCHAR(512) NULL,
  goods_price DECIMAL(12,2) NULL,
  goods_num INT NULL,
  real_pay_price DECIMAL(12,2) NULL,
  coupon DECIMAL(12,2) NULL,
  order_scene_type TINYINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_order_sn (order_sn),
  KEY idx_order_parent_sn (order_parent_sn),
  KEY idx_user_id (user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_order_group_info (
  id BIGINT NOT NULL PRIMARY KEY,
  merchant_id BIGINT NULL,
  specs_id BIGINT NULL,
  merchant_name VARCHAR(255) NULL,
  original_pay_price DECIMAL(12,2) NULL,
  coupon_save_price DECIMAL(12,2) NULL,
  total_commission DECIMAL(12,2) NULL,
  user_coupon_id BIGINT NULL,
  open_vip DECIMAL(12,2) NULL,
  verification_code BIGINT NULL,
  owner_user_name VARCHAR(64) NULL,
  owner_user_phone VARCHAR(32) NULL,
  place_scene TINYINT NULL,
  express_status TINYINT NULL,
  sub_order_num INT NULL,
  sub_order_status_mark BIGINT NULL,
  ext_data TEXT NULL,
  verification_time DATETIME NULL,
  refund_time DATETIME NULL,
  pay_time DATETIME NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_verification_code (verification_code),
  KEY idx_merchant_id (merchant_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_order_group_history (
  id BIGINT NOT NULL PRIMARY KEY,
  order_sn VARCHAR(64) NULL,
  goods_id VARCHAR(64) NULL,
  goods_name VARCHAR(255) NULL,
  img_url VARCHAR(512) NULL,
  goods_price DECIMAL(12,2) NULL,
  goods_num BIGINT NULL,
  real_pay_price DECIMAL(12,2) NULL,
  coupon_save_price DECIMAL(12,2) NULL,
  previous_order_status INT NULL,
  current_order_status INT NULL,
  previous_sub_status INT NULL,
  current_sub_status INT NULL,
  coupon DECIMAL(12,2) NULL,
  operator_user_id BIGINT NULL,
  ext_data TEXT NULL,
  create_time DATETIME NULL,
  KEY idx_order_sn (order_sn)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_order_commission_info (
  id BIGINT NOT NULL PRIMARY KEY,
  order_profit_type VARCHAR(32) NULL,
  source_str TEXT NULL,
  pid VARCHAR(64) NULL,
  relation_id VARCHAR(64) NULL,
  special_id VARCHAR(64) NULL,
  source_order_create_time DATETIME NULL,
  source_order_earning_time DATETIME NULL,
  source_owner_order_status INT NULL,
  commission DECIMAL(12,2) NULL,
  purchase_commission DECIMAL(12,2) NULL,
  parent_commission DECIMAL(12,2) NULL,
  grandparent_commission DECIMAL(12,2) NULL,
  type INT NULL,
  rebate_user_type TINYINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_order_profit (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  order_id BIGINT NULL,
  order_sn VARCHAR(64) NULL,
  goods_id VARCHAR(64) NULL,
  user_id BIGINT NULL,
  order_owner_user_id BIGINT NULL,
  type VARCHAR(32) NULL,
  profit_amount DECIMAL(12,2) NULL,
  profit_rate DECIMAL(12,4) NULL,
  order_status INT NULL,
  freeze TINYINT NULL,
  create_time DATETIME NULL,
  modify_time DATETIME NULL,
  KEY idx_order_sn (order_sn)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_commodity (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255) NOT NULL,
  img VARCHAR(512) NULL,
  gold INT NOT NULL,
  stock INT NOT NULL DEFAULT 0,
  virtual_flag TINYINT NOT NULL DEFAULT 0,
  sort INT NOT NULL DEFAULT 0,
  status TINYINT NOT NULL DEFAULT 1,
  create_time DATETIME NULL,
  modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS market_exchange_record (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NOT NULL,
  commodity_id BIGINT NOT NULL,
  commodity_title VARCHAR(255) NULL,
  img VARCHAR(512) NULL,
  gold INT NOT NULL,
  receiver_name VARCHAR(64) NULL,
  receiver_phone VARCHAR(32) NULL,
  province_addr VARCHAR(255) NULL,
  address VARCHAR(512) NULL,
  devc_id VARCHAR(128) NULL,
  ip VARCHAR(64) NULL,
  status TINYINT NOT NULL DEFAULT 0,
  create_time DATETIME NULL,
  KEY idx_user_id (user_id)
) DEFAULT CHARSET = utf8mb4;

-- source_str holds the whole third-party order JSON
ALTER TABLE market_order_commission_info MODIFY COLUMN source_str TEXT NULL;
