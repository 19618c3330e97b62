package au.com.mivonix.util;

public class ArrayUtil {

    /**
     * @return true if array is null or empty.
     */
    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * @return true if array is null or empty.
     * @see #isNullOrEmpty
     */
    public static boolean isEmpty(Object[] array) {
        return isNullOrEmpty(array);
    }

    /**
     * @return true if array has members.
     */
    public static boolean hasMembers(Object[] array) {
        // Same result as !isNullOrEmpty. Length is never negative, so <= 0 only ever means 0.
        return !(array == null || array.length <= 0);
    }

}
