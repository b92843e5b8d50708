/*
 * Interest type choice: compound ZINSESZINS or simple EINFACHER_ZINS.
 */
package ag.leonardo.core.model;

public enum ZinsTyp {
	ZINSESZINS, 
	EINFACHER_ZINS
}
