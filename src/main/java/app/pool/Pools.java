/*
 * Builds object pools by wrapping a BoundedPool of the given size in FactoryPool. FactoryPool
 * creates a fresh object through a Factory whenever the bounded pool hands back null, and runs a
 * Resetter on each object before returning it to the bounded pool. List pools clear each list on
 * release, while createPool uses one shared resetter that does nothing. Objects implementing
 * Poolable get their pool state marked recycled on release and marked not recycled on acquire.
 */
package app.pool;

import android.util.Log;

import pools.BoundedPool;
import pools.ObjectPool;

import java.util.ArrayList;
import java.util.List;

public abstract class Pools {

    /**
     * Stateless, so a single instance serves every pool built by createPool.
     */
    private static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    private static ObjectPool wrapPoolNoOp(ObjectPool pool, Factory factory) {
        return wrapPool(pool, factory, noOpResetter());
    }

    private static ObjectPool wrapPool(ObjectPool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static Resetter noOpResetter() {
        return NO_OP_RESETTER;
    }

    /**
     * Objects released to this pool are stored unchanged, because its resetter does nothing.
     */
    public static ObjectPool createPool(int size, Factory factory) {
        ObjectPool pool = new BoundedPool(size);

        return wrapPoolNoOp(pool, factory);
    }

    public static ObjectPool createDefaultListPool() {
        // Holds at most 20 lists.
        return createListPool(20);
    }

    public static ObjectPool createListPool(int size) {
        final ObjectPool pool = new BoundedPool(size);

        return wrapPool(pool, new Factory() {
            @Override
            public List create() {
                return new ArrayList();
            }
        }, new Resetter() {
            @Override
            public void reset(Object object) {
                // A released object that is not a List throws ClassCastException here, before it
                // reaches the bounded pool.
                clear((List) object);
            }

            public void clear(List list) {
                list.clear();
            }
        });
    }

    public interface Resetter {
        void reset(Object object);
    }

    public interface Poolable {
        AlarmItemListener getPoolState();
    }

    public interface Factory {
        Object create();
    }

    private static final class FactoryPool implements ObjectPool {
        private final ObjectPool pool;
        private final Factory factory;
        private final Resetter resetter;

        FactoryPool(ObjectPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object o) {
            if (o instanceof Poolable) {
                ((Poolable) o).getPoolState().setRecycled(true);
            }

            resetter.reset(o);

            return pool.release(o);
        }

        @Override
        public Object acquire() {
            Object o = pool.acquire();

            if (o == null) {
                o = factory.create();

                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + o.getClass());
                }
            }

            // Applies to both reused and newly created objects, so callers always receive an
            // object flagged as not recycled.
            if (o instanceof Poolable) {
                ((Poolable) o).getPoolState().setRecycled(false);
            }

            return o;
        }
    }
}
