-- Tables of the msg part (group push messages, their per-platform counters, users' push tokens).
CREATE TABLE IF NOT EXISTS msg_group_push (
    id              BIGINT       NOT NULL PRIMARY KEY,
    title           VARCHAR(255),
    content         VARCHAR(1000),
    user_total      INT          DEFAULT 0,
    area_scope      VARCHAR(2000),
    push_time       DATETIME,
    status          TINYINT,
    push_type       VARCHAR(50),
    push_platform   VARCHAR(100),
    push_target     TINYINT,
    user_property   TINYINT,
    period_time     INT,
    is_vibrate      TINYINT,
    is_timing       TINYINT,
    is_mute         TINYINT,
    sound_type      VARCHAR(50),
    is_float_notify TINYINT,
    notify_text     VARCHAR(1000),
    notify_img_url  VARCHAR(500),
    unfold_type     VARCHAR(20),
    action_type     TINYINT,
    action_params   TEXT,
    create_user_id  BIGINT,
    create_time     DATETIME,
    modify_time     DATETIME,
    target_userid   TEXT,
    extend_params   TEXT,
    KEY idx_create_time (create_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_group_push_counter (
    id           BIGINT  NOT NULL PRIMARY KEY,
    group_msg_id BIGINT  NOT NULL,
    push_type    TINYINT NOT NULL,
    success      INT     NOT NULL DEFAULT 0,
    fail         INT     NOT NULL DEFAULT 0,
    callback     INT     NOT NULL DEFAULT 0,
    create_time  DATETIME,
    KEY idx_group_msg (group_msg_id, push_type)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_user_token (
    id          BIGINT       NOT NULL PRIMARY KEY,
    user_id     BIGINT       NOT NULL,
    token       VARCHAR(255) NOT NULL,
    type        TINYINT      NOT NULL,
    platform    TINYINT,
    create_time DATETIME,
    KEY idx_user (user_id)
) DEFAULT CHARSET = utf8mb4;
