/*
 * Captures a monitor and a text so that the notification call can run later, on whatever thread
 * runs the task.
 */
package app.clipboard;

import com.km.app.test.service.MonitorClipBoard;

/**
 * Wraps showLinkNotification in a Runnable. The monitor is both the target and the first argument,
 * and text is the copied clipboard text.
 */
public class LinkNotificationTask implements Runnable {

    public final MonitorClipBoard monitor;
    public final String text;

    public LinkNotificationTask(MonitorClipBoard monitor, String text) {
        this.monitor = monitor;
        this.text = text;
    }

    @Override
    public void run() {
        // Both values come from final fields, so the call sees exactly what the task was built
        // with.
        monitor.showLinkNotification(monitor, text);
    }
}
