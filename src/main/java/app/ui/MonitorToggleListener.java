/*
 * Forwards every check change of the notify switch to LinkCopyFragment.setMonitorState, including
 * changes made in code through setChecked.
 */
package app.ui;

import android.widget.CompoundButton;

public class MonitorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LinkCopyFragment fragment;

    public MonitorToggleListener(LinkCopyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LinkCopyFragment.setMonitorState(fragment, isChecked);
    }
}
