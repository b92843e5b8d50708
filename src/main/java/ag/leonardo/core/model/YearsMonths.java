/*
 * Selects whether a count is meant in years or months.
 */
package ag.leonardo.core.model;

public enum YearsMonths {
	YEARS,
	MONTHS
}
