package com.valrinia.Model;

public class CountryDataModel {

    private String country;

    public String getCountry() {
        return country;
    }
}
