package com.valrinia.Model;

/**
 * A row of CheckStatusModelkyc. It declares no fields, as the app reads none.
 */
public class CheckStatusModelkyc1 {

}
