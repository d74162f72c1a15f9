/*
 * An empty class with only a no-argument constructor and no members.
 */
package com.valrinia;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
