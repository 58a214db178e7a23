package com.alsanex.billing;

/**
 * Represents the result of an in-app billing operation.  A result is composed of a response code (an integer) and possibly a message
 * (String). 
 *
 */
public class IabResult {

	// The response code for this operation
	int mResponse;
	// Result message, possibly an error description
	String mMessage;
	
	/**
	 * Creates a new IAB result object with the given response code and message. 
	 * 
	 * @param response The response code
	 * @param message A message if present, else empty String is fine.
	 */
	public IabResult(final int response, final  String message) {
		this.mResponse = response;
		this.mMessage = (message == null || message.trim().length() == 0) ? IabHelper.getResponseDesc(response) : message + " (response: " + IabHelper.getResponseDesc(response) + ")";
	}
	
	/**
	 *
	 * @return message in string format
	 */
	public String getMessage() { return this.mMessage; }

	/**
	 * 
	 * @return true for success response
	 */
	public boolean isSuccess() { return this.mResponse == 0; }

	/**
	 *
	 * @return true for failure response
	 */
	public boolean isFailure() { return !this.isSuccess(); }
	/**
	 *
	 * @return the result message prefixed with "IabResult: "
	 */
	@Override
	public String toString() { return "IabResult: " + this.getMessage(); }
}
