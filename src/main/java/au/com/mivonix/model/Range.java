/*
 * Search area made of a point and a whole-number distance, serialized by Mapper.string.
 */
package au.com.mivonix.model;

import au.com.mivonix.util.Mapper;

public class Range {

    public Range(double latitude, double longitude, String distance) {
        this.Latitude = latitude;
        this.Longitude = longitude;
        // Distance arrives as text; Integer.parseInt throws NumberFormatException on input such as
        // "5.5", "" or null.
        Distance = Integer.parseInt(distance);
    }

    public double Latitude;
    public double Longitude;
    public int Distance;

    public String toJson() {
        return Mapper.string(this);
    }
}
