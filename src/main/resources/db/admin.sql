-- admin part: columns the admin privilege tasks/services use on activity's b_privilege (created in activity.sql)
ALTER TABLE b_privilege ADD COLUMN IF NOT EXISTS commodity_id BIGINT COMMENT '关联商品ID';
ALTER TABLE b_privilege ADD COLUMN IF NOT EXISTS actual_num INT NOT NULL DEFAULT 0 COMMENT '实际中奖人数';
