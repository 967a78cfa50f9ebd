package cn.com.pc.cloud.starter.core.exception;

/**
 * Unchecked business exception that carries its error type.
 */
public class BaseException extends RuntimeException {
    private final PcErrorType errorType;

    public BaseException(PcErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public PcErrorType getErrorType() {
        return errorType;
    }
}
