/*
 * Lets an object supply a text label through one getter.
 */
package velvilia.plat;

public interface Labeled {
	String getLabel();
}
