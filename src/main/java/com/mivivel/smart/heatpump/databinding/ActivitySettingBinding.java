/*
 * Holds references to the twelve named views of the activity_setting layout under a root
 * ConstraintLayout. These are a logout Button, the cache and clean TextViews with an arrow
 * ImageView, and two ConstraintLayout sections. For prompt and sound each, there is a label
 * TextView, a RelativeLayout row and a Switch. inflate creates the tree and calls bind. bind
 * searches for each view in a fixed order and returns a populated binding only if none is missing.
 * The binding only holds references; switch states and text are left to the caller.
 */
package com.mivivel.smart.heatpump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Only the root is private; getRoot() exposes it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final TextView cache;

    @NonNull
    public final TextView clean;

    @NonNull
    public final ImageView cleanArrow;

    /**
     * Found by id like the other children, unlike a root alias; it must be a ConstraintLayout or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final TextView prompt;

    @NonNull
    public final RelativeLayout promptLayout;

    /**
     * A platform android.widget.Switch, so its checked state is read and set through the standard
     * CompoundButton methods.
     */
    @NonNull
    public final Switch promptSwitch;

    @NonNull
    public final TextView sound;

    @NonNull
    public final RelativeLayout soundLayout;

    @NonNull
    public final Switch soundSwitch;

    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
            @NonNull TextView cache, @NonNull TextView clean, @NonNull ImageView cleanArrow,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2,
            @NonNull TextView prompt, @NonNull RelativeLayout promptLayout,
            @NonNull Switch promptSwitch, @NonNull TextView sound,
            @NonNull RelativeLayout soundLayout, @NonNull Switch soundSwitch) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.cache = cache;
        this.clean = clean;
        this.cleanArrow = cleanArrow;
        this.layout = layout;
        this.layout2 = layout2;
        this.prompt = prompt;
        this.promptLayout = promptLayout;
        this.promptSwitch = promptSwitch;
        this.sound = sound;
        this.soundLayout = soundLayout;
        this.soundSwitch = soundSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach; callers place the returned root themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the root, not the parent, comes back for bind. The flag is
        // honoured afterwards and needs a non-null parent when true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up. When several views are absent, only the first in
        // the order btn_logout, cache, clean, clean_arrow, layout, layout2, prompt, prompt_layout,
        // prompt_switch, sound, sound_layout, sound_switch is reported.
        int id;
        missingId: {
            id = R.id.btn_logout;
            Button btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.cache;
            TextView cache = rootView.findViewById(id);
            if (cache == null) {
                break missingId;
            }

            id = R.id.clean;
            TextView clean = rootView.findViewById(id);
            if (clean == null) {
                break missingId;
            }

            id = R.id.clean_arrow;
            ImageView cleanArrow = rootView.findViewById(id);
            if (cleanArrow == null) {
                break missingId;
            }

            // findViewById also tests the root itself, so this lookup would also match if the root
            // carried the layout id.
            id = R.id.layout;
            ConstraintLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout2;
            ConstraintLayout layout2 = rootView.findViewById(id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.prompt;
            TextView prompt = rootView.findViewById(id);
            if (prompt == null) {
                break missingId;
            }

            id = R.id.prompt_layout;
            RelativeLayout promptLayout = rootView.findViewById(id);
            if (promptLayout == null) {
                break missingId;
            }

            id = R.id.prompt_switch;
            Switch promptSwitch = rootView.findViewById(id);
            if (promptSwitch == null) {
                break missingId;
            }

            id = R.id.sound;
            TextView sound = rootView.findViewById(id);
            if (sound == null) {
                break missingId;
            }

            id = R.id.sound_layout;
            RelativeLayout soundLayout = rootView.findViewById(id);
            if (soundLayout == null) {
                break missingId;
            }

            id = R.id.sound_switch;
            Switch soundSwitch = rootView.findViewById(id);
            if (soundSwitch == null) {
                break missingId;
            }

            // All twelve lookups passed. The root cast requires a ConstraintLayout root element.
            return new ActivitySettingBinding((ConstraintLayout) rootView, btnLogout, cache, clean,
                    cleanArrow, layout, layout2, prompt, promptLayout, promptSwitch, sound,
                    soundLayout, soundSwitch);
        }
        // Converts the missing int id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
