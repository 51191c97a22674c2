// Stand-in for MultiType's adapter: each item is shown by the binder registered for its class (the linker picks
// among several).
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> mItems = new ArrayList<>();
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewBinder> mBinders = new ArrayList<>();
    private final List<ClassLinker> mLinkers = new ArrayList<>();

    public <T> OneToManyFlow<T> register(Class<? extends T> clazz) {
        return new OneToManyFlow<>(this, clazz);
    }

    void register(Class<?> clazz, ItemViewBinder binder, ClassLinker linker) {
        mClasses.add(clazz);
        mBinders.add(binder);
        mLinkers.add(linker);
    }

    public List<?> getItems() {
        return mItems;
    }

    public void setItems(List<?> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        for (int i = 0; i < mClasses.size(); i++) {
            if (mClasses.get(i).isInstance(item)) {
                Class<?> binderClass = mLinkers.get(i).index(position, item);
                for (int j = i; j < mClasses.size(); j++) {
                    if (mClasses.get(j) == mClasses.get(i) && mBinders.get(j).getClass() == binderClass) {
                        return j;
                    }
                }
            }
        }
        // Unlike MultiType, which throws BinderNotFoundException when no binder matches, this stub
        // throws IllegalStateException.
        throw new IllegalStateException("no binder for " + item.getClass().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mBinders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, unlike the library, which reads the holder's view
        // type.
        mBinders.get(getItemViewType(position)).onBindViewHolder(holder, mItems.get(position));
    }
}
