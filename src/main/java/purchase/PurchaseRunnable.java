package purchase;

/** The success task of a purchase started outside the app's screens. */
public final class PurchaseRunnable implements Runnable {
    public final Runnable task;

    public PurchaseRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
