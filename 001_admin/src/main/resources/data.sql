-- role 1 is the admin; the standalone debug identity (account 2) is user 1 holding it
INSERT IGNORE INTO sys_role (id, name, role_key, status) VALUES (1, '超级管理员', 'admin', '0');
INSERT IGNORE INTO sys_user (id, account_id, username, nick_name, status) VALUES (1, 2, 'admin', 'SYS-debug', '0');
INSERT IGNORE INTO sys_user_role (user_id, role_id) VALUES (1, 1);
