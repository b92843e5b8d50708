/*
 * Lists three curve shapes: LINEAR, EXPONENTIELL and LOGARITHMISCH.
 */
package ag.leonardo.core.model;

public enum Kurvenform {

	LINEAR, EXPONENTIELL, LOGARITHMISCH;

}
