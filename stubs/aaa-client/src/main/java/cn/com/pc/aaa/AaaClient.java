package cn.com.pc.aaa;

/**
 * Stand-in for the AAA sign-in client: it keeps its four settings and signs in to no server.
 * The global token it hands out is the application key itself.
 */
public class AaaClient {
    private String appKey;
    private String appSecret;
    private String idpServer;
    private String gatewayServer;
    private String globalToken;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setIdpServer(String idpServer) {
        this.idpServer = idpServer;
    }

    public void setGatewayServer(String gatewayServer) {
        this.gatewayServer = gatewayServer;
    }

    public void init() {
        this.globalToken = appKey;
    }

    public String getGlobalToken() {
        return globalToken;
    }

    @Override
    public String toString() {
        return "AaaClient{appKey=" + appKey + ", idpServer=" + idpServer + ", gatewayServer=" + gatewayServer
                + ", appSecret=" + (appSecret == null || appSecret.isEmpty() ? "" : "***") + "}";
    }
}
