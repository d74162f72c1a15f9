package com.valrinia.Model;

/**
 * Local slider item. icon is a drawable resource id and reads 0 (not a valid id) until set.
 */
public class HomeSliderModel {

    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
