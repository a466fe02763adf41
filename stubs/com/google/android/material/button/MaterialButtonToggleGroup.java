/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): a button group. */
package com.google.android.material.button;

/**
 * Not a LinearLayout, unlike Material's.
 */
public class MaterialButtonToggleGroup {
}
