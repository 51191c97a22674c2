// Stand-in for MultiType's one-to-many registration, last step: how an item picks its binder.
package me.drakeet.multitype;

public interface OneToManyEndpoint<T> {
    void withClassLinker(ClassLinker<T> linker);
}
