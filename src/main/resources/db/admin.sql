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
