/*
 * General result codes with their messages; PcResponse.ok and the plain fail calls take theirs
 * from OK and FAIL.
 */
package cn.com.pc.cloud.starter.core.exception;

public enum PcSystemError implements PcErrorType {
    OK(200, "ok"),
    FAIL(500, "操作失败"),
    UNAUTHORIZED(401, "未认证"),
    FORBIDDEN(403, "没有权限");

    private final int code;
    private final String msg;

    PcSystemError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
