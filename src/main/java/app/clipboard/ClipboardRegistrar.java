/*
 * Registers the given monitor as a primary-clip-change listener on the clipboard manager from
 * MonitorClipBoard, skipping registration when that manager is null.
 */
package app.clipboard;

import com.km.app.test.service.MonitorClipBoard;

public class ClipboardRegistrar implements Runnable {

    public final MonitorClipBoard monitor;

    public ClipboardRegistrar(MonitorClipBoard monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (MonitorClipBoard.getClipboardManager(monitor) != null) {
            MonitorClipBoard.getClipboardManager(monitor).addPrimaryClipChangedListener(monitor);
        }
    }
}
