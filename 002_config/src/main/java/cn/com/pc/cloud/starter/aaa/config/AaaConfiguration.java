/*
 * Reads the aaa properties from the Spring environment and exposes one AaaClient bean configured
 * with them.
 */
package cn.com.pc.cloud.starter.aaa.config;

import cn.com.pc.aaa.AaaClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AaaConfiguration   {
    /**
     * No default, so startup fails without aaa.appKey; the three below fall back to an empty string.
     */
    @Value("${aaa.appKey}")
    String appKey;
    @Value("${aaa.appSecret:}")
    String appSecret;
    @Value("${aaa.idpServer:}")
    String idpServer;
    @Value("${aaa.gatewayServer:}")
    String gatewayServer;



    @Bean
    AaaClient aaaClient(){
        AaaClient aaaClient=new AaaClient();
        aaaClient.setIdpServer(idpServer);
        aaaClient.setGatewayServer(gatewayServer);
        aaaClient.setAppSecret(appSecret);
        aaaClient.setAppKey(appKey);
         // init is called only after all four setters have run, so any setup it performs can rely
         // on the key, secret and server addresses being set.
         aaaClient.init();
         return aaaClient;
    }

}
