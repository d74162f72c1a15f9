package com.valrinia.Model;

/**
 * Local recharge tile. color and icon are resource ids and read 0 until set.
 */
public class RechargeModel {

    private int color;
    private int icon;
    private String name;

    public void setColor(int color) {
        this.color = color;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
