package app.listeners2;

import java.io.Serializable;

/**
 * One place of the place search: its name, "longitude,latitude" coordinates, street address,
 * province, city and district, and whether it is the chosen one.
 */
public class LocationItem implements Serializable {
    public String name;
    public String coordinates;
    public String detail;
    public String province;
    public String city;
    public String district;
    public boolean selected;

    public LocationItem(String name, String coordinates, String detail, String province, String city, String district, boolean selected) {
        this.name = name;
        this.coordinates = coordinates;
        this.detail = detail;
        this.province = province;
        this.city = city;
        this.district = district;
        this.selected = selected;
    }
}
