package cn.com.pc.cloud.starter.core.exception;

/**
 * An error code with its message, as carried in a PcResponse.
 */
public interface PcErrorType {

    int getCode();

    String getMsg();
}
