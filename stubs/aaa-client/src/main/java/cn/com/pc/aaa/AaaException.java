package cn.com.pc.aaa;

/**
 * Stand-in for the AAA client's authentication failure.
 */
public class AaaException extends RuntimeException {
    public AaaException(String message) {
        super(message);
    }
}
