-- news part: tables read and written by the forum jobs
CREATE TABLE IF NOT EXISTS t_forum_post (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NULL, creator BIGINT NULL, title VARCHAR(255) NULL, brief VARCHAR(1000) NULL, location VARCHAR(255) NULL,
  is_brilliant TINYINT NULL DEFAULT 0, is_recommend TINYINT NULL DEFAULT 0, is_broke TINYINT NULL DEFAULT 0,
  is_cash TINYINT NULL DEFAULT 0, is_red TINYINT NULL DEFAULT 0, is_share_cash TINYINT NULL DEFAULT 0,
  is_first_user_post TINYINT NULL DEFAULT 0, is_boot_download TINYINT NULL DEFAULT 0, is_activity_post TINYINT NULL DEFAULT 0,
  is_user_update TINYINT NULL DEFAULT 0, enable_placeholder TINYINT NULL DEFAULT 0, cash_reward DECIMAL(10, 2) NULL,
  display_tag TINYINT NULL DEFAULT 0, label_div VARCHAR(255) NULL, post_type TINYINT NULL, valid_day INT NULL,
  topic_ids VARCHAR(255) NULL, status TINYINT NULL, editor_message_id BIGINT NULL, cover_select TINYINT NULL,
  promotion_status TINYINT NULL, grant_num INT NULL, grant_count_down INT NULL, hot_score INT NOT NULL DEFAULT 0,
  share_img VARCHAR(512) NULL, img_size INT NULL, valid_date DATETIME NULL, publish_time DATETIME NULL,
  display_time DATETIME NULL, create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_area_relation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, area_code VARCHAR(12) NOT NULL,
  KEY idx_post_area_post (post_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_total (
  post_id BIGINT NOT NULL PRIMARY KEY,
  click_count INT NOT NULL DEFAULT 0, final_click_count INT NOT NULL DEFAULT 0, review_count INT NOT NULL DEFAULT 0,
  initial_basic_num INT NOT NULL DEFAULT 0, comment_count INT NOT NULL DEFAULT 0, share_count INT NOT NULL DEFAULT 0,
  real_share_count INT NOT NULL DEFAULT 0, base_share_count INT NOT NULL DEFAULT 0, recommend_count INT NOT NULL DEFAULT 0,
  collect_count INT NOT NULL DEFAULT 0, like_count INT NOT NULL DEFAULT 0, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_topping (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, is_topping TINYINT NOT NULL DEFAULT 0, weight INT NULL,
  start_top_time DATETIME NULL, end_top_time DATETIME NULL, create_time DATETIME NULL,
  KEY idx_topping_post (post_id)
) DEFAULT CHARSET = utf8mb4;

-- every reply of every post in one table, for counts and lists across posts
CREATE TABLE IF NOT EXISTS news_all_reply (
  id BIGINT NOT NULL PRIMARY KEY,
  news_id BIGINT NULL, type TINYINT NULL, user_id BIGINT NULL, reply_content VARCHAR(1000) NULL,
  status TINYINT NULL, delete_flag TINYINT NULL DEFAULT 0, area_code VARCHAR(12) NULL, add_time DATETIME NULL,
  KEY idx_all_reply_time (add_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS forum_post_share_cash_info (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, amount DECIMAL(12, 2) NOT NULL DEFAULT 0, award DECIMAL(12, 2) NOT NULL DEFAULT 0,
  used_amount DECIMAL(12, 2) NOT NULL DEFAULT 0, `order` INT NULL, status TINYINT NOT NULL DEFAULT 0,
  award_start_time DATETIME NULL, award_end_time DATETIME NULL, create_time DATETIME NULL, modify_time DATETIME NULL,
  UNIQUE KEY uk_share_cash_post (post_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS forum_post_activity (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, activity_type TINYINT NULL, goods_id BIGINT NULL, join_text VARCHAR(255) NULL,
  status TINYINT NULL, creator BIGINT NULL, create_time DATETIME NULL, modify_time DATETIME NULL,
  KEY idx_post_activity_post (post_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_snapshot (
  snapshot_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  operator BIGINT NULL, operator_time DATETIME NULL,
  id BIGINT NOT NULL, user_id BIGINT NULL, creator BIGINT NULL, title VARCHAR(255) NULL, brief VARCHAR(1000) NULL,
  location VARCHAR(255) NULL, is_brilliant TINYINT NULL, is_recommend TINYINT NULL, is_broke TINYINT NULL, is_cash TINYINT NULL,
  is_red TINYINT NULL, is_share_cash TINYINT NULL, is_first_user_post TINYINT NULL, is_boot_download TINYINT NULL,
  is_activity_post TINYINT NULL, is_user_update TINYINT NULL, enable_placeholder TINYINT NULL, cash_reward DECIMAL(10, 2) NULL,
  display_tag TINYINT NULL, label_div VARCHAR(255) NULL, post_type TINYINT NULL, valid_day INT NULL, topic_ids VARCHAR(255) NULL,
  status TINYINT NULL, editor_message_id BIGINT NULL, cover_select TINYINT NULL, promotion_status TINYINT NULL, grant_num INT NULL,
  hot_score INT NULL, valid_date DATETIME NULL, publish_time DATETIME NULL, display_time DATETIME NULL,
  create_time DATETIME NULL, modify_time DATETIME NULL,
  KEY idx_snapshot_post (id)
) DEFAULT CHARSET = utf8mb4;

-- the content of a post snapshot (same snapshot_id as its t_forum_post_snapshot row)
CREATE TABLE IF NOT EXISTS t_forum_post_content_snapshot (
  snapshot_id BIGINT NOT NULL PRIMARY KEY,
  operator BIGINT NULL, operator_time DATETIME NULL, post_id BIGINT NOT NULL, text_field TEXT NULL, content MEDIUMTEXT NULL,
  img_list TEXT NULL, cover_list TEXT NULL, like_info TEXT NULL, plugins TEXT NULL, create_time DATETIME NULL,
  KEY idx_content_snapshot_post (post_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_content (
  post_id BIGINT NOT NULL PRIMARY KEY,
  text_field TEXT NULL, content TEXT NULL, img_list TEXT NULL, cover_list TEXT NULL, like_info TEXT NULL, plugins TEXT NULL,
  create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- a sharer's hot-post reads and award of one day
CREATE TABLE IF NOT EXISTS forum_post_share_cash_counter (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL, award_date VARCHAR(10) NOT NULL, read_count INT NOT NULL DEFAULT 0,
  award_amount DECIMAL(12, 2) NOT NULL DEFAULT 0, status TINYINT NOT NULL DEFAULT 0,
  create_time DATETIME NULL, modify_time DATETIME NULL,
  KEY idx_share_cash_counter_day (award_date, user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_like (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NULL, user_nickname VARCHAR(64) NULL, head_img VARCHAR(512) NULL,
  type TINYINT NULL, is_vest TINYINT NULL DEFAULT 0, is_show TINYINT NULL DEFAULT 1, add_time DATETIME NULL,
  KEY idx_post_like_post (post_id), KEY idx_post_like_user (user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_post_record (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NULL, check_time INT NULL, last_location VARCHAR(64) NULL,
  ad_view_type TINYINT NULL, add_time DATETIME NULL, update_time DATETIME NULL,
  KEY idx_post_record_post_user (post_id, user_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_topic (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, descp VARCHAR(1000) NULL, img VARCHAR(512) NULL, content TEXT NULL,
  lead_post_content VARCHAR(1000) NULL, recommend_content VARCHAR(1000) NULL, join_code VARCHAR(64) NULL,
  forum_post_guide VARCHAR(1000) NULL, guide_pop_text VARCHAR(255) NULL, participants_num BIGINT NOT NULL DEFAULT 0,
  hot TINYINT NULL DEFAULT 0, has_reward TINYINT NULL DEFAULT 0, reward_desc VARCHAR(255) NULL,
  reward_start_time DATETIME NULL, reward_end_time DATETIME NULL, support_share TINYINT NULL, support_post TINYINT NULL,
  create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_forum_topic_second (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  topic_id BIGINT NOT NULL, title VARCHAR(255) NULL,
  KEY idx_topic_second_topic (topic_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_reply_library_category (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS t_reply_library (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category_id BIGINT NULL, content VARCHAR(1000) NULL, create_time DATETIME NULL,
  KEY idx_reply_library_category (category_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS forum_post_inform (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NULL, type TINYINT NULL, content VARCHAR(500) NULL,
  status TINYINT NULL DEFAULT 0, add_time DATETIME NULL,
  KEY idx_post_inform_post (post_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_reply_prohibited_word (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  word VARCHAR(64) NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS t_editor_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  template_name VARCHAR(64) NULL, content VARCHAR(1000) NULL, create_id BIGINT NULL,
  create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- forums (type 1) and topics (type 2) shown in an area, with the area's participant count
CREATE TABLE IF NOT EXISTS t_forum_area_relation (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  relation_id BIGINT NOT NULL, type TINYINT NOT NULL, area_code VARCHAR(12) NOT NULL,
  enable TINYINT NOT NULL DEFAULT 1, participants_num INT NOT NULL DEFAULT 0,
  KEY idx_forum_area_relation_area (area_code, type)
) DEFAULT CHARSET = utf8mb4;

-- paid grain promotions of posts (ActivityGrainEntity): a running one (status 1) puts the post in its area's local lists
CREATE TABLE IF NOT EXISTS t_activity_grain (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NULL, area_code VARCHAR(12) NULL, grant_num INT NULL, num INT NULL, total INT NULL,
  money DECIMAL(10, 2) NULL, count_down INT NULL, status TINYINT NULL, order_no VARCHAR(64) NULL, payment_time DATETIME NULL,
  finish_time DATETIME NULL, remark VARCHAR(255) NULL, create_time DATETIME NULL, modify_time DATETIME NULL,
  KEY idx_activity_grain_post (post_id)
) DEFAULT CHARSET = utf8mb4;

-- forums (版块, AdminForum); t_forum_area_relation type 1 places them in areas
CREATE TABLE IF NOT EXISTS t_forum (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(64) NULL, img VARCHAR(512) NULL, description VARCHAR(1000) NULL,
  enable TINYINT NOT NULL DEFAULT 1, sort INT NULL, create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- global news / video blacklists of the admin console (1-22): a listed item is taken offline (status 0)
CREATE TABLE IF NOT EXISTS global_news_black (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id BIGINT NOT NULL, remark VARCHAR(255) NULL, type TINYINT NULL DEFAULT 0, create_time DATETIME NULL,
  KEY idx_global_news_black_news (news_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS global_video_black (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  video_id BIGINT NOT NULL, remark VARCHAR(255) NULL, type TINYINT NULL DEFAULT 0, create_time DATETIME NULL,
  KEY idx_global_video_black_video (video_id)
) DEFAULT CHARSET = utf8mb4;

-- approvals of posts by the admin console (AdminForumPostMapper): the status given, comment, admin user (t_admin_user)
CREATE TABLE IF NOT EXISTS t_forum_post_approve_history (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, status TINYINT NULL, remark VARCHAR(1000) NULL, creator BIGINT NULL, create_time DATETIME NULL,
  KEY idx_post_approve_history_post (post_id)
) DEFAULT CHARSET = utf8mb4;

-- the reply overview of a post, written beside its like overview (facade/post/statistic/syncPostStaticInfo)
ALTER TABLE t_forum_post_content ADD COLUMN IF NOT EXISTS reply_info TEXT NULL;

-- counts of a grain promotion (ActivityGrainTotalEntity) and when it became active
CREATE TABLE IF NOT EXISTS t_activity_grain_total (
  id BIGINT NOT NULL PRIMARY KEY,
  grain_id BIGINT NOT NULL, post_id BIGINT NULL, total INT NULL, received_num INT NULL DEFAULT 0, visible_num INT NULL DEFAULT 0,
  read_num INT NULL DEFAULT 0, active_time DATETIME NULL, create_time DATETIME NULL,
  KEY idx_activity_grain_total_grain (grain_id)
) DEFAULT CHARSET = utf8mb4;

-- replies of news (type 1), videos (type 2) and posts (type 3) and the per-user copy; the sync part creates them too
-- (its file loads later): here with the columns the app's reply service writes
CREATE TABLE IF NOT EXISTS news_reply (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id BIGINT NULL, post_id BIGINT NULL, type TINYINT NULL, user_id BIGINT NULL, user_nickname VARCHAR(64) NULL, head_img VARCHAR(512) NULL,
  reply_content VARCHAR(1000) NULL, parent_id BIGINT NULL DEFAULT 0, root_id BIGINT NULL DEFAULT 0, level TINYINT NULL DEFAULT 0,
  parent_user_id BIGINT NULL, parent_user_nickname VARCHAR(64) NULL, parent_head_img VARCHAR(512) NULL,
  like_count INT NULL DEFAULT 0, interactive_count INT NULL DEFAULT 0, delete_flag TINYINT NULL DEFAULT 0, status TINYINT NULL DEFAULT 1,
  add_time DATETIME NULL,
  KEY idx_news_reply_news (news_id, type)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS user_reply LIKE news_reply;
ALTER TABLE news_reply ADD COLUMN IF NOT EXISTS reply_content_html VARCHAR(2000) NULL, ADD COLUMN IF NOT EXISTS reply_img VARCHAR(512) NULL,
  ADD COLUMN IF NOT EXISTS area_code VARCHAR(12) NULL, ADD COLUMN IF NOT EXISTS reply_user_type TINYINT NULL DEFAULT 0;
ALTER TABLE user_reply ADD COLUMN IF NOT EXISTS reply_content_html VARCHAR(2000) NULL, ADD COLUMN IF NOT EXISTS reply_img VARCHAR(512) NULL,
  ADD COLUMN IF NOT EXISTS area_code VARCHAR(12) NULL, ADD COLUMN IF NOT EXISTS reply_user_type TINYINT NULL DEFAULT 0;

-- who liked which reply
CREATE TABLE IF NOT EXISTS news_reply_like (
  id BIGINT NOT NULL PRIMARY KEY,
  reply_id BIGINT NOT NULL, user_id BIGINT NOT NULL, add_time DATETIME NULL,
  UNIQUE KEY uk_news_reply_like (reply_id, user_id)
) DEFAULT CHARSET = utf8mb4;

-- public accounts (MP) and who follows them
CREATE TABLE IF NOT EXISTS tt_mp (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  mp_name VARCHAR(128) NOT NULL, avatar VARCHAR(512) NULL, intro VARCHAR(1000) NULL, favor_num INT NOT NULL DEFAULT 0,
  KEY idx_tt_mp_name (mp_name)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS mp_user (
  uid BIGINT NOT NULL, mp_id VARCHAR(64) NOT NULL, sort_no INT NULL, add_time DATETIME NULL,
  PRIMARY KEY (uid, mp_id)
) DEFAULT CHARSET = utf8mb4;

-- news channels and the channels of each user (the quartz and sync parts create them too; their files load later)
CREATE TABLE IF NOT EXISTS news_kind (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(64) NULL, status TINYINT NULL
) DEFAULT CHARSET = utf8mb4;
ALTER TABLE news_kind ADD COLUMN IF NOT EXISTS is_default TINYINT NOT NULL DEFAULT 0, ADD COLUMN IF NOT EXISTS is_fix TINYINT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS sensitive_flag TINYINT NOT NULL DEFAULT 0, ADD COLUMN IF NOT EXISTS sort_no INT NULL;
CREATE TABLE IF NOT EXISTS user_kind (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NULL, kind_id BIGINT NULL, sort INT NULL, create_time DATETIME NULL,
  KEY idx_user_id (user_id)
) DEFAULT CHARSET = utf8mb4;
ALTER TABLE user_kind MODIFY COLUMN id BIGINT NOT NULL AUTO_INCREMENT;

-- hobbies users chose (the user part creates it too; its file loads later): ids are given by the table when not sent
CREATE TABLE IF NOT EXISTS user_hobby (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL, name VARCHAR(64) NOT NULL, sort_no INT NULL,
  KEY idx_user_hobby_user (user_id)
) DEFAULT CHARSET = utf8mb4;
ALTER TABLE user_hobby MODIFY COLUMN id BIGINT NOT NULL AUTO_INCREMENT;

-- a user's news profile: tags with their weight (the table of a user's tags, one row a user and tag: admin.sql)
ALTER TABLE user_tag ADD COLUMN IF NOT EXISTS name VARCHAR(64) NULL, ADD COLUMN IF NOT EXISTS weight DOUBLE NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS add_time DATETIME NULL;

-- quick entries of the posting page: shown (status 1) everywhere when global (global_status 1) but in the areas
-- excluded for it (area type 1), else only in the areas listed for it (area type 0); level 1 primary, 2 secondary
CREATE TABLE IF NOT EXISTS t_news_publish_entry (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(64) NULL, sub_title VARCHAR(128) NULL, icon_url VARCHAR(512) NULL, protocol VARCHAR(512) NULL, version VARCHAR(32) NULL,
  level TINYINT NULL, global_status TINYINT NULL DEFAULT 0, status TINYINT NULL DEFAULT 1, sort INT NULL,
  create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS t_news_publish_entry_area (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  publish_entry_id BIGINT NOT NULL, area_code VARCHAR(12) NOT NULL, type TINYINT NOT NULL DEFAULT 0, create_time DATETIME NULL,
  KEY idx_publish_entry_area (area_code)
) DEFAULT CHARSET = utf8mb4;

-- the topic of the newcomer post made when a user closes the newcomer guide (thirdparty.config.popup.noviceTopicId)
INSERT IGNORE INTO t_forum_topic (id, title) VALUES (1, '新人报到');

-- a read of a shared hot post that earned its sharer an award (token: the reader's openid), and per sharer and post
-- the rewarded reads and the award they made
CREATE TABLE IF NOT EXISTS forum_post_share_cash_record (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NOT NULL, award DECIMAL(12, 2) NOT NULL DEFAULT 0, status TINYINT NOT NULL DEFAULT 0,
  ip VARCHAR(64) NULL, token VARCHAR(128) NULL, user_agent VARCHAR(512) NULL, create_time DATETIME NULL,
  KEY idx_share_cash_record_post (post_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS forum_post_share_cash_single_count (
  id BIGINT NOT NULL PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NOT NULL, count INT NOT NULL DEFAULT 0, amount DECIMAL(12, 2) NOT NULL DEFAULT 0,
  create_time DATETIME NULL,
  KEY idx_share_cash_single_user_post (user_id, post_id)
) DEFAULT CHARSET = utf8mb4;
