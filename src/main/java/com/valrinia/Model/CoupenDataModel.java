package com.valrinia.Model;

public class CoupenDataModel {

    private String code;

    public String getCode() {
        return code;
    }
}
