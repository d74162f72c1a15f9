package com.valrinia.Model;

/**
 * A plan row of the same shape as TOPUP, under the name its list has in the plan answer.
 */
public class RATECUTTER extends TOPUP {
}
