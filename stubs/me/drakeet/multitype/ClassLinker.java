// Stand-in for MultiType's class linker: picks the binder class of an item among those registered for its class.
package me.drakeet.multitype;

public interface ClassLinker<T> {
    Class<? extends ItemViewBinder<T, ?>> index(int position, T t);
}
