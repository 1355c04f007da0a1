package app.touch;

import android.view.MotionEvent;
import android.view.View;

public final class ForwardingTouchListener implements View.OnTouchListener {

    public final View view;

    public ForwardingTouchListener(View view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The touched view handles the event first, while it still has its own coordinates,
        // because setLocation below rewrites this same event object.
        v.onTouchEvent(event);
        // Forward the same event to the target view, moved to its centre.
        View target = this.view;
        event.setLocation(target.getWidth() / 2, target.getHeight() / 2);
        target.onTouchEvent(event);
        return true;
    }
}
