// Stand-in for WorkManager's Worker, 1.0.0-alpha API (that API is not served; the served 2.x needs androidx.core >= 1.6): built by WorkManager with no arguments.
package androidx.work;

public abstract class Worker {

    public enum Result {
        SUCCESS, FAILURE, RETRY
    }

    private Data inputData = new Data.Builder().build();

    public abstract Result doWork();

    /** The data of the request this run belongs to. */
    public final Data getInputData() {
        return inputData;
    }

    final void setInputData(Data inputData) {
        this.inputData = inputData;
    }
}
