/*
 * Pairs a patnerName string with an int patnerImage; the image value is 0 and the name is null
 * until their setters run.
 */
package com.valrinia.Model;

public class PatnerModel {

    String patnerName;

    int patnerImage;

    public String getPatnerName() {
        return patnerName;
    }

    public void setPatnerName(String patnerName) {
        this.patnerName = patnerName;
    }

    public int getPatnerImage() {
        return patnerImage;
    }

    public void setPatnerImage(int patnerImage) {
        this.patnerImage = patnerImage;
    }
}
