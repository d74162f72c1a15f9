package com.valrinia.Model;

/**
 * Row type of CheckStatusModelkyc. No member of it is read anywhere yet, so it has no fields.
 */
public class CheckStatusModelkyc1 {

}
