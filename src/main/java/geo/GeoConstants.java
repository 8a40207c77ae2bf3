/*
 * Holds fixed default coordinates, a country code and a country name, plus a singleton INSTANCE;
 * every value is a compile-time constant.
 */
package geo;

public final class GeoConstants {

    public static final GeoConstants INSTANCE = new GeoConstants();
    
    public static final double GEO_LOCATION_DEFAULT_GRAMEDIA_LATITUDE = -6.2029751;
    
    public static final double GEO_LOCATION_DEFAULT_GRAMEDIA_LONGITUDE = 106.8562622;
    
    public static final String GEO_LOCATION_ID = "ID";
    
    public static final String GEO_COUNTRY_NAME = "Indonesia";


}
