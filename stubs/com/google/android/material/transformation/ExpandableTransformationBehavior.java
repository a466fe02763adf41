/* Stand-in for a Material Components class under the obfuscated names the code uses (Material is not taken): an expand transformation. */
package com.google.android.material.transformation;

/**
 * Extends no ExpandableBehavior, unlike Material's.
 */
public class ExpandableTransformationBehavior {
}
