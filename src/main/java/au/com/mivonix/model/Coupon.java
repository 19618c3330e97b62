/*
 * Read-only pair of key and value strings; nothing here assigns either field.
 */
package au.com.mivonix.model;

public class Coupon {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
