/*
 * Business exception built from an AdminErrorCode, passing BaseException both the code and that
 * code's message.
 */
package cn.com.pc.cloud.pcloud.admin.exception;

import cn.com.pc.cloud.starter.core.exception.BaseException;

/**
 *
 * 业务异常，继承BaseException，错误信息由AdminErrorCode提供
 */
public class AdminException extends BaseException {
    public AdminException(AdminErrorCode adminErrorCode) {
        super(adminErrorCode, adminErrorCode.getMsg());
    }
}
