// Stand-in for simplepromise (eu.codlab:promise, not served): the body that settles a new Promise.
package eu.codlab.simplepromise.solve;

public interface PromiseSolver<T> {
    void onCall(Solver<T> solver);
}
