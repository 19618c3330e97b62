package au.com.mivonix.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

public final class Mapper {

    private static ObjectMapper MAPPER;

    public static synchronized ObjectMapper get() {
        // Lazy creation is synchronized, so no thread sees the mapper before its visibility
        // checker is set.
        if (MAPPER == null) {
            MAPPER = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false)
                    .setDateFormat(new NoQDateFormat());

            // Serialization reads fields of any visibility and ignores getters, so computed getter
            // values never reach the JSON.
            MAPPER.setVisibilityChecker(MAPPER.getSerializationConfig().getDefaultVisibilityChecker()
                    .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY));
        }

        return MAPPER;
    }

    public static String string(Object data) {
        try {
            return get().writeValueAsString(data);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write is thrown on, never handed back as JSON output: the request building
            // its parameters or body from it fails with this error instead of sending anything.
            throw new IllegalStateException(e);
        }
    }

    public static <T> T objectOrThrow(byte[] data, Class<T> type) throws IOException {
        // Input must be wrapped in a root object keyed "d", as in {"d":{...}}.
        return get().reader(type)
                .withRootName("d")
                .readValue(data);
    }

    public static <T> T object(byte[] data, Class<T> type) {
        try {
            return objectOrThrow(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            // Null means either malformed input or a null payload.
            return null;
        }
    }
}
