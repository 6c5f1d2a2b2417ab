// Stand-in for Baidu location's Address: the address parts of a location.
package com.baidu.location;

public class Address {
    public final String country, province, city, district, street, address;

    public Address(String country, String province, String city, String district, String street, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
    }
}
