// Stand-in for simplepromise (eu.codlab:promise, not served): the handler at the end of a chain that gets a rejection.
package eu.codlab.simplepromise.solve;

public interface ErrorPromise {
    void onError(Throwable error);
}
