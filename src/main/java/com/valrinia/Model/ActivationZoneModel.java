/*
 * Holds a single name string, which stays null until setName stores one.
 */
package com.valrinia.Model;

public class ActivationZoneModel {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
