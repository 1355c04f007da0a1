/*
 * A callback that receives the number of the action that was clicked.
 */
package actions;

public interface ActionClickListener {
    void onActionClick(int actionId);
}
