// Stand-in for AppIntro (not served): slide host built in code; a container for the current slide
// plus a bottom bar with SKIP and NEXT/DONE buttons (content descriptions "skip" and "next").
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AppIntro2 extends AppCompatActivity {
    private static final String CONTAINER_ID = "appintro:container", CURRENT = "appintro:current";

    private final List<Fragment> slides = new ArrayList<>();
    private int containerId;
    private int current = -1;
    private int restoredIndex;
    private boolean goBackLock;
    Button skipButton;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse the saved id so fragments restored after recreation find their container.
        containerId = savedInstanceState != null ? savedInstanceState.getInt(CONTAINER_ID) : View.generateViewId();
        restoredIndex = savedInstanceState != null ? savedInstanceState.getInt(CURRENT) : 0;
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        skipButton = button("SKIP", "skip");
        // The skip button starts hidden here until showSkipButton(true), while the AppIntro
        // library shows it by default.
        skipButton.setVisibility(View.GONE);
        skipButton.setOnClickListener(v -> onSkipPressed(slides.get(current)));
        nextButton = button("NEXT", "next");
        nextButton.setOnClickListener(v -> {
            if (current == slides.size() - 1) onDonePressed(slides.get(current)); else show(current + 1);
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Button button(String text, String description) {
        Button b = new Button(this);
        b.setText(text);
        b.setContentDescription(description);
        return b;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && restoredIndex < slides.size()) show(restoredIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID, containerId);
        outState.putInt(CURRENT, Math.max(current, 0));
    }

    private void show(int index) {
        Fragment old = current >= 0 ? slides.get(current) : null;
        current = index;
        Fragment shown = slides.get(index);
        // Slides change only through the buttons and back press, with no swiping between them as
        // in the library's ViewPager.
        getSupportFragmentManager().beginTransaction().replace(containerId, shown).commitNow();
        nextButton.setText(index == slides.size() - 1 ? "DONE" : "NEXT");
        if (old != null) onSlideChanged(old, shown);
    }

    @Override
    public void onBackPressed() {
        if (goBackLock) return;
        if (current > 0) show(current - 1); else super.onBackPressed();
    }

    public void addSlide(Fragment fragment) { slides.add(fragment); }

    public void showSkipButton(boolean show) { skipButton.setVisibility(show ? View.VISIBLE : View.GONE); }

    public void setProgressButtonEnabled(boolean enabled) { nextButton.setVisibility(enabled ? View.VISIBLE : View.GONE); }

    public void setGoBackLock(boolean lock) { goBackLock = lock; }

    public void onDonePressed(Fragment currentFragment) { onDonePressed(); }

    public void onDonePressed() {}

    public void onSkipPressed(Fragment currentFragment) { onSkipPressed(); }

    public void onSkipPressed() {}

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) { onSlideChanged(); }

    public void onSlideChanged() {}
}
