package androidx.window.area;

import androidx.recyclerview.widget.RecyclerView;

/** The project's own deferred UI task; type 5 refreshes a grid's adapter for its list. */
public final class c_2 implements Runnable {
    public final int type;
    public final Object view;
    public final Object list;

    public c_2(int type, Object view, Object list) {
        this.type = type;
        this.view = view;
        this.list = list;
    }

    @Override
    public void run() {
        if (type == 5) {
            ((RecyclerView) view).getAdapter().notifyDataSetChanged();
        }
    }
}
