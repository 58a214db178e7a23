// Stand-in for simplepromise (eu.codlab:promise, not served): settles a promise with a value, another promise, or an error.
package eu.codlab.simplepromise.solve;

import eu.codlab.simplepromise.Promise;

public interface Solver<T> {
    void resolve(T value);

    void resolve(Promise<T> promise);

    void reject(Throwable error);
}
