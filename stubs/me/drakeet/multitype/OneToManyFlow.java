// Stand-in for MultiType's one-to-many registration: one item class, several binders.
package me.drakeet.multitype;

public class OneToManyFlow<T> implements OneToManyEndpoint<T> {

    private final MultiTypeAdapter mAdapter;
    private final Class<? extends T> mClass;
    private ItemViewBinder<T, ?>[] mBinders;

    OneToManyFlow(MultiTypeAdapter adapter, Class<? extends T> clazz) {
        mAdapter = adapter;
        mClass = clazz;
    }

    @SafeVarargs
    public final OneToManyEndpoint<T> to(ItemViewBinder<T, ?>... binders) {
        mBinders = binders;
        return this;
    }

    @Override
    public void withClassLinker(ClassLinker<T> linker) {
        for (ItemViewBinder<T, ?> binder : mBinders) {
            mAdapter.register(mClass, binder, linker);
        }
    }
}
