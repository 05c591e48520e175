// Stands in for the data-binding runtime library (androidx.databinding:databinding-runtime), which no registry here serves.
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/** Ties one observed object (local field localFieldId of a binding) to the binding, which it holds weakly. */
class WeakListener<T> extends WeakReference<ViewDataBinding> {
    private final ObservableReference<T> mObservable;
    protected final int mLocalFieldId;
    private T mTarget;

    WeakListener(ViewDataBinding binder, int localFieldId, ObservableReference<T> observable) {
        super(binder);
        mLocalFieldId = localFieldId;
        mObservable = observable;
    }

    void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mObservable.setLifecycleOwner(lifecycleOwner);
    }

    void setTarget(T object) {
        mTarget = object;
        if (mTarget != null) {
            mObservable.addListener(mTarget);
        }
    }

    boolean unregister() {
        boolean unregistered = false;
        if (mTarget != null) {
            mObservable.removeListener(mTarget);
            unregistered = true;
        }
        mTarget = null;
        return unregistered;
    }

    T getTarget() {
        return mTarget;
    }

    ViewDataBinding getBinder() {
        ViewDataBinding binder = get();
        if (binder == null) {
            unregister();
        }
        return binder;
    }

    interface ObservableReference<T> {
        void addListener(T target);

        void removeListener(T target);

        void setLifecycleOwner(LifecycleOwner lifecycleOwner);
    }

    interface CreateWeakListener {
        WeakListener create(ViewDataBinding viewDataBinding, int localFieldId);
    }
}
