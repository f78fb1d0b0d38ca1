/*
 * Posted by applyMonitorState with a one-second delay to turn the notify switch back on after each
 * toggle.
 */
package app.ui;

import app.binder.layout.FrgLinkCopyBase;

public class ReenableButtonRunnable implements Runnable {
    public final LinkCopyFragment fragment;

    public ReenableButtonRunnable(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FrgLinkCopyBase binding = LinkCopyFragment.getBinding(fragment);
        binding.notifySwitch.setEnabled(true);
    }
}
