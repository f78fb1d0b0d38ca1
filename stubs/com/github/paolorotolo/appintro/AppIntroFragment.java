// Stand-in for AppIntro (not served): one slide (title, image, description) built in code.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {
    private static final String TITLE = "title", DESC = "desc", IMAGE = "image",
            BG = "bg", TITLE_COLOR = "titleColor", DESC_COLOR = "descColor";

    /** Copies the page's current values, so the caller may reuse the page. */
    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, page.getTitle());
        args.putCharSequence(DESC, page.getDescription());
        args.putInt(IMAGE, page.getImageDrawable());
        args.putInt(BG, page.getBgColor());
        args.putInt(TITLE_COLOR, page.getTitleColor());
        args.putInt(DESC_COLOR, page.getDescColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(args.getInt(BG));
        TextView title = text(args.getCharSequence(TITLE), args.getInt(TITLE_COLOR), 24);
        ImageView image = new ImageView(getContext());
        if (args.getInt(IMAGE) != 0) image.setImageResource(args.getInt(IMAGE));
        TextView desc = text(args.getCharSequence(DESC), args.getInt(DESC_COLOR), 16);
        root.addView(title);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(desc);
        return root;
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        if (color != 0) view.setTextColor(color);
        return view;
    }
}
