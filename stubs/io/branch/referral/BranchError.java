// Stand-in for the Branch SDK BranchError (io.branch.sdk.android not served).
package io.branch.referral;

public class BranchError {
    public static final int ERR_BRANCH_DUPLICATE_URL = -105;

    private final String errorMessage;
    private final int errorCode;

    public BranchError(String failMsg, int statusCode) {
        this.errorMessage = failMsg;
        this.errorCode = statusCode;
    }

    public String getMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
