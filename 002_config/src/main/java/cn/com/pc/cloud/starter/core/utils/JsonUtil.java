/*
 * Maps JSON onto the given class with one ObjectMapper shared by every call. Bad JSON, or by
 * default a field the class lacks, throws JsonProcessingException.
 */
package cn.com.pc.cloud.starter.core.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static <T> T jsonToPojo(String json, Class<T> type) throws JsonProcessingException {
        return MAPPER.readValue(json, type);
    }
}
