package calvofen.com.sdk.core.services.abstracts;

import java.util.ArrayList;
import java.util.List;

import eu.codlab.simplepromise.Promise;
import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.PromiseExec;
import eu.codlab.simplepromise.solve.PromiseSolver;
import eu.codlab.simplepromise.solve.Solver;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.http.HttpCallback;
import calvofen.com.sdk.core.http.HttpHelper;

/**
 * Base of the presentation services. A presentation command is a server call whose real answer
 * arrives later as a socket event: the caller's solver waits in a list until that event comes
 * (tryUnlock), or is rejected at once when the call itself fails.
 */
public abstract class AbstractPresentationService<T> extends AbstractCalvofenService<T> {
    private final CalvofenSdkTemplate mInstance;

    protected AbstractPresentationService(CalvofenSdkTemplate instance, Class<T> klass) {
        super(instance, klass);
        mInstance = instance;
    }

    /**
     * The id of the conference the SDK is currently in, or null.
     */
    protected String getConferenceId() {
        return null != mInstance.getConferenceService() ? mInstance.getConferenceService().getConferenceId() : null;
    }

    /**
     * Runs the call; true on a 2xx answer, otherwise the failure.
     */
    protected Promise<Boolean> internalCall(final Call<ResponseBody> call) {
        return new Promise<>(new PromiseSolver<Boolean>() {
            @Override
            public void onCall(final Solver<Boolean> solver) {
                HttpHelper.enqueue(call, new HttpCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data, Response<ResponseBody> response) {
                        solver.resolve(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable, Response<ResponseBody> response) {
                        solver.reject(throwable);
                    }
                });
            }
        });
    }

    /**
     * Parks the solver until the matching event; a failed call takes it out again and rejects it.
     */
    protected <E> void consumeInternalCall(final Solver<E> solver, final List<Solver<E>> cache, Promise<Boolean> call) {
        synchronized (cache) {
            cache.add(solver);
        }
        call.then(new PromiseExec<Boolean, Object>() {
            @Override
            public void onCall(Boolean result, Solver<Object> next) {
            }
        }).error(new ErrorPromise() {
            @Override
            public void onError(Throwable error) {
                synchronized (cache) {
                    cache.remove(solver);
                }
                solver.reject(error);
            }
        });
    }

    /**
     * Hands the event to every waiting solver of its kind and empties the list.
     */
    protected <E> void tryUnlock(E event, List<Solver<E>> cache) {
        List<Solver<E>> waiting;
        synchronized (cache) {
            waiting = new ArrayList<>(cache);
            cache.clear();
        }
        for (Solver<E> solver : waiting) {
            solver.resolve(event);
        }
    }
}
