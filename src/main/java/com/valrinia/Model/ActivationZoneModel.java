package com.valrinia.Model;

public class ActivationZoneModel {

    String name;

    public String getName() {
        return name;
    }

    /**
     * The argument is stored as name, whatever its parameter is called, and getName returns it.
     */
    public void setName(String pinNo) {
        this.name = pinNo;
    }
}
