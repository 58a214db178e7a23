/*
 * Wraps androidx Pools.Pool instances so that an empty pool falls back to a factory instead of
 * returning null. acquire takes an object from the inner pool or creates one, then marks Poolable
 * objects as not recycled. release marks them recycled, runs the resetter and hands the object
 * back to the inner pool, whose boolean result says whether it was kept. newListPool builds a
 * synchronized pool of ArrayLists that are cleared on release; newPool uses an unsynchronized
 * SimplePool and newBoundedPool a SynchronizedPool, both with a resetter that does nothing.
 */
package com.bumptech.glide.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Shared by every typed pool through noopResetter; the unchecked cast there works for any T
     * because reset never touches its argument.
     */
    private static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        public void reset(Object object) {
        }
    };

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    private static final class FactoryPoolImpl<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPoolImpl(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // Null means the inner pool is empty, so the factory makes a new instance; objects
            // only enter the inner pool through release, never here.
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(T resource) {
            if (resource instanceof Poolable) {
                ((Poolable) resource).getStateVerifier().setRecycled(true);
            }
            this.resetter.reset(resource);
            // The resetter runs before the object is offered, so even an object that a full inner
            // pool refuses (false) has already been reset and flagged recycled.
            return this.pool.release(resource);
        }
    }

    public static <T> Pools.Pool<List<T>> newListPool() {
        // Default capacity of 20 lists.
        return newListPool(20);
    }

    public static <T> Pools.Pool<List<T>> newListPool(int size) {
        return createPool(new Pools.SynchronizedPool<List<T>>(size), new Factory<List<T>>() {
            public List<T> create() {
                return new ArrayList();
            }
        }, new Resetter<List<T>>() {
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    public static <T extends Poolable> Pools.Pool<T> newPool(int size, Factory<T> factory) {
        return newPool(new Pools.SimplePool<T>(size), factory);
    }

    private static <T extends Poolable> Pools.Pool<T> newPool(Pools.Pool<T> pool, Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>noopResetter());
    }

    private static <T> Pools.Pool<T> createPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPoolImpl<>(pool, factory, resetter);
    }

    public static <T extends Poolable> Pools.Pool<T> newBoundedPool(int size, Factory<T> factory) {
        return newPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    private static <T> Resetter<T> noopResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }
}
