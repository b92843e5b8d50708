/*
 * Unchecked exception carrying only a message, so throwers need not declare it.
 */
package ag.leonardo.core.exceptions;

public class CorexException extends RuntimeException {
	private static final long serialVersionUID = -1043841606353791684L;


	public CorexException(String message) {
		super(message);
	}
}
