/*
 * Wraps the array of stores from a store search reply, built either by Jackson through the nested
 * Builder or directly from an array.
 */
package au.com.mivonix.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

@JsonDeserialize(builder = AppStoreResult.Builder.class)
public class AppStoreResult {
    private final AppStore[] Stores;

    AppStoreResult(Builder builder) {
        Stores = builder.Stores;
    }

    public AppStoreResult(AppStore[] stores) {
        this.Stores = stores;
    }

    public AppStore[] getStores() {
        return Stores;
    }

    @JsonPOJOBuilder
    static class Builder {
        public AppStore[] Stores;
        public AppStoreResult build() {
            return new AppStoreResult(this);
        }
    }
}
