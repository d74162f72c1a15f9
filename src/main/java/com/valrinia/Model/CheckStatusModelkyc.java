/*
 * Wraps one list of CheckStatusModelkyc1 entries, which stays null until the setter runs.
 */
package com.valrinia.Model;

import java.util.ArrayList;

public class CheckStatusModelkyc {
     ArrayList<CheckStatusModelkyc1>  checkStatusModelkyc1;

    public ArrayList<CheckStatusModelkyc1> getCheckStatusModelkyc1() {
        // Returns the stored list itself, so changes made by the caller show up here.
        return checkStatusModelkyc1;
    }

    public void setCheckStatusModelkyc1(ArrayList<CheckStatusModelkyc1> checkStatusModelkyc1) {
        this.checkStatusModelkyc1 = checkStatusModelkyc1;
    }
}
