// Stand-in for simplepromise (eu.codlab:promise, not served): a then-step that gets the value and settles the next promise.
package eu.codlab.simplepromise.solve;

public interface PromiseExec<T, R> {
    void onCall(T result, Solver<R> solver);
}
