package tasks;

public interface TaskListener {
    /** Called when a download ends, with the downloaded file's path. */
    void back(String result);
}
