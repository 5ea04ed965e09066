-- payment part: payment orders, refunds, withdraw flows, withdraw accounts, withdraw blacklist
CREATE TABLE IF NOT EXISTS payment_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    payment_num VARCHAR(64) NOT NULL,
    user_id BIGINT,
    amount DECIMAL(12, 2),
    pay_type TINYINT,
    status TINYINT,
    order_type VARCHAR(32),
    order_sn VARCHAR(64),
    biz_id BIGINT,
    trade_no VARCHAR(64),
    payment_title VARCHAR(255),
    result VARCHAR(255),
    platform INT,
    request_ip VARCHAR(64),
    create_time DATETIME,
    finish_time DATETIME,
    UNIQUE KEY uk_payment_num (payment_num),
    KEY idx_order_sn (order_sn),
    KEY idx_user_status (user_id, status)
);

CREATE TABLE IF NOT EXISTS user_payorder_refund (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_no VARCHAR(64) NOT NULL,
    payment_num VARCHAR(64),
    pay_order_id BIGINT,
    user_id BIGINT,
    trade_no VARCHAR(64),
    refund_fee DECIMAL(12, 2),
    status TINYINT,
    result TEXT,
    remark VARCHAR(255),
    create_time DATETIME,
    modify_time DATETIME,
    UNIQUE KEY uk_order_no (order_no)
);

CREATE TABLE IF NOT EXISTS withdraw_flow (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    order_no VARCHAR(64),
    amount DECIMAL(12, 2),
    pay_account VARCHAR(128),
    real_name VARCHAR(64),
    open_id_type TINYINT,
    withdraw_type TINYINT,
    state TINYINT,
    remark VARCHAR(255),
    payment_no VARCHAR(64),
    payment_time VARCHAR(32),
    client_ip VARCHAR(64),
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_user (user_id)
);

CREATE TABLE IF NOT EXISTS payment_withdraw_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    type TINYINT NOT NULL,
    account VARCHAR(128),
    real_name VARCHAR(64),
    create_time DATETIME,
    modify_time DATETIME,
    KEY idx_user_type (user_id, type)
);

CREATE TABLE IF NOT EXISTS payment_black (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT NOT NULL,
    remark VARCHAR(255),
    create_time DATETIME,
    KEY idx_user (user_id)
);
