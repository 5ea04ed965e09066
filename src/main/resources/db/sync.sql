-- Tables of the sync part (010/138-143): local news stores and pools, spider (crawled) tables and the
-- business tables the sync jobs read. All stand in the one localnews database.
-- news_statistics (mq.sql), area_division / location (base.sql) and user (user part) are defined elsewhere.

CREATE TABLE IF NOT EXISTS news (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL,
  content MEDIUMTEXT NULL,
  kind_id BIGINT NULL,
  kind_name VARCHAR(64) NULL,
  author VARCHAR(128) NULL,
  source VARCHAR(128) NULL,
  img_url VARCHAR(1024) NULL,
  cover_url VARCHAR(1024) NULL,
  area_detail VARCHAR(1024) NULL,
  delivery_type INT NULL DEFAULT 0,
  review_status TINYINT NULL DEFAULT 0,
  status TINYINT NULL DEFAULT 1,
  top TINYINT NULL DEFAULT 1,
  kind_top TINYINT NULL DEFAULT 1,
  hot TINYINT NULL DEFAULT 1,
  top_expire_time DATETIME NULL,
  hot_expire_time DATETIME NULL,
  issue_time DATETIME NULL,
  publish_time DATETIME NULL,
  add_time DATETIME NULL,
  modify_time DATETIME NULL,
  clicks INT NOT NULL DEFAULT 0,
  views INT NOT NULL DEFAULT 0,
  shares INT NOT NULL DEFAULT 0,
  collects INT NOT NULL DEFAULT 0,
  comments INT NOT NULL DEFAULT 0,
  recommends INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0,
  new_clicks INT NOT NULL DEFAULT 0,
  KEY idx_news_issue_time (issue_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS news_kind (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(64) NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS common_tag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  add_time DATETIME NULL,
  UNIQUE KEY uk_common_tag_name (name)
) DEFAULT CHARSET = utf8mb4;

-- national / local / hot stores: aging = issued in the last 10 days, persistent = all
CREATE TABLE IF NOT EXISTS news_aging (
  id BIGINT NOT NULL PRIMARY KEY, kind_id BIGINT NULL, issue_time DATETIME NULL,
  shares INT NOT NULL DEFAULT 0, views INT NOT NULL DEFAULT 0, recommends INT NOT NULL DEFAULT 0, comments INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0, new_clicks INT NOT NULL DEFAULT 0, collects INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS news_persistent LIKE news_aging;
CREATE TABLE IF NOT EXISTS localnews_aging (
  id BIGINT NOT NULL, province BIGINT NOT NULL, area_code VARCHAR(12) NOT NULL, kind_id BIGINT NULL, issue_time DATETIME NULL,
  shares INT NOT NULL DEFAULT 0, views INT NOT NULL DEFAULT 0, recommends INT NOT NULL DEFAULT 0, comments INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0, new_clicks INT NOT NULL DEFAULT 0, collects INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id, area_code), KEY idx_localnews_aging_province (province)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS localnews_persistent LIKE localnews_aging;
CREATE TABLE IF NOT EXISTS hotnews_aging (
  row_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  id BIGINT NOT NULL, area_code VARCHAR(12) NULL, type TINYINT NULL, hot_expire_time DATETIME NULL, kind_id BIGINT NULL, issue_time DATETIME NULL,
  shares INT NOT NULL DEFAULT 0, views INT NOT NULL DEFAULT 0, recommends INT NOT NULL DEFAULT 0, comments INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0, new_clicks INT NOT NULL DEFAULT 0, collects INT NOT NULL DEFAULT 0,
  KEY idx_hotnews_aging_id (id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS news_tag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id BIGINT NOT NULL, tag_id BIGINT NULL, name VARCHAR(64) NULL, tag_type TINYINT NULL, weight DOUBLE NULL,
  province BIGINT NULL, add_time DATETIME NULL,
  KEY idx_news_tag_news (news_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS news_aging_tag LIKE news_tag;
CREATE TABLE IF NOT EXISTS news_persistent_tag LIKE news_tag;
CREATE TABLE IF NOT EXISTS localnews_aging_tag LIKE news_tag;
CREATE TABLE IF NOT EXISTS localnews_persistent_tag LIKE news_tag;

CREATE TABLE IF NOT EXISTS news_recommended (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id BIGINT NOT NULL, user_id BIGINT NULL, province BIGINT NULL, area_code VARCHAR(12) NULL, recommend_time DATETIME NULL,
  KEY idx_news_recommended_news (news_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS news_aging_recommended LIKE news_recommended;
CREATE TABLE IF NOT EXISTS news_persistent_recommended LIKE news_recommended;
CREATE TABLE IF NOT EXISTS hotnews_aging_recommended LIKE news_recommended;
CREATE TABLE IF NOT EXISTS localnews_aging_recommended LIKE news_recommended;
CREATE TABLE IF NOT EXISTS localnews_persistent_recommended LIKE news_recommended;

CREATE TABLE IF NOT EXISTS news_pool (
  id BIGINT NOT NULL, kind_id BIGINT NOT NULL, issue_time DATETIME NULL, status TINYINT NULL,
  shares INT NOT NULL DEFAULT 0, views INT NOT NULL DEFAULT 0, recommends INT NOT NULL DEFAULT 0, comments INT NOT NULL DEFAULT 0,
  active_views INT NOT NULL DEFAULT 0, new_clicks INT NOT NULL DEFAULT 0,
  news_id BIGINT NULL,
  KEY idx_news_pool_kind (kind_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mixed_recommend_pool (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  news_id BIGINT NOT NULL, type TINYINT NULL, expire_time DATETIME NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- replies of news (type 1), videos (type 2) and posts (type 3); user_reply is the per-user copy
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

CREATE TABLE IF NOT EXISTS video (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, description VARCHAR(1000) NULL, video_url VARCHAR(1024) NULL, img_url VARCHAR(1024) NULL,
  author VARCHAR(128) NULL, author_img VARCHAR(512) NULL, duration INT NULL, source VARCHAR(64) NULL, status TINYINT NULL,
  views INT NOT NULL DEFAULT 0, shares INT NOT NULL DEFAULT 0, comments INT NOT NULL DEFAULT 0, likes INT NOT NULL DEFAULT 0,
  issue_time DATETIME NULL, add_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS video_tag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  video_id BIGINT NOT NULL, tag_id BIGINT NULL, name VARCHAR(64) NULL, tag_type TINYINT NULL, weight DOUBLE NULL, add_time DATETIME NULL,
  KEY idx_video_tag_video (video_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS forum_post (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id BIGINT NULL, user_img VARCHAR(512) NULL, user_name VARCHAR(64) NULL, area_code VARCHAR(12) NULL,
  title VARCHAR(255) NULL, text_field TEXT NULL, content TEXT NULL, topic_id BIGINT NULL, status TINYINT NULL, review_status TINYINT NULL,
  comment_count INT NOT NULL DEFAULT 0, like_count INT NOT NULL DEFAULT 0, share_count INT NOT NULL DEFAULT 0, collect_count INT NOT NULL DEFAULT 0,
  create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS post_tag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, tag_id BIGINT NULL, name VARCHAR(64) NULL, weight DOUBLE NULL, add_time DATETIME NULL,
  KEY idx_post_tag_post (post_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS forum_post_like (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  post_id BIGINT NOT NULL, user_id BIGINT NULL, user_img VARCHAR(512) NULL, user_name VARCHAR(64) NULL, is_vest TINYINT NULL DEFAULT 0,
  create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS forum_post_collect (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY, post_id BIGINT NOT NULL, user_id BIGINT NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS forum_post_share (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY, post_id BIGINT NOT NULL, user_id BIGINT NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- spider (crawled) tables
CREATE TABLE IF NOT EXISTS spider_news (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, content MEDIUMTEXT NULL, keyword VARCHAR(255) NULL, kind_id INT NULL, author VARCHAR(128) NULL,
  source VARCHAR(128) NULL, area_detail VARCHAR(1024) NULL, status TINYINT NULL DEFAULT 1,
  issue_time DATETIME NULL, add_time DATETIME NULL, modify_time DATETIME NULL,
  KEY idx_spider_news_modify (modify_time)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS spider_wechat_news (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, content MEDIUMTEXT NULL, author VARCHAR(128) NULL, img_url VARCHAR(1024) NULL, region VARCHAR(1024) NULL,
  kind_id INT NULL, status TINYINT NULL DEFAULT 1, issue_time DATETIME NULL, add_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS spider_video (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, description VARCHAR(1000) NULL, video_url VARCHAR(1024) NULL, img_url VARCHAR(1024) NULL,
  author VARCHAR(128) NULL, author_img VARCHAR(512) NULL, duration INT NULL, source VARCHAR(64) NULL, status TINYINT NULL DEFAULT 1,
  issue_time DATETIME NULL, add_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS spider_coupon_goods (
  id BIGINT NOT NULL PRIMARY KEY,
  item_id VARCHAR(64) NULL, goods_title VARCHAR(255) NULL, goods_url VARCHAR(1024) NULL, category VARCHAR(64) NULL, coupon_url VARCHAR(1024) NULL,
  coupon_price DECIMAL(10,2) NULL, coupon_after_price DECIMAL(10,2) NULL, original_price DECIMAL(10,2) NULL, day_sales INT NULL, total_sales INT NULL,
  detail_head_imgs TEXT NULL, effective_start_time DATETIME NULL, effective_end_time DATETIME NULL, goods_detail TEXT NULL,
  goods_score DECIMAL(5,2) NULL, seller_score DECIMAL(5,2) NULL, logistices_score DECIMAL(5,2) NULL, taokouling VARCHAR(128) NULL,
  store_name VARCHAR(128) NULL, store_head_img VARCHAR(512) NULL, recommend_words VARCHAR(512) NULL, list_thumbnail VARCHAR(1024) NULL,
  status TINYINT NULL DEFAULT 1, create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS coupon (
  id BIGINT NOT NULL PRIMARY KEY,
  item_id VARCHAR(64) NULL, goods_title VARCHAR(255) NULL, goods_url VARCHAR(1024) NULL, category VARCHAR(64) NULL, coupon_url VARCHAR(1024) NULL,
  coupon_price DECIMAL(10,2) NULL, coupon_after_price DECIMAL(10,2) NULL, original_price DECIMAL(10,2) NULL, day_sales INT NULL, total_sales INT NULL,
  detail_head_imgs TEXT NULL, effective_start_time DATETIME NULL, effective_end_time DATETIME NULL, goods_detail TEXT NULL,
  goods_score DECIMAL(5,2) NULL, seller_score DECIMAL(5,2) NULL, logistices_score DECIMAL(5,2) NULL, taokouling VARCHAR(128) NULL,
  store_name VARCHAR(128) NULL, store_head_img VARCHAR(512) NULL, recommend_words VARCHAR(512) NULL, list_thumbnail VARCHAR(1024) NULL,
  status TINYINT NULL, create_time DATETIME NULL, update_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS spider_forum_post (
  id BIGINT NOT NULL PRIMARY KEY,
  title VARCHAR(255) NULL, content TEXT NULL, area_code VARCHAR(12) NULL, author VARCHAR(128) NULL, status TINYINT NULL DEFAULT 1,
  create_time DATETIME NULL, modify_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- local-people recommend library and chat messages
CREATE TABLE IF NOT EXISTS recommend_native (
  user_id BIGINT NOT NULL PRIMARY KEY,
  birth DATETIME NULL, sex TINYINT NULL, hometown_code VARCHAR(12) NULL, location_code VARCHAR(12) NULL, info_complete_percent INT NULL,
  job_category VARCHAR(32) NULL, current_area_code VARCHAR(12) NULL,
  last_post_time DATETIME NULL, last_login_time DATETIME NULL, last_comment_time DATETIME NULL, last_note_time DATETIME NULL, last_chat_time DATETIME NULL,
  latitude DOUBLE NULL, longitude DOUBLE NULL, user_type TINYINT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS chat_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  from_user_id BIGINT NOT NULL, to_user_id BIGINT NOT NULL, content VARCHAR(1000) NULL, create_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS user_statistic (
  user_id BIGINT NOT NULL PRIMARY KEY, post_num INT NOT NULL DEFAULT 0, reply_num INT NOT NULL DEFAULT 0, update_time DATETIME NULL
) DEFAULT CHARSET = utf8mb4;

-- news, news_kind, news_pool and video are also created by other parts (whose file may load first):
-- make sure the columns the sync part reads and writes are there.
ALTER TABLE news
  ADD COLUMN IF NOT EXISTS id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS title VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS content MEDIUMTEXT NULL,
  ADD COLUMN IF NOT EXISTS kind_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS kind_name VARCHAR(64) NULL,
  ADD COLUMN IF NOT EXISTS author VARCHAR(128) NULL,
  ADD COLUMN IF NOT EXISTS source VARCHAR(128) NULL,
  ADD COLUMN IF NOT EXISTS img_url VARCHAR(1024) NULL,
  ADD COLUMN IF NOT EXISTS cover_url VARCHAR(1024) NULL,
  ADD COLUMN IF NOT EXISTS area_detail VARCHAR(1024) NULL,
  ADD COLUMN IF NOT EXISTS delivery_type INT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS review_status TINYINT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL DEFAULT 1,
  ADD COLUMN IF NOT EXISTS top TINYINT NULL DEFAULT 1,
  ADD COLUMN IF NOT EXISTS kind_top TINYINT NULL DEFAULT 1,
  ADD COLUMN IF NOT EXISTS hot TINYINT NULL DEFAULT 1,
  ADD COLUMN IF NOT EXISTS top_expire_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS hot_expire_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS issue_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS publish_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS add_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS modify_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS clicks INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS views INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS shares INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS collects INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS comments INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS recommends INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS active_views INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS new_clicks INT NOT NULL DEFAULT 0;
ALTER TABLE news_kind
  ADD COLUMN IF NOT EXISTS id INT NULL,
  ADD COLUMN IF NOT EXISTS name VARCHAR(64) NULL;
ALTER TABLE news_pool
  ADD COLUMN IF NOT EXISTS id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS kind_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS issue_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS shares INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS views INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS recommends INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS comments INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS active_views INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS new_clicks INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS news_id BIGINT NULL;
ALTER TABLE video
  ADD COLUMN IF NOT EXISTS id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS title VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS description VARCHAR(1000) NULL,
  ADD COLUMN IF NOT EXISTS video_url VARCHAR(1024) NULL,
  ADD COLUMN IF NOT EXISTS img_url VARCHAR(1024) NULL,
  ADD COLUMN IF NOT EXISTS author VARCHAR(128) NULL,
  ADD COLUMN IF NOT EXISTS author_img VARCHAR(512) NULL,
  ADD COLUMN IF NOT EXISTS duration INT NULL,
  ADD COLUMN IF NOT EXISTS source VARCHAR(64) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS views INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS shares INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS comments INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS likes INT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS issue_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS add_time DATETIME NULL;

-- hot reply marks of replies (news part's HotReplayService)
ALTER TABLE news_reply ADD COLUMN IF NOT EXISTS hot_reply TINYINT NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS hot_reply_time DATETIME NULL, ADD COLUMN IF NOT EXISTS display_owner TINYINT NOT NULL DEFAULT 0;

-- weight of a mix-recommend pool entry (higher first), the order of the admin pool list
ALTER TABLE mixed_recommend_pool ADD COLUMN IF NOT EXISTS weight INT NOT NULL DEFAULT 0;
-- what the admin console keeps of a pool entry (news_id: the news or post; origin 1 post, 2 local news, 3 nationwide news)
ALTER TABLE mixed_recommend_pool ADD COLUMN IF NOT EXISTS origin VARCHAR(8) NULL, ADD COLUMN IF NOT EXISTS title VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS area_detail VARCHAR(1024) NULL, ADD COLUMN IF NOT EXISTS delivery_type INT NULL,
  ADD COLUMN IF NOT EXISTS user_id BIGINT NULL, ADD COLUMN IF NOT EXISTS author VARCHAR(128) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL, ADD COLUMN IF NOT EXISTS auto TINYINT NULL,
  ADD COLUMN IF NOT EXISTS optimization_notice TINYINT NULL, ADD COLUMN IF NOT EXISTS recommend_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS issue_time DATETIME NULL, ADD COLUMN IF NOT EXISTS publish_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS modify_time DATETIME NULL;
-- news type (1 article, 2 pictures, 3 video) the admin news page shows
ALTER TABLE news ADD COLUMN IF NOT EXISTS type TINYINT NULL DEFAULT 1;
-- the app user an admin-added reply was made for, whether a virtual account wrote it (1), whether its user deleted it
ALTER TABLE news_reply ADD COLUMN IF NOT EXISTS add_app_user_id BIGINT NULL, ADD COLUMN IF NOT EXISTS reply_user_type TINYINT NULL,
  ADD COLUMN IF NOT EXISTS is_user_delete TINYINT NULL DEFAULT 0;
ALTER TABLE user_reply ADD COLUMN IF NOT EXISTS add_app_user_id BIGINT NULL, ADD COLUMN IF NOT EXISTS reply_user_type TINYINT NULL,
  ADD COLUMN IF NOT EXISTS is_user_delete TINYINT NULL DEFAULT 0;

-- WeChat official accounts the spider manager crawls, by area (areaCode 0: nationwide, with a channel)
CREATE TABLE IF NOT EXISTS spider_wechat_account (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  account VARCHAR(128) NOT NULL, area_code VARCHAR(12) NOT NULL, area_name VARCHAR(64) NULL, channel VARCHAR(64) NULL,
  create_time DATETIME NULL, modify_time DATETIME NULL,
  UNIQUE KEY uk_spider_wechat_account (account, area_code)
) DEFAULT CHARSET = utf8mb4;
