-- Tables used by the mq part (message/mq folders 080-091).
CREATE TABLE IF NOT EXISTS message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NULL,
  title VARCHAR(255) NULL,
  content VARCHAR(2000) NULL,
  msg_type VARCHAR(32) NULL,
  link_param VARCHAR(2000) NULL,
  status TINYINT NOT NULL DEFAULT 0,
  create_time DATETIME NULL,
  KEY idx_message_user (user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sms (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  phone VARCHAR(20) NULL,
  sms_type TINYINT NULL,
  code VARCHAR(16) NULL,
  content VARCHAR(1000) NULL,
  state TINYINT NULL,
  resp VARCHAR(500) NULL,
  ip VARCHAR(64) NULL,
  send_time DATETIME NULL,
  resp_time DATETIME NULL,
  create_time DATETIME NULL,
  KEY idx_sms_phone (phone)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_message_relation_user (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  message_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  checked TINYINT NOT NULL DEFAULT 0,
  check_time DATETIME NULL,
  create_time DATETIME NULL,
  KEY idx_pmru_user_msg (user_id, message_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS news_statistics (
  news_id BIGINT NOT NULL PRIMARY KEY,
  recommends INT NOT NULL DEFAULT 0,
  clicks INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0,
  shares INT NOT NULL DEFAULT 0,
  collects INT NOT NULL DEFAULT 0,
  comments INT NOT NULL DEFAULT 0,
  new_clicks INT NOT NULL DEFAULT 0,
  views INT NOT NULL DEFAULT 0,
  province BIGINT NULL
) DEFAULT CHARSET = utf8mb4;
