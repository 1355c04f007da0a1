/*
 * A callback that receives one string result when a task ends.
 */
package tasks;

public interface TaskListener {
    void back(String result);
}
