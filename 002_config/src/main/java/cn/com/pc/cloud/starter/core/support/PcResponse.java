/*
 * Builds the code, msg and data body through static factories that all end in makeResponse. Only
 * ok sets data, so every fail answer carries null data.
 */
package cn.com.pc.cloud.starter.core.support;

import cn.com.pc.cloud.starter.core.exception.PcErrorType;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;

/**
 * The common response body: {"code","msg","data"}.
 */
public class PcResponse<T> {
    private int code;
    private String msg;
    private T data;

    public static <T> PcResponse<T> ok(T data) {
        PcResponse<T> response = makeResponse(PcSystemError.OK.getCode(), PcSystemError.OK.getMsg());
        response.setData(data);
        return response;
    }

    public static <T> PcResponse<T> fail() {
        return fail(PcSystemError.FAIL);
    }

    /**
     * Keeps FAIL's code 500 with the caller's message, so such failures differ only by msg.
     */
    public static <T> PcResponse<T> fail(String msg) {
        return makeResponse(PcSystemError.FAIL.getCode(), msg);
    }

    /**
     * For example, FORBIDDEN gives code 403 with its message; a null type throws
     * NullPointerException.
     */
    public static <T> PcResponse<T> fail(PcErrorType errorType) {
        return makeResponse(errorType.getCode(), errorType.getMsg());
    }

    /**
     * Accepts any code and message pair, including codes that no PcErrorType defines.
     */
    public static <T> PcResponse<T> makeResponse(int code, String msg) {
        PcResponse<T> response = new PcResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
