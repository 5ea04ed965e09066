-- IM part (folders 001, 035-042)
CREATE TABLE IF NOT EXISTS im_chat_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  msg_id VARCHAR(64),
  from_user_id BIGINT,
  to_user_id BIGINT,
  msg_type VARCHAR(64),
  content TEXT,
  brief_content VARCHAR(512),
  parse_content TEXT,
  channel_type VARCHAR(32),
  msg_timestamp DATETIME,
  sensitive_type INT,
  source VARCHAR(32),
  group_user_ids VARCHAR(1024),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  KEY idx_from_time (from_user_id, msg_timestamp),
  KEY idx_to_time (to_user_id, msg_timestamp)
);
CREATE TABLE IF NOT EXISTS im_virtual_user (
  user_id BIGINT NOT NULL PRIMARY KEY,
  nick_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS im_user_block (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL,
  block_user_id BIGINT NOT NULL,
  end_time DATETIME,
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS im_chatroom (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  area_code VARCHAR(32) NOT NULL,
  chat_room_id VARCHAR(64) NOT NULL,
  chat_room_name VARCHAR(128),
  enable_timing_red_packet TINYINT DEFAULT 0,
  enable_chat_room TINYINT DEFAULT 1,
  start_interval_number INT,
  end_interval_number INT,
  create_time DATETIME,
  modify_time DATETIME,
  UNIQUE KEY uk_area_code (area_code),
  UNIQUE KEY uk_chat_room_id (chat_room_id)
);
CREATE TABLE IF NOT EXISTS im_private_chat_push (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(128),
  from_user_id BIGINT,
  creator BIGINT,
  push_scope TINYINT,
  push_target VARCHAR(2048),
  push_time DATETIME,
  push_user_count INT,
  status TINYINT,
  push_res_msg VARCHAR(2048),
  modify_time DATETIME,
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS im_private_chat_push_content (
  id BIGINT NOT NULL PRIMARY KEY,
  t_im_private_chat_push_id BIGINT NOT NULL,
  type TINYINT,
  title VARCHAR(256),
  text VARCHAR(2048),
  img_url VARCHAR(512),
  jump_url VARCHAR(512),
  forum_id BIGINT,
  KEY idx_push_id (t_im_private_chat_push_id)
);
CREATE TABLE IF NOT EXISTS im_timing_red_packet_plan (
  id BIGINT NOT NULL PRIMARY KEY,
  red_packet_name VARCHAR(128),
  red_packet_remark VARCHAR(256),
  red_packet_amount_type TINYINT,
  red_packet_type TINYINT,
  red_packet_target_id VARCHAR(64),
  red_packet_source_user_id BIGINT,
  red_packet_auth_type TINYINT,
  red_packet_distribute_arithmetic_type TINYINT,
  red_packet_source TINYINT,
  timing_type TINYINT,
  sent_date DATETIME,
  sent_time DATETIME,
  total_times INT,
  send_times INT,
  red_packet_total_amount DECIMAL(12,2),
  red_packet_total_num INT,
  status TINYINT,
  delete_flag TINYINT DEFAULT 0,
  delete_time DATETIME,
  modify_time DATETIME,
  create_time DATETIME,
  KEY idx_target (red_packet_target_id)
);

CREATE TABLE IF NOT EXISTS im_red_packet (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(128),
  remark VARCHAR(256),
  amount_type TINYINT,
  source TINYINT,
  type TINYINT,
  source_user_id BIGINT,
  target_id VARCHAR(64),
  timing_red_packet_plan_id BIGINT,
  auth_type TINYINT,
  total_amount DECIMAL(12,2),
  total_num INT,
  red_packet_distribute_arithmetic_type TINYINT,
  status TINYINT,
  start_time DATETIME,
  finish_time DATETIME,
  delete_flag TINYINT DEFAULT 0,
  delete_time DATETIME,
  modify_time DATETIME,
  create_time DATETIME,
  KEY idx_target (target_id)
);

CREATE TABLE IF NOT EXISTS im_red_packet_distribute_plan (
  id BIGINT NOT NULL PRIMARY KEY,
  red_packet_id BIGINT NOT NULL,
  t_index INT,
  red_packet_amount DECIMAL(12,2),
  status TINYINT,
  delete_flag TINYINT DEFAULT 0,
  delete_time DATETIME,
  modify_time DATETIME,
  create_time DATETIME,
  KEY idx_red_packet (red_packet_id)
);

CREATE TABLE IF NOT EXISTS im_red_packet_distribute_record (
  id BIGINT NOT NULL PRIMARY KEY,
  red_packet_id BIGINT NOT NULL,
  red_packet_distribute_plan_id BIGINT,
  red_packet_distribute_plan_index INT,
  user_id BIGINT,
  amount DECIMAL(12,2),
  delete_flag TINYINT DEFAULT 0,
  delete_time DATETIME,
  modify_time DATETIME,
  create_time DATETIME,
  KEY idx_red_packet_user (red_packet_id, user_id)
);

-- group chat (001): groups, members, counters, areas, action history
CREATE TABLE IF NOT EXISTS t_im_group (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(128),
  area_code VARCHAR(32),
  status INT,
  enable INT DEFAULT 1,
  global_status INT DEFAULT 0,
  global_mute INT DEFAULT 0,
  member_max_num INT,
  max_virtual_num INT,
  min_virtual_num INT,
  img_url VARCHAR(512),
  create_time DATETIME,
  modify_time DATETIME
);
CREATE TABLE IF NOT EXISTS t_im_group_member (
  id BIGINT NOT NULL PRIMARY KEY,
  group_id BIGINT NOT NULL,
  user_id BIGINT NOT NULL,
  nick_name VARCHAR(128),
  head_img VARCHAR(512),
  user_type INT,
  status INT,
  muted INT DEFAULT 0,
  block_status INT DEFAULT 0,
  block_time DATETIME,
  join_time DATETIME,
  left_time DATETIME,
  modify_time DATETIME,
  UNIQUE KEY uk_group_user (group_id, user_id),
  KEY idx_user (user_id)
);
CREATE TABLE IF NOT EXISTS t_im_group_total (
  group_id BIGINT NOT NULL PRIMARY KEY,
  max_member_num INT,
  current_member_num INT DEFAULT 0,
  red_package_num INT DEFAULT 0,
  grain_num INT DEFAULT 0,
  create_time DATETIME
);
CREATE TABLE IF NOT EXISTS t_im_group_area (
  id BIGINT NOT NULL PRIMARY KEY,
  im_group_id BIGINT NOT NULL,
  area_code VARCHAR(32) NOT NULL,
  create_time DATETIME,
  KEY idx_group (im_group_id)
);
CREATE TABLE IF NOT EXISTS t_im_group_action_history (
  id BIGINT NOT NULL PRIMARY KEY,
  group_id BIGINT,
  action INT,
  user_id BIGINT,
  operator_id BIGINT,
  create_time DATETIME,
  KEY idx_group (group_id)
);

-- group timing red packets (001): plans, the packet each plan drops a day, its reminders and subscribers
CREATE TABLE IF NOT EXISTS t_redpacket_plan (
  id BIGINT NOT NULL PRIMARY KEY,
  relation_id BIGINT NOT NULL,
  type INT,
  hour INT,
  minute INT,
  total_grain INT,
  min_num INT,
  max_num INT,
  current_times INT DEFAULT 0,
  max_times INT DEFAULT 0,
  enable INT DEFAULT 1,
  version INT DEFAULT 0,
  KEY idx_relation (relation_id)
);
CREATE TABLE IF NOT EXISTS t_redpacket_plan_detail (
  id BIGINT NOT NULL PRIMARY KEY,
  plan_id BIGINT,
  relation_id BIGINT,
  type INT,
  times INT,
  total_grain INT,
  min_num INT,
  max_num INT,
  status INT,
  receive_time DATETIME,
  finish_time DATETIME,
  create_time DATETIME,
  KEY idx_plan (plan_id),
  KEY idx_status_time (status, receive_time)
);
CREATE TABLE IF NOT EXISTS t_redpacket_remind (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NOT NULL,
  group_id BIGINT NOT NULL,
  create_time DATETIME,
  KEY idx_group_user (group_id, user_id)
);
CREATE TABLE IF NOT EXISTS t_redpacket_remind_message (
  id BIGINT NOT NULL PRIMARY KEY,
  detail_id BIGINT,
  relation_id BIGINT,
  content VARCHAR(512),
  send_time DATETIME,
  send_flag INT DEFAULT 0,
  KEY idx_send_time (send_time),
  KEY idx_detail (detail_id)
);
